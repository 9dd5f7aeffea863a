/*
 * Reads app settings from one JSON object given at construction and exposes each key through its
 * own getter. Nothing is cached: every access parses the object again, and no getter changes it,
 * so they can be called in any order. A missing key gives null, an empty list or a fixed default,
 * depending on the member. Nested objects go either to bean constructors that take a JSONObject or
 * through JSONUtils.fromJsonString into typed beans.
 */
package com.garrenex.android.framework.bean

import com.google.gson.reflect.TypeToken
import com.garrenex.android.framework.utils.JSONUtils
import org.json.JSONObject

class NacosConfig(private val data: JSONObject) {
    val privateIntimacyInitGiftConfig: PrivateIntimacyInitGift?
        get() {
            val dataObj = data.optJSONObject("pp_close_friend_init_dialog_config") ?: return null
            return PrivateIntimacyInitGift(dataObj)
        }

    val sharePosterPictures: List<String>
        get() {
            val pictures = data.optJSONArray("share_poster_pictures")
            if (pictures != null) {
                val result = ArrayList<String>()
                for (i in 0 until pictures.length()) {
                    val pic = pictures.optString(i)
                    result.add(pic)
                }
                return result
            }
            return emptyList()
        }

    /**
     * Defaults to true when the key is absent.
     */
    val isShowGiftButton: Boolean
        get() = data.optBoolean("show_gift_button", true)

    @get:JvmName("systemLaunchCallTime") val systemLaunchCallTime get() = getSystemLaunchCallTime()
    @get:JvmName("roomSystemInfoConvertTemplateMsg") val roomSystemInfoConvertTemplateMsg get() = getRoomSystemInfoConvertTemplateMsg()
    @get:JvmName("autoInviteMaleUpStreamerTime") val autoInviteMaleUpStreamerTime get() = getAutoInviteMaleUpStreamerTime()
    @get:JvmName("matchmakingVideoSeatGiftConfig") val matchmakingVideoSeatGiftConfig get() = getMatchmakingVideoSeatGiftConfig()
    fun getOpenLiveRegulationsConfig() = openLiveRegulationsConfig
    fun getPlayAnimConfig() = playAnimConfig

    fun getMatchmakingVideoSeatGiftConfig(): Map<String, MatchmakingVideoSeatGiftConfig>? {
        // Re-serialises the nested object and parses it into a map keyed by the object's own keys;
        // the value type allows null entries.
        val dataObj = data.optJSONObject("matchmaking_video_seat_gift") ?: return null
        return JSONUtils.fromJsonString(dataObj.toString(),
            object : TypeToken<Map<String, MatchmakingVideoSeatGiftConfig?>?>() {}.type)
    }

    fun getAutoInviteMaleUpStreamerTime(): Int {
        // Gives 15 when the key is absent or its value is not numeric.
        return data.optInt("auto_invite_male_up_streamer_time", 15)
    }

    val ringReferenceVideoConfig: RingReferenceVideoConfig?
        get() {
            val dataObj = data.optJSONObject("ring_reference_video") ?: return null
            return RingReferenceVideoConfig(dataObj)
        }

    val imPrivateFloatBannerList: List<ImFloatBannerItem>
        get() {
            val list = ArrayList<ImFloatBannerItem>()
            val banners = data.optJSONArray("im_private_float_banner_list") ?: return list
            for (i in 0 until banners.length()) {
                banners.optJSONObject(i)?.let { list.add(ImFloatBannerItem(it)) }
            }
            return list
        }

    val payDialogSelectItemConfig: List<Pair<Int, Int>>
        get() {
            val result = ArrayList<Pair<Int, Int>>()
            val arr = data.optJSONArray("pay_dialog_select_item_config")
            if (arr != null && arr.length() > 0) {
                for (i in 0 until arr.length()) {
                    try {
                        // An entry such as "30-500" becomes the pair (30, 500); an entry with no
                        // dash or a non-number part throws, is caught, and is skipped.
                        arr.optString(i).split("-").run {
                            result.add(first().toInt() to get(1).toInt())
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

            }
            // Sorts by the first number, largest first, so (10, x), (30, y) becomes (30, y), (10,
            // x).
            result.sortWith { o1, o2 -> o2.first.compareTo(o1.first) }
            return result
        }

    fun getEffectSourceData(): EffectSourceData {
        // When the key is missing, null goes straight to the EffectSourceData constructor.
        val dataObj = data.optJSONObject("effect_source_data")
        return EffectSourceData(dataObj)
    }

    /**
     * Gives null when the key is absent; otherwise JSONUtils parses the re-serialised object.
     */
    fun getSystemLaunchCallTime() = data.optJSONObject("page_stay_time_for_system_launchcall")?.run {
        JSONUtils.fromJsonString<SystemLaunchCallTimeConfig>(this.toString())
    }

    fun getGameList(): List<GameItem> {
        val gamelist = data.optJSONArray("game_list") ?: return emptyList()
        val count = gamelist.length()
        val games = ArrayList<GameItem>()
        for (i in 0 until count) {
            val item =
                JSONUtils.fromJsonString<GameItem>(gamelist.optJSONObject(i).toString())
            // Entries that JSONUtils cannot parse come back null and are left out of the result.
            if (item != null) {
                games.add(item)
            }
        }
        return games
    }

    fun getRoomSystemInfoConvertTemplateMsg(): String? {
        val text = data.optJSONObject("room_system_info")
        if (text != null) {
            val value = text.optString("text")
            // An absent "text" also reads as empty, so it yields null too.
            if (value.isEmpty()) {
                return null
            }
            // Color defaults to "#FFFFFF" and alpha to "FF". The three values are inserted as
            // quoted JSON strings into a fixed template-message JSON string.
            val color = text.optString("color", "#FFFFFF")
            val alpha = text.optString("alpha", "FF")
            return "{\"type\":\"XXL\",\"href\":\"\",\"source\":\"GIFT\",\"action\":\"template.message\",\"items\":[{\"text\":${JSONObject.quote(value)},\"color\":${JSONObject.quote(color)},\"alpha\":${JSONObject.quote(alpha)}}],\"extras\":{},\"user\":{}}"
        }
        return null
    }

    fun getKefuInfo(): String? {
        // optString returns an empty string for a missing key, so both missing and empty values
        // give null.
        return data.optString("kefu")?.run {
            if (this.isEmpty()) {
                return null
            }
            this
        }
    }

    val giftPlayMethodConfig
        get() = data.optJSONObject("gift_play_method_detail")?.toString()?.run {
            JSONUtils.fromJsonString<GiftPlayMethodTip>(this)
        }

    val pkTimeSelect
        get() = data.optJSONArray("pk_time_select")?.run {
            mutableListOf<Int>().apply {
                // Each element is read with optInt, so non-numeric entries become 0; a missing
                // array gives an empty mutable list.
                repeat(length()) {
                    add(this@run.optInt(it))
                }

            }
        } ?: mutableListOf<Int>()

    val funnyActivitySwitch
        get() = true

    val activityRegulationsConfig
        get() = data.optJSONObject("activity_regulations")?.run {
            JSONUtils.fromJsonString<Regulation>(toString())
        }

    @get:JvmName("openLiveRegulationsConfig")
    val openLiveRegulationsConfig
        get() = data.optJSONObject("open_live_regulations")?.run {
            JSONUtils.fromJsonString<Regulation>(toString())
        }


    @get:JvmName("playAnimConfig")
    val playAnimConfig
        get() = kotlin.run {
            var config = GiftAnimPlayConfig(100, 1)
            // The defaults of 100 and 1 apply both when the whole object is missing and when only
            // the field is missing.
            config.total_gift_price = data.optJSONObject("gift_anim_play_config")?.run {
                optLong("total_gift_price", 100)
            } ?: 100L//礼物金额
            config.max_same_type_quene_num = data.optJSONObject("gift_anim_play_config")?.run {
                optInt("max_same_type_quene_num", 1)
            } ?: 1//序列最大数量
            config
        }


}
