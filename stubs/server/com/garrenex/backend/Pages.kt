/*
 * Config and web pages for the backend stand-in.
 * - Nacos (nacos/api/v1/public/get-config?data_id=&group_id=): the config JSON that NacosManager
 *   caches and NacosConfig reads (games, gift and PK settings, pay-dialog defaults, regulations).
 * - H5 pages under h5/: plain HTML that shows the page's title, what the backend knows for it (for
 *   the logged-in user, from access_token / the cookie-free "token" query), and buttons that call
 *   the JS bridge actions the app offers (view/webview/jsaction) through DSBridge's
 *   window._dsbridge.call("getJsCallNative", {data: {action, data}}).
 */
package com.garrenex.backend

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

object Pages {
    fun nacos(c: Call): MockResponse {
        if (c.str("data_id").isNullOrEmpty()) return Router.json(mapOf("code" to 400, "message" to "data_id required"), 400)
        val url = BackendServer.url
        val config = mapOf(
            "show_gift_button" to true,
            "auto_invite_male_up_streamer_time" to 15,
            "pay_dialog_select_item_config" to listOf("0-1", "5-2", "10-3"),
            "pk_time_select" to listOf(3, 5, 10),
            "share_poster_pictures" to listOf(url + "files/seed/poster-1.png"),
            "page_stay_time_for_system_launchcall" to mapOf("specificSystemLaunchCallTime" to 30, "nonSpecificSystemLaunchCallTime" to 60),
            "game_list" to listOf(mapOf("game_name" to "幸运转盘", "game_pic" to url + "files/seed/game-1.png",
                "game_url" to url + "h5/app/game/wheel", "check_regulation" to false, "start_time" to "", "end_time" to "", "level" to 0)),
            "matchmaking_video_seat_gift" to listOf("matchmakerSeat", "maleSeat", "femaleSeat").associateWith {
                mapOf("giftId" to 1, "giftName" to "玫瑰", "giftPrice" to 1, "giftUrl" to url + "files/seed/gift-1.png") },
            "pp_close_friend_init_dialog_config" to mapOf("id" to 1, "name" to "玫瑰", "price" to 1, "imgUrl" to url + "files/seed/gift-1.png"),
            "gift_anim_play_config" to mapOf("total_gift_price" to 100, "max_same_type_quene_num" to 1),
            "gift_play_method_detail" to mapOf("url" to url + "h5/app/common/notice/gift_play", "categorys" to listOf("豪华")),
            "open_live_regulations" to mapOf("dialog_title" to "直播规范", "content" to "请遵守直播规范，文明直播。",
                "url_clicks" to emptyList<Any>(), "content_clicks" to emptyList<Any>()),
            "activity_regulations" to mapOf("dialog_title" to "活动规则", "content" to "活动最终解释权归平台所有。",
                "url_clicks" to emptyList<Any>(), "content_clicks" to emptyList<Any>()),
            "room_system_info" to mapOf("text" to "欢迎来到直播间，请文明发言", "color" to "#FFD54F", "alpha" to "FF"),
            "ring_reference_video" to mapOf("videoUrl" to url + "files/seed/ring.mp4"),
            "im_private_float_banner_list" to listOf(mapOf("index" to 1, "key" to "acts", "desc" to "活动中心", "pic" to url + "files/seed/im-banner.png",
                "picFormat" to "image", "action" to "web", "actionPath" to url + "h5/app/acts/center")),
            "kefu" to ""
        )
        return MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody(Router.gson.toJson(config))
    }

    /** Each page: title, then the bridge actions it offers (label, action, data as JSON). */
    private val pages = mapOf(
        "app/pay/home" to ("充值中心" to listOf(
            Triple("支付宝充值 6 元", "custom.pay.ali", "{\"amount\":6}"), Triple("微信充值 6 元", "custom.pay.wei", "{\"amount\":6}"),
            Triple("充值弹窗", "meme.pay.openPopup", "{}"))),
        "app/pay/flow" to ("收支明细" to emptyList()),
        "app/mine/income/home" to ("我的星光" to listOf(Triple("提现记录", "system.webView.open", "{\"url\":\"@h5app/mine/income/flow\",\"title\":\"提现记录\"}"))),
        "app/mine/income/flow" to ("提现记录" to emptyList()),
        "app/mine/income/flow_finance" to ("财务明细" to emptyList()),
        "app/mine/level" to ("等级特权" to emptyList()),
        "app/common/rank" to ("排行榜" to listOf(Triple("查看主页", "system.navigation.toPage", "{\"page\":\"userInfo\",\"userId\":@top}"))),
        "app/common/search" to ("搜索" to emptyList()),
        "app/mine/vip" to ("会员中心" to listOf(Triple("开通会员", "meme.pay.openPopup", "{}"))),
        "app/mine/welfare" to ("福利中心" to listOf(Triple("签到提醒", "system.navigation.toPage", "{\"page\":\"toggleSignRemind\",\"turnOn\":\"1\"}"))),
        "app/mine/setting/cancel" to ("注销账号" to listOf(Triple("退出登录", "system.navigation.toPage", "{\"page\":\"logout\"}"))),
        "app/mine/setting/home" to ("账号设置" to listOf(Triple("清除缓存", "custom.system.clearCache", "{}"))),
        "app/mine/setting/black_list" to ("黑名单" to emptyList()),
        "app/mine/visitor_list" to ("谁看过我" to emptyList()),
        "app/mine/good_list" to ("谁赞过我" to emptyList()),
        "app/mine/share_award" to ("邀请有礼" to listOf(Triple("分享链接", "custom.share.link", "{\"url\":\"@h5app/acts/download_share?inviteCode=@invite\"}"),
            Triple("分享海报", "custom.share.poster", "{\"url\":\"@h5app/acts/download_share?inviteCode=@invite\",\"inviteCode\":\"@invite\"}"),
            Triple("保存邀请图", "custom.share.base64", "\"data:image/png;base64,@poster\""))),
        "app/mine/mall/prop" to ("装扮商城" to emptyList()),
        "app/mine/mall/point" to ("积分商城" to emptyList()),
        "app/mine/live_data/star/home" to ("主播数据" to emptyList()),
        "app/mine/live_data/guild/home" to ("公会数据" to emptyList()),
        "app/acts/main" to ("活动中心" to emptyList()),
        "app/acts/center" to ("活动中心" to emptyList()),
        "app/acts/bounty" to ("我的邀请" to emptyList()),
        "app/acts/bounty/anchor_bind" to ("绑定邀请码" to emptyList()),
        "app/acts/download_share" to ("下载分享" to emptyList()),
        "app/acts/recharge_gift" to ("充值礼包" to listOf(Triple("去充值", "system.navigation.toPage", "{\"page\":\"pay\"}"))),
        "app/acts/heartbeat_season" to ("心动季" to emptyList()),
        "app/acts/heartbeat_season_anchor" to ("心动季主播榜" to emptyList()),
        "app/common/credit_score/home" to ("信用分" to listOf(Triple("去答题", "system.navigation.toPage", "{\"page\":\"answerQuestion\"}"))),
        "app/common/fate" to ("缘分匹配" to emptyList()),
        "app/common/fate_girls" to ("缘分匹配" to emptyList()),
        "app/common/fraud_prevent" to ("防骗指南" to listOf(Triple("联系客服", "system.navigation.toPage", "{\"page\":\"cs\"}"))),
        "app/common/green_pact" to ("绿色公约" to emptyList()),
        "app/common/personal_card" to ("个人名片" to emptyList()),
        "app/live/room" to ("直播间活动" to emptyList()),
        "app/live/rank" to ("直播间排行" to emptyList()),
        "app/live/guard" to ("守护" to emptyList()),
        "app/live/admin_list" to ("管理员列表" to emptyList()),
        "app/live/shutup_list" to ("禁言列表" to emptyList()),
        "app/live/kickout_list" to ("踢出列表" to emptyList()),
        "app/game/wheel" to ("幸运转盘" to listOf(Triple("关闭", "system.webView.close", "{}")))
    )

    private val notices = mapOf(
        "d111536b684747c2ad9083692d017abb" to "隐私协议", "f2b130d9a1b740879afca60d55a8706d" to "用户协议",
        "f0c21d9b77884440b6560adf14931224" to "主播协议", "d317f1c6a6294588a0e4b331bd791a93" to "真爱团守护说明",
        "63278457e6f941d4a8b78278dbcdf0a4" to "充值协议", "2411f1d41f9f476c8776d6c9405544c7" to "个人信息与使用清单",
        "ea7de645672e4659b07f1b866fbf6ec8" to "个人信息第三方共享清单", "c56ffb9b310346e4b2335bb45df45ef9" to "个人信息与隐私保护",
        "07966ebe05aa4163bd1fd9bbd6d5f116" to "违规处罚说明", "62620c8dc1954bfabe36a3dc6e060829" to "亲密度规则说明",
        "0d732322fff847ed9a9180898c4ffb31" to "用户通话协议", "gift_play" to "礼物玩法说明"
    )

    fun h5(path: String, request: RecordedRequest): MockResponse {
        val page = path.trimEnd('/')
        val (title, actions) = when {
            page.startsWith("app/common/notice/") ->
                (notices[page.substringAfterLast('/')] ?: return MockResponse().setResponseCode(404)) to emptyList()
            else -> pages[page] ?: return MockResponse().setResponseCode(404)
        }
        val body = synchronized(Store) { details(page, request) }
        val top = synchronized(Store) { Store.users.values.maxByOrNull { it.incomeTotal }?.id ?: 0 }
        // The page's user's invite code and poster (a picture of the invitation)
        val user = synchronized(Store) { Store.userByToken(request.requestUrl!!.queryParameter("token")) }
        val poster = java.util.Base64.getEncoder().encodeToString(Files.png("poster-${user?.inviteCode}"))
        val buttons = actions.joinToString("\n") { (label, action, data) ->
            val json = data.replace("@h5", BackendServer.url + "h5/").replace("@top", top.toString())
                .replace("@invite", user?.inviteCode.orEmpty()).replace("@poster", poster).replace("\"", "&quot;")
            "<button onclick=\"nativeCall('$action', $json)\">$label</button>"
        }
        val html = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width,initial-scale=1"><title>$title</title>
<style>body{font-family:sans-serif;margin:16px}button{display:block;margin:8px 0;padding:10px;width:100%}</style>
<script>
function nativeCall(action, data) {
  var arg = JSON.stringify({data: {action: action, data: data}});
  if (window._dsbridge) return window._dsbridge.call("getJsCallNative", arg);
}
</script></head>
<body><h1>$title</h1>
$body
$buttons
</body></html>"""
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html)
    }

    /** What the backend knows for the page, shown as plain text. */
    private fun details(page: String, request: RecordedRequest): String {
        val url = request.requestUrl!!
        val user = Store.userByToken(url.queryParameter("token") ?: url.queryParameter("access_token"))
        return when (page) {
            "app/common/rank" -> Store.users.values.sortedByDescending {
                if (url.queryParameter("rankType") == "RICH") it.costTotal else it.incomeTotal
            }.take(10).mapIndexed { i, u -> "<p>${i + 1}. ${u.nickname}</p>" }.joinToString("")
            "app/live/rank" -> Rooms.live[url.queryParameter("roomId")?.toLongOrNull()]?.contribution?.entries
                ?.sortedByDescending { it.value }?.mapIndexed { i, e -> "<p>${i + 1}. ${Store.users[e.key]?.nickname} ${e.value}</p>" }
                ?.joinToString("").orEmpty()
            "app/mine/income/home" -> user?.let { "<p>星光 ${it.integral}</p>" }.orEmpty()
            "app/mine/setting/black_list" -> user?.let { u -> Store.blacks.filter { it.first == u.id }
                .joinToString("") { "<p>${Store.users[it.second]?.nickname}</p>" } }.orEmpty()
            "app/mine/visitor_list" -> user?.let { u -> Store.visits.filter { it.second == u.id }.reversed()
                .joinToString("") { "<p>${Store.users[it.first]?.nickname} ${Store.time(it.third)}</p>" } }.orEmpty()
            "app/mine/level" -> user?.let { "<p>财富等级 ${Shapes.richLevel(it)}，魅力等级 ${Shapes.charmLevel(it)}</p>" }.orEmpty()
            "app/pay/home" -> user?.let { "<p>钻石余额 ${it.coins}</p>" }.orEmpty()
            else -> ""
        }
    }
}
