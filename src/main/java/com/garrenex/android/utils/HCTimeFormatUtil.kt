/*
 * Turns timestamps and date strings into display text, and checks date ranges against the device
 * clock. The two getTimeText overloads share one decision chain. It first tests elapsed minutes,
 * then tests calendar days with isSameDay, isYesterday and isTheDayBeforeYesterday, which read
 * Calendar fields in the default time zone. The string helpers parse with a pattern the caller
 * gives and reformat with a fixed one, so input strings must follow the given pattern.
 * isCurrentHourInPeriod wraps isCurrentTimeInPeriod and adds an hour-of-day filter.
 */
package com.garrenex.android.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object HCTimeFormatUtil {

    /**
     * 刚刚、一分钟前
     * 一小时内，那么展示格式为如下文案：xx分钟前（例如：2分钟前）
     * 当天发布的动态，展示格式为如下文案：时：分（例如：20:36）
     * 发布时间为昨天，那么展示格式为：昨天 时:分 (例如：昨天 08:32)
     * 发生时间为前天：那么展示格式为：前天 时:分 (例如：前天 08:32)
     * 发生时间为前天以前，那么展示格式为：月（2位）-日（2位）时:分（例如：01-05 23:21）
     * @param timestamp 时间戳
     * @return formatted time string
     */
    fun getTimeText(timestamp: Long): String {
        // Every call builds its own SimpleDateFormat, so no formatter instance is shared between
        // calls. SimpleDateFormat keeps mutable parsing state, so a shared instance would behave
        // differently.
        val sdfHHmm = SimpleDateFormat("HH:mm", Locale.getDefault())
        val sdfmmHHmm = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())

        val nowDate = Date()
        val nowTimestamp = nowDate.time
        // Integer division truncates: 119 seconds ago gives 1 and 120 seconds gives 2. A timestamp
        // in the future gives a negative value.
        val diffMins = (nowTimestamp - timestamp) / 1000 / 60

        // Branch order matters. The minute checks run before the day checks, so a time 30 minutes
        // ago, just before midnight, shows 30分钟前 rather than 昨天. Only times at least 60 minutes
        // old reach the calendar comparisons.
        return when {
            // Any difference up to 1 minute shows 刚刚, including negative differences from future
            // timestamps.
            diffMins <= 1 -> "刚刚"
            diffMins < 60 -> "${diffMins}分钟前"
            isSameDay(nowDate, timestamp) -> sdfHHmm.format(Date(timestamp))
            isYesterday(nowDate, timestamp) -> "昨天 ${sdfHHmm.format(Date(timestamp))}"
            isTheDayBeforeYesterday(nowDate, timestamp) -> "前天 ${sdfHHmm.format(Date(timestamp))}"
            else -> sdfmmHHmm.format(Date(timestamp))
        }
    }

    fun getTimeText(timeStr: String, format: String = "yyyy-MM-dd HH:mm"): String {
        val sdfHHmm = SimpleDateFormat("HH:mm", Locale.getDefault())
        val sdfmmHHmm = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
        
        // Parses in the default time zone with the given pattern, which defaults to yyyy-MM-dd
        // HH:mm. Text that cannot be parsed makes parse throw ParseException, and it reaches the
        // caller. From here on the logic matches the Long overload.
        val timestamp = SimpleDateFormat(format, Locale.getDefault()).parse(timeStr).time

        val nowDate = Date()
        val nowTimestamp = nowDate.time
        val diffMins = (nowTimestamp - timestamp) / 1000 / 60

        return when {
            diffMins <= 1 -> "刚刚"
            diffMins < 60 -> "${diffMins}分钟前"
            isSameDay(nowDate, timestamp) -> sdfHHmm.format(Date(timestamp))
            isYesterday(nowDate, timestamp) -> "昨天 ${sdfHHmm.format(Date(timestamp))}"
            isTheDayBeforeYesterday(nowDate, timestamp) -> "前天 ${sdfHHmm.format(Date(timestamp))}"
            else -> sdfmmHHmm.format(Date(timestamp))
        }
    }

    /**
     * 获取月-日
     */
    fun getMMddText(timeStr: String?, format: String = "yyyy-MM-dd HH:mm"): String {
        // Only month and day survive; the year and the time of day in the input are dropped.
        val date = SimpleDateFormat(format, Locale.getDefault()).parse(timeStr)

        val sdf = SimpleDateFormat("MM-dd", Locale.getDefault())

        return sdf.format(date)
    }

    /**
     * 获取日期
     */
    fun getYYMMddText(timeStr: String?, format: String = "yyyy-MM-dd HH:mm:ss"): String {
        // The default input pattern here includes seconds, unlike the other parse helpers, so
        // callers with strings that stop at minutes must pass format explicitly.
        val date = SimpleDateFormat(format, Locale.getDefault()).parse(timeStr)

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        return sdf.format(date)
    }

    /**
     * 获取yyyy年MM月dd日格式日期
     */
    @Throws(ParseException::class)
    fun getDateText(timeStr: String?, format: String = "yyyy-MM-dd HH:mm"): String {
        // @Throws declares ParseException for Java callers. The sibling helpers reach the same
        // parse call but do not declare it.
        val date = SimpleDateFormat(format, Locale.getDefault()).parse(timeStr)
        
        val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        
        return sdf.format(date)
    }

    /**
     * 获取yyyy年格式日期
     */
    fun getYearText(timeStr: String?, format: String = "yyyy-MM-dd HH:mm"): String {
        val date = SimpleDateFormat(format, Locale.getDefault()).parse(timeStr)

        val sdf = SimpleDateFormat("yyyy", Locale.getDefault())

        return sdf.format(date)
    }

    /**
     * 获取当前小时
     */
    fun getCurrHoursText(): String {
        val date = Date()

        val sdfMMdd = SimpleDateFormat("HH", Locale.getDefault())

        return sdfMMdd.format(date)
    }

    fun getCountDownTimerString(millis: Long): String {
        // Hours are taken modulo 24, so whole days are not shown: 90,000,000 ms (25 h) gives
        // 01:00:00.
        val hours = (millis / (1000 * 60 * 60) % 24)
        val minutes = (millis / (1000 * 60) % 60)
        val seconds = (millis / 1000) % 60

        // The hour field appears only when it is non-zero: 3,725,000 ms gives 01:02:05, and 90,000
        // ms gives 01:30.
        return if (hours > 0) {
            "%02d:%02d:%02d".format(hours, minutes, seconds)
        } else {
            "%02d:%02d".format(minutes, seconds)
        }
    }

    /**
     * 检查两个时间戳是否在同一天
     * 
     * @param date1 第一个日期
     * @param date2 第二个日期的时间戳
     * @return 如果两个时间戳在同一天，返回true；否则返回false
     */
    fun isSameDay(date1: Date, date2: Long): Boolean {
        // Calendar.getInstance uses the device's default time zone, so whether two instants fall
        // on the same day depends on that setting. The other two day checks work the same way.
        val calendar1 = Calendar.getInstance()
        calendar1.time = date1

        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = date2

        return (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * 检查第二个时间戳是否是第一个时间戳的前一天
     * 
     * @param date1 第一个日期
     * @param date2 第二个日期
     * @return 如果第二个时间戳是第一个时间戳的前一天，返回true；否则返回false
     */
    private fun isYesterday(date1: Date, date2: Long): Boolean {
        val calendar1 = Calendar.getInstance()
        calendar1.time = date1

        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = date2

        // 将第二个日期加一天
        calendar2.add(Calendar.DATE, 1)

        // Shifting date2 forward, instead of subtracting day numbers, lets Calendar carry across
        // month and year ends. The last day of a month plus one becomes day 1 of the next month,
        // which then matches date1.
        return (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * 检查第二个时间戳是否是第一个时间戳的前天
     * 
     * @param date1 第一个日期
     * @param date2 第二个日期
     * @return 如果第二个时间戳是第一个时间戳的前天，返回true；否则返回false
     */
    private fun isTheDayBeforeYesterday(date1: Date, date2: Long): Boolean {
        val calendar1 = Calendar.getInstance()
        calendar1.time = date1

        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = date2

        // 将第二个日期加两天
        calendar2.add(Calendar.DATE, 2)

        return (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * 检查当前日期是否在指定的开始日期和结束日期之间（包括开始和结束日期）
     * 
     * @param startDateStr 开始日期字符串，格式由 format 指定
     * @param endDateStr 结束日期字符串，格式由 format 指定
     * @param format 日期格式，默认为 yyyy.MM.dd
     * @return 如果当前日期在开始日期和结束日期之间（包括边界），返回 true；否则返回 false
     */
    fun isCurrentDateBetween(startDateStr: String, endDateStr: String, format: String = "yyyy.MM.dd"): Boolean {
        // Any exception while parsing or comparing is caught below and becomes false.
        // isCurrentTimeInPeriod is different: it lets ParseException escape.
        try {
            val sdf = SimpleDateFormat(format, Locale.getDefault())

            // 解析开始日期和结束日期
            val startDate = sdf.parse(startDateStr) ?: return false
            // The default pattern yyyy.MM.dd has no time part, so each parsed bound is midnight at
            // the start of that day.
            val endDate = sdf.parse(endDateStr) ?: return false

            // 获取当前日期
            val currentDate = sdf.parse(sdf.format(Date())) ?: return false

            // 检查当前日期是否在开始日期和结束日期之间（包括边界）
            return !currentDate.before(startDate) && !currentDate.after(endDate)
        } catch (e: Exception) {
            // 如果解析过程中出现异常，返回false
            return false
        }
    }

    /**
     * 检查当前时间是否在指定的时间段内（不包括开始和结束时间）
     * 
     * @param startTime 开始时间，格式为 "yyyy-MM-dd HH:mm:ss"
     * @param endTime 结束时间，格式为 "yyyy-MM-dd HH:mm:ss"
     * @param period 可选的时间段参数，表示当前时间必须匹配的小时列表
     * @return 如果当前时间在指定时间段内，返回true；否则返回false
     */
    fun isCurrentHourInPeriod(startTime: String, endTime: String, period: List<Int>?): Boolean {
        // Example: with period [20, 21], a range that contains now, and the time 20:15, the result
        // is true; at 22:05 the hour check gives false. An empty list means no hour filter.
        return if (period.isNullOrEmpty()) {
            // 如果period为null或空列表，直接调用isCurrentTimeInPeriod
            isCurrentTimeInPeriod(startTime, endTime)
        } else {
            // 如果period不为空：先判断当前时间是否在(startTime, endTime)范围内
            if (!isCurrentTimeInPeriod(startTime, endTime)) {
                false
            } else {
                // 获取当前时间的小时数
                val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                // 检查当前小时是否在period列表中
                period.contains(currentHour)
            }
        }
    }

    /**
     * 检查当前时间是否在指定的时间段内（不包括开始和结束时间）
     * 
     * @param startTimeStr 开始时间字符串，格式为 "yyyy-MM-dd HH:mm:ss"
     * @param endTimeStr 结束时间字符串，格式为 "yyyy-MM-dd HH:mm:ss"
     * @return 如果当前时间严格在开始时间和结束时间之间，返回 true；否则返回 false
     */
    fun isCurrentTimeInPeriod(startTimeStr: String, endTimeStr: String): Boolean {
        // The pattern is fixed, with no format parameter. Strings in any other shape throw
        // ParseException, and nothing here catches it.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val startTime = sdf.parse(startTimeStr)
        val endTime = sdf.parse(endTimeStr)
        val currentTime = Date()

        // Both bounds are exclusive, so a current time equal to startTime or endTime to the
        // millisecond gives false.
        return currentTime.after(startTime) && currentTime.before(endTime)
    }
}
