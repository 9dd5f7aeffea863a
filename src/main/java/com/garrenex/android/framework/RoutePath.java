/*
 * Builds the route strings the app navigates with. Every route shares one router base, and a
 * second path segment marks the kind of target: native screen, web page, transparent web page or
 * flutter. Web routes wrap an H5 page address in a url query parameter, and that address is
 * AppUrl.getH5HostUrl() followed by a relative page path. H5 holds fixed page routes and builders
 * that add ids or codes, Agreement pairs a title with each agreement page, and the outer class
 * lists native screen routes. Constants are fixed when each class is first loaded, while builder
 * methods read the host on every call.
 */
package com.garrenex.android.framework;

import android.util.Pair;

import com.garrenex.android.framework.repo.AppUrl;
import com.garrenex.android.framework.utils.AppUtilsKt;

public class RoutePath {

    /**
     * Private, so the class only serves as a holder of static route strings.
     */
    private RoutePath() {
    }

    private static final String HOST = "https://app.example/router";
    private static final String HOST_NATIVE = HOST + "/native";
    /**
     * Public so callers can wrap page addresses of their own; a web route carries its page as
     * ?url=<address>, as getAppAgreementUrl builds it.
     */
    public static final String HOST_WEB = HOST + "/web";
    public static final String HOST_TRANSPARENT_WEB = HOST + "/transparentweb";
    private static final String HOST_FLUTTER = HOST + "/flutter";

    /**
     * H5 page routes: constants for fixed pages and builders for pages that need an id, code or
     * type.
     */
    public static class H5 {

        /**
         * Each constant is HOST_WEB + "?url=" + H5 host + relative path. It is evaluated once when
         * H5 is first loaded, so a later change in what getH5HostUrl returns never reaches these
         * constants. Paths have no leading slash, so the host value supplies the separator.
         */
        public static final String INCOME_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/mine/income/home";
        public static final String NormalInvitation_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/acts/bounty/anchor_bind";
        public static final String ActorInvitation_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/acts/bounty";
        public static final String WELFARE_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/mine/welfare";
        public static final String LOGOUT_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/mine/setting/cancel";
        public static final String VISITOR_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/mine/visitor_list";
        public static final String LIKE_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/mine/good_list";
        public static final String FINANCE_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/mine/income/flow_finance";
        public static final String SHARE_INVITE_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/mine/share_award";
        public static final String FATE_URL = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/common/fate";
        public static final String FATE_GIRL_URL = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/common/fate_girls";
        /**
         * Same page path as SHARE_INVITE_PAGE and INVITE_MAKE_MONEY_PAGE, so all three yield an
         * identical route string.
         */
        public static final String INVITE_USER_AWARD_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/mine/share_award";
        public static final String GREEN_PACK_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/common/green_pact";
        public static final String FRAUD_PREVENT_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/common/fraud_prevent";
        public static final String VIP_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/mine/vip";
        public static final String SOCIAL_CREDIT_SCORE_INFO = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/common/credit_score/home";
        public static final String BLACK_LIST_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/mine/setting/black_list";
        public static final String LEVEL_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/common/rank";
        public static final String SEARCH_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/common/search";
        public static final String PAY_HOME_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/pay/home";
        public static final String MINE_LEVEL_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/mine/level";
        public static final String ACCOUNT_SETTING_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/mine/setting/home";
        public static final String ACTIVITY_CENTER_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/acts/main";
        public static final String HEARTBEAT_SEASON_ANCHOR_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/acts/heartbeat_season_anchor";
        public static final String HEARTBEAT_SEASON_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/acts/heartbeat_season";
        public static final String INVITE_MAKE_MONEY_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/mine/share_award";
        public static final String PROP_MALL_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/mine/mall/prop";
        public static final String POINT_MALL_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/mine/mall/point";
        public static final String EXTRACT_CASH_LIST_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/mine/income/flow";
        /**
         * Private because it is only reached through getPersonalCardPageUrl, which appends the
         * user id.
         */
        private static final String USER_DATA_CARD_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/common/personal_card";
        public static final String AVATAR_DATA_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/mine/live_data/star/home";
        public static final String GUILD_DATA_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/mine/live_data/guild/home";
        /**
         * The page path carries its own query, type=SHALLOT, which ends up inside the url
         * parameter value as written.
         */
        public static final String PAY_FLOW_PAGE = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/pay/flow?type=SHALLOT";

        /**
         * Private bases for the room list pages; the builders below append the room id to each.
         */
        private static final String KICKOUT_LIST = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/live/kickout_list";
        private static final String SHUTUP_LIST = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/live/shutup_list";
        private static final String ADMIN_LIST = HOST_WEB + "?url=" + AppUrl.getH5HostUrl() + "app/live/admin_list";

        /**
         * Unlike the constants, this returns the bare H5 address without the HOST_WEB ?url=
         * wrapper, and it reads the host on each call. For type "a" it returns <h5
         * host>app/common/rank?rankType=a.
         */
        public static String getLevelPageUrl(String type){
            return AppUrl.getH5HostUrl() + "app/common/rank?rankType=" + type;
        }

        public static String getAvatarDataPageUrl(String accountIdentity) {
            return AppUrl.getH5HostUrl() + "app/mine/live_data/star/home?identity=" + accountIdentity;
        }

        /**
         * Same address as getAvatarDataPageUrl with from=room added as a second parameter; the
         * identity is concatenated as given.
         */
        public static String getAvatarDataPageUrlFromRoom(String accountIdentity) {
            return AppUrl.getH5HostUrl() + "app/mine/live_data/star/home?identity=" + accountIdentity + "&from=room";
        }

        /**
         * USER_DATA_CARD_PAGE already contains ?url=, so the result is a web route whose url value
         * ends in personal_card?userId=<identity>. For identity 42 the tail is
         * app/common/personal_card?userId=42.
         */
        public static String getPersonalCardPageUrl(String identity) {
            return USER_DATA_CARD_PAGE + "?userId=" + identity;
        }

        /**
         * roomId is a boxed Long, so a null id is concatenated as the text null instead of
         * failing.
         */
        public static String getLiveRankPageUrlForDialog(Long roomId) {
            return AppUrl.getH5HostUrl() + "app/live/rank?roomId=" + roomId;
        }

        /**
         * A null code leaves out the inviteCode parameter entirely. An empty string still adds
         * inviteCode= with no value.
         */
        public static String getShareInvitePage(String code) {
            if (code == null) {
                return AppUrl.getH5HostUrl() + "app/acts/download_share";
            } else {
                return AppUrl.getH5HostUrl() + "app/acts/download_share?inviteCode=" + code;
            }
        }

        /**
         * Both branches always append roomId and the qd channel from AppUtilsKt.getChannel(); only
         * inviteCode depends on the code. roomId is a primitive long here, so unlike the Long
         * builders it can never be null.
         */
        public static String getRoomShareInvitePage(String code ,long roomId) {
            if (code == null) {
                return AppUrl.getH5HostUrl() + "app/acts/download_share" + "?roomId=" + roomId + "&qd=" + AppUtilsKt.getChannel();
            } else {
                return AppUrl.getH5HostUrl() + "app/acts/download_share?" + "inviteCode=" + code + "&roomId=" + roomId + "&qd=" + AppUtilsKt.getChannel();
            }
        }

        /**
         * Wrapped in HOST_WEB like the constants, so the result is a web route. A roomId of 7
         * gives a url value ending in kickout_list?roomId=7, and null gives roomId=null.
         */
        public static String getKickOutListUrl(Long roomId) {
            return KICKOUT_LIST + "?roomId=" + roomId;
        }

        public static String getShutupListUrl(Long roomId) {
            return SHUTUP_LIST + "?roomId=" + roomId;
        }

        public static String getAdminListUrl(Long roomId) {
            return ADMIN_LIST + "?roomId=" + roomId;
        }

        /**
         * Bare H5 address; both ids are appended as is, and avatarId is sent under the parameter
         * name starId.
         */
        public static String getLiveGuardUrl(Long roomId, Long avatarId) {
            return AppUrl.getH5HostUrl() + "app/live/guard?roomId=" + roomId + "&starId=" + avatarId;
        }

        /**
         * Bare H5 address with the id sent as promotion_id; a null id becomes the text null.
         */
        public static String getSproutRechargeGiftPageUrl(String promotionId){
            return AppUrl.getH5HostUrl() + "app/acts/recharge_gift?promotion_id=" + promotionId;
        }
    }

    /**
     * Each pair holds a display title in first and the bare H5 notice address in second, and the
     * notice id in the path selects the document. The pairs are built once, when Agreement loads,
     * from the host value at that moment.
     */
    public static class Agreement {
        public static final Pair<String,String> PRIVACY_AGREE_URL =
                new Pair<>("隐私协议", AppUrl.getH5HostUrl() + "app/common/notice/d111536b684747c2ad9083692d017abb");
        public static final Pair<String,String> USER_AGREE_URL =
                new Pair<>("用户协议", AppUrl.getH5HostUrl() + "app/common/notice/f2b130d9a1b740879afca60d55a8706d");
        public static final Pair<String,String> AVATAR_AGREE_URL =
                new Pair<>("主播协议", AppUrl.getH5HostUrl() + "app/common/notice/f0c21d9b77884440b6560adf14931224");
        public static final Pair<String,String> TRUE_LOVE_INTRODUCE_URL =
                new Pair<>("真爱团守护说明", AppUrl.getH5HostUrl() + "app/common/notice/d317f1c6a6294588a0e4b331bd791a93");
        /**
         * Uses the same notice path as USER_AGREE_URL, so both open one page under different
         * titles.
         */
        public static final Pair<String,String> USER_MANAGEMENT_URL =
                new Pair<>("用户管理协议",AppUrl.getH5HostUrl() + "app/common/notice/f2b130d9a1b740879afca60d55a8706d");
        public static final Pair<String, String> RECHARGE_AGREE_URL =
                new Pair<>("充值协议", AppUrl.getH5HostUrl() + "app/common/notice/63278457e6f941d4a8b78278dbcdf0a4");
        public static final Pair<String,String> USER_INFO_USE_URL =
                new Pair<>("个人信息与使用清单", AppUrl.getH5HostUrl() + "app/common/notice/2411f1d41f9f476c8776d6c9405544c7");
        public static final Pair<String,String> USER_INFO_SHARE_URL =
                new Pair<>("个人信息第三方共享清单", AppUrl.getH5HostUrl() + "app/common/notice/ea7de645672e4659b07f1b866fbf6ec8");
        public static final Pair<String,String> USER_INFO_PROTECT_URL =
                new Pair<>("个人信息与隐私保护", AppUrl.getH5HostUrl() + "app/common/notice/c56ffb9b310346e4b2335bb45df45ef9");
        public static final Pair<String,String> BAN_EXPLAIN_URL =
                new Pair<>("违规处罚说明", AppUrl.getH5HostUrl() + "app/common/notice/07966ebe05aa4163bd1fd9bbd6d5f116");
        public static final Pair<String,String> INTIMACY_LEVEL_URL =
                new Pair<>("亲密度规则说明", AppUrl.getH5HostUrl() + "app/common/notice/62620c8dc1954bfabe36a3dc6e060829");
        public static final Pair<String,String> USER_CALL_URL =
                new Pair<>("用户通话协议", AppUrl.getH5HostUrl() + "app/common/notice/0d732322fff847ed9a9180898c4ffb31");

        /**
         * Only pair.second is read; the title in first is left for the caller to show. The result
         * is HOST_WEB?url=<notice address>, and a null pair throws NullPointerException when
         * second is read.
         */
        public static String getAppAgreementUrl(Pair<String, String> pair) {
            return HOST_WEB + "?url=" + pair.second;
        }
    }

    public static final String MAIN_ACTIVITY = HOST_NATIVE + "/main";


    public static final String LOGIN_ACTIVITY = HOST_NATIVE + "/login";

    public static final String REGISTER_AND_COMPLETE_USER_DATA = HOST_NATIVE + "/completeuserdata";

    public static final String REPORT_ACTIVITY = HOST_NATIVE + "/report";

    public static final String ANSWER_ONLINE = HOST_NATIVE + "/answer_online";

    public static final String SEARCH_ACTIVITY = HOST_NATIVE + "/searchactivity";

    public static final String RECHARGE_ACTIVITY = HOST_NATIVE + "/recharge";

    public static final String USER_DATA_PAGE = HOST_NATIVE + "/userdatapage";

    public static final String USER_DATA_EDIT_PAGE = HOST_NATIVE + "/userdataeditpage";

    public static final String USER_DETAIL_PAGE = HOST_NATIVE + "/userdetailpage";

    public static final String MESSAGE_SETTING_ACTIVITY = HOST_NATIVE + "/messagesetting";

    public static final String BIND_PHONE_LOGIN_ACTIVITY = HOST_NATIVE + "/bind_phone_login_activity";

    public static final String CALLING_ACTIVITY = HOST_NATIVE + "/calling";

    public static final String CALL_RECEIVE_ACTIVITY = HOST_NATIVE + "/callreceive";

    public static final String MATCHINGMAKING_ROOM_ACTIVITY = HOST_NATIVE + "/matchingroomactivity";

    public static final String SETTINGS_APP_ACTIVITY = HOST_NATIVE + "/appsettings";

    public static final String ABOUT_APP_ACTIVITY = HOST_NATIVE + "/aboutapp";

    public static final String REGISTER_REAL_NAME_AUTH_ACTIVITY = HOST_NATIVE + "/registerrealnameauthactivity";

    public static final String REAL_NAME_AUTH_ACTIVITY = HOST_NATIVE + "/realnameauthactivity";

    public static final String REAL_PERSON_AUTH_ACTIVITY = HOST_NATIVE + "/realpersonauthactivity";

    public static final String MATCHMAKING_SETTING_ACTIVITY = HOST_NATIVE +"/matchmakingsettingactivity";

    public static final String BINDING_MOBILE_NUM_ACTIVITY = HOST_NATIVE + "/bindingmobilenum";

    public static final String ACCOUNT_SETTING_ACTIVITY = HOST_NATIVE + "/accountmessagesetting";

    public static final String USER_ISSUE_BACK_ACTIVITY = HOST_NATIVE + "/userissuebackactivity";

    public static final String PRIVATE_CHAT_SETTING_ACTIVITY = HOST_NATIVE + "/privatechatsetting";

    public static final String CUSTOM_SAY_HELLO_SETTING_ACTIVITY = HOST_NATIVE + "/customsayhellosettingactivity";

    public static final String RING_SETTING_ACTIVITY = HOST_NATIVE + "/ringsettingactivity";

    public static final String PRIVACY_SETTING_ACTIVITY = HOST_NATIVE + "/privacysetting";

    public static final String CONVERSATION_ACTIVITY = HOST_NATIVE + "/conversation";

    public static final String SWITCH_ACCOUNT_ACTIVITY = HOST_NATIVE + "/switchaccountactivity";

    public static final String ACCOUNT_AND_SECRITY_ACTIVITY = HOST_NATIVE + "/accountandsecrity";

    public static final String AUTH_CENTER_ACTIVITY = HOST_NATIVE + "/authcenteractivity";

    public static final String EDIT_NICK_OR_WISH_ACTIVITY = HOST_NATIVE + "/editnickorwishactivity";

    public static final String AUDIO_RECORD_SIGN_ACTIVITY = HOST_NATIVE + "/audiorecordsignactivity";

    public static final String EFFECT_SETTING_ACTIVITY = HOST_NATIVE + "/effectsetting";

    public static final String TF_LIVE_ROOM_ACTIVITY = HOST_NATIVE + "/tfliveroomactivity";

    public static final String NEW_USER_GUIDE_ACTIVITY = HOST_NATIVE + "/newuserguideactivity";

    public static final String VIDEO_RING_DETAIL_ACTIVITY = HOST_NATIVE + "/videoringdetailactivity";

    public static final String PUBLISH_DYNAMIC = HOST_NATIVE + "/publishdynamic";

    public static final String DYNAMIC_DETAIL_ACTIVITY = HOST_NATIVE + "/dynamicdetailactivity";

    public static final String VIDEO_MATCH_ITEM_DETAIL_ACTIVITY = HOST_NATIVE + "/videomatchitemdetailactivity";

    public static final String ACTIVITY_CS_QUESTION = HOST_NATIVE + "/activitycsquestion";

    /**
     * Unlike the other native segments, this one is written in mixed case, and the constant keeps
     * it exactly as spelled.
     */
    public static final String PRICE_SETTING_ACTIVITY = HOST_NATIVE + "/priceSetting";

    public static final String HC_YOUNGTH_SETUP_ACTIVITY = HOST_NATIVE + "/hcyoungthsetupactivity";

    public static final String HC_YOUNGTH_MODE_GUIDE_ACTIVITY = HOST_NATIVE + "/hcyoungthmodeguideactivity";


}
