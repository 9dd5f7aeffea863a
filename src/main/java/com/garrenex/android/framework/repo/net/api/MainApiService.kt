/*
 * Declares the main server's Retrofit calls. Every call is a POST to api/v1/ followed by the method
 * name in kebab case (getUserInfo goes to api/v1/get-user-info). Plain values travel as query
 * parameters, request bodies and beans as a JSON body, and each call returns a RetrofitRequest of
 * the bean the callers read. Calls made before a login carry the tf-ignore-token header, so
 * HeaderInterceptor lets them through without an access token.
 */
package com.garrenex.android.framework.repo.net.api

import com.garrenex.android.framework.bean.*
import com.garrenex.android.framework.repo.net.retrofit.RetrofitRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface MainApiService {

    // login and account

    @Headers("tf-ignore-token:true")
    @POST("api/v1/login")
    fun login(@Body request: LoginRequestData): RetrofitRequest<CallResult<LoginResultData>>

    /**
     * All three values go in the URL and the POST body is empty; with a null inviteCode,
     * phoneLogin("x", "1234", null) posts to api/v1/phone-login?mobile=x&verifyCode=1234, with no
     * inviteCode key at all.
     */
    @Headers("tf-ignore-token:true")
    @POST("api/v1/phone-login")
    fun phoneLogin(@Query("mobile") mobile: String?, @Query("verifyCode") verifyCode: String?, @Query("inviteCode") inviteCode: String?): RetrofitRequest<TFLoginResultData>

    /**
     * Unlike login above, the result is TFLoginResultData itself rather than a CallResult wrapper,
     * so callers read its fields without unwrapping.
     */
    @Headers("tf-ignore-token:true")
    @POST("api/v1/qq-login")
    fun qqLogin(@Query("appId") appId: String?, @Query("token") token: String?, @Query("inviteCode") inviteCode: String?): RetrofitRequest<TFLoginResultData>

    /**
     * Takes the same query shape as qqLogin (appId, token, inviteCode) and returns the same bean;
     * only the path differs.
     */
    @Headers("tf-ignore-token:true")
    @POST("api/v1/wx-login")
    fun wxLogin(@Query("appId") appId: String?, @Query("token") token: String?, @Query("inviteCode") inviteCode: String?): RetrofitRequest<TFLoginResultData>

    /**
     * Each of the six queries is dropped on its own when null. A caller that passes grantType as
     * null sends the other five and no grantType key.
     */
    @Headers("tf-ignore-token:true")
    @POST("api/v1/bind-phone-for-q-q-login")
    fun bindPhoneForQQLogin(@Query("mobile") mobile: String?, @Query("verifyCode") verifyCode: String?, @Query("appId") appId: String?, @Query("token") token: String?, @Query("inviteCode") inviteCode: String?, @Query("grantType") grantType: String?): RetrofitRequest<TFLoginResultData>

    /**
     * Differs from the QQ binding above by sending code where that one sends token; the other five
     * queries and the result type match.
     */
    @Headers("tf-ignore-token:true")
    @POST("api/v1/bind-phone-for-weixin-login")
    fun bindPhoneForWeixinLogin(@Query("mobile") mobile: String?, @Query("verifyCode") verifyCode: String?, @Query("appId") appId: String?, @Query("code") code: String?, @Query("inviteCode") inviteCode: String?, @Query("grantType") grantType: String?): RetrofitRequest<TFLoginResultData>

    /**
     * The refresh token goes in the URL query, not in the body. The call carries the
     * tf-ignore-token header, so it does not depend on a current access token.
     */
    @Headers("tf-ignore-token:true")
    @POST("api/v1/refresh-token")
    fun refreshToken(@Query("refreshToken") refreshToken: String?): RetrofitRequest<TFLoginResultData>

    /**
     * Only a BaseResult comes back; the code itself is not part of the response bean, just the
     * outcome of sending it.
     */
    @Headers("tf-ignore-token:true")
    @POST("api/v1/get-sms-code")
    fun getSmsCode(@Query("phone") phone: String?, @Query("type") type: String?): RetrofitRequest<BaseResult>

    /**
     * There is no tf-ignore-token header and no parameter, so the user is identified only by the
     * access token the request carries.
     */
    @POST("api/v1/get-user-info")
    fun getUserInfo(): RetrofitRequest<TFCurrentUserData>

    /**
     * Unlike the login-time binding calls above, this one lacks tf-ignore-token, so it needs an
     * account that is already logged in.
     */
    @POST("api/v1/bind-mobile")
    fun bindMobile(@Query("mobile") mobile: String?, @Query("verifyCode") verifyCode: String?): RetrofitRequest<BaseResult>

    /**
     * This is a separate path from get-user-info. Its data arrives wrapped in
     * CallResult<CurrentUserData> instead of as a bare TFCurrentUserData.
     */
    @POST("api/v1/get-current-user-info")
    fun getCurrentUserInfo(): RetrofitRequest<CallResult<CurrentUserData>>

    @POST("api/v1/get-rong-yun-token")
    fun getRongYunToken(): RetrofitRequest<RongTokenResult>

    @POST("api/v1/get-user-invite")
    fun getUserInvite(): RetrofitRequest<InviteCodeResult>

    @POST("api/v1/get-user-prop-info")
    fun getUserPropInfo(): RetrofitRequest<CallResult<UserPropInfoData>>

    /**
     * ids is one query string, so any list of ids must be joined into it by the caller before the
     * call.
     */
    @POST("api/v1/get-simple-users-info")
    fun getSimpleUsersInfo(@Query("ids") ids: String?): RetrofitRequest<TFSimpleUserListResult>

    /**
     * There is no argument, so the account affected is the one behind the access token sent with
     * the request.
     */
    @POST("api/v1/user-delete-account")
    fun userDeleteAccount(): RetrofitRequest<BaseResult>

    /**
     * The bean is turned into the JSON body by the converter registered on the Retrofit instance;
     * only RequestBody parameters skip conversion.
     */
    @POST("api/v1/user-data-edit")
    fun userDataEdit(@Body data: TFUserDataEditRequestData): RetrofitRequest<BaseResult>

    @POST("api/v1/user-data-update")
    fun userDataUpdate(@Body data: UserEditDataRequestData): RetrofitRequest<BaseResult>

    /**
     * type and flag are both queries. A null flag is omitted, so the server then receives only
     * type.
     */
    @POST("api/v1/user-switch")
    fun userSwitch(@Query("type") type: String?, @Query("flag") flag: Boolean?): RetrofitRequest<BaseResult>

    /**
     * A RequestBody is sent exactly as given, with its own media type, so the caller must
     * serialize the content and pick that type.
     */
    @POST("api/v1/user-feedback")
    fun userFeedback(@Body body: RequestBody): RetrofitRequest<BaseResult>

    @Multipart
    @POST("api/v1/user-upload")
    fun userUpload(@Query("uploadType") uploadType: String?, @Part filePart: MultipartBody.Part): RetrofitRequest<TFUploadResult>

    /**
     * All three queries are optional in the same way: any null among type, channel and suffix is
     * omitted from the URL.
     */
    @POST("api/v1/get-qi-niu-token")
    fun getQiNiuToken(@Query("type") type: String?, @Query("channel") channel: String?, @Query("suffix") suffix: String?): RetrofitRequest<FileTokenResult>

    @POST("api/v1/get-lastest-version")
    fun getLastestVersion(): RetrofitRequest<AppUpdateInfoData>

    /**
     * status goes in the query; passing null omits it, and the server then sees no filter value.
     */
    @POST("api/v1/pending-client-commands")
    fun pendingClientCommands(@Query("status") status: String?): RetrofitRequest<ClientCommandsResult>

    /**
     * With Void as the body type, the success body converts to null, so onRequestSuccess receives
     * null. commandId goes in the URL while the body carries the caller-built content.
     */
    @POST("api/v1/complete-client-command")
    fun completeClientCommand(@Query("commandId") commandId: String?, @Body body: RequestBody): RetrofitRequest<Void>

    @POST("api/v1/query-user-action-data")
    fun queryUserActionData(): RetrofitRequest<UserActionDataResult>

    /**
     * The step count goes as an Int query; a null step sends the request with no step key.
     */
    @POST("api/v1/female-step-reward")
    fun femaleStepReward(@Query("step") step: Int?): RetrofitRequest<BaseResult>

    @POST("api/v1/welfare-center-sign-in")
    fun welfareCenterSignIn(): RetrofitRequest<BaseResult>

    /**
     * taskId is a String query naming which award to claim; a null taskId leaves it out.
     */
    @POST("api/v1/welfare-center-get-award")
    fun welfareCenterGetAward(@Query("taskId") taskId: String?): RetrofitRequest<BaseResult>

    @POST("api/v1/get-credit-score-questions")
    fun getCreditScoreQuestions(): RetrofitRequest<BanQuestionResult>

    @POST("api/v1/finish-credit-score-answer")
    fun finishCreditScoreAnswer(): RetrofitRequest<BaseResult>

    // verification

    @POST("api/v1/user-auth-gen")
    fun userAuthGen(@Body body: RequestBody): RetrofitRequest<AuthGenIdResult>

    /**
     * Only verifyId is sent, as a query; the call returns BaseResult with no further data.
     */
    @POST("api/v1/user-auth-notify")
    fun userAuthNotify(@Query("verifyId") verifyId: String?): RetrofitRequest<BaseResult>

    /**
     * The caller builds the RequestBody, so the field names and media type it uses are set outside
     * this interface.
     */
    @POST("api/v1/user-auth-real")
    fun userAuthReal(@Body body: RequestBody): RetrofitRequest<BaseResult>

    @POST("api/v1/get-user-live-apply-status")
    fun getUserLiveApplyStatus(): RetrofitRequest<ApplyLiveStatusResult>

    /**
     * It answers with the same ApplyLiveStatusResult bean as get-user-live-apply-status, so one
     * parser serves both the apply call and the status query.
     */
    @POST("api/v1/user-live-apply")
    fun userLiveApply(@Body request: LiveApplyReqeust): RetrofitRequest<ApplyLiveStatusResult>

    @POST("api/v1/guild-find-name")
    fun guildFindName(@Query("guildId") guildId: String?): RetrofitRequest<GuildInfoResult>

    // other users and relations

    @POST("api/v1/get-visit-user-info")
    fun getVisitUserInfo(@Query("userId") userId: Long?): RetrofitRequest<CallResult<UserVisitInfo>>

    /**
     * There is no userId, unlike get-visit-user-info above; the server has only the access token
     * to go on.
     */
    @POST("api/v1/get-visit-user-state")
    fun getVisitUserState(): RetrofitRequest<VisitUserStateResult>

    /**
     * userId is a String here, while most user calls in this section take it as a Long.
     */
    @POST("api/v1/get-user-home-page")
    fun getUserHomePage(@Query("userId") userId: String?): RetrofitRequest<UserHomePage>

    /**
     * A null userId is dropped from the URL, so the server gets the request with no target.
     */
    @POST("api/v1/user-follow")
    fun userFollow(@Query("userId") userId: Long?): RetrofitRequest<BaseResult>

    @POST("api/v1/user-follow-cancel")
    fun userFollowCancel(@Query("userId") userId: Long?): RetrofitRequest<BaseResult>

    /**
     * This is a separate path from user-follow, with the same Long userId query and BaseResult
     * answer.
     */
    @POST("api/v1/follow-user")
    fun followUser(@Query("userId") userId: Long?): RetrofitRequest<BaseResult>

    @POST("api/v1/un-follow-user")
    fun unFollowUser(@Query("userId") userId: Long?): RetrofitRequest<BaseResult>

    @POST("api/v1/user-black")
    fun userBlack(@Query("userId") userId: Long?): RetrofitRequest<BaseResult>

    @POST("api/v1/user-black-cancel")
    fun userBlackCancel(@Query("userId") userId: Long?): RetrofitRequest<BaseResult>

    /**
     * One path serves more than one action through the status Int query; the meaning of each value
     * is set by the server.
     */
    @POST("api/v1/black-user")
    fun blackUser(@Query("userId") userId: Long?, @Query("status") status: Int?): RetrofitRequest<BaseResult>

    /**
     * page and pageSize are both optional queries; leaving either null omits it and leaves that
     * value to the server.
     */
    @POST("api/v1/user-black-list")
    fun userBlackList(@Query("page") page: Int?, @Query("pageSize") pageSize: Int?): RetrofitRequest<UserBlackListResult>

    @POST("api/v1/user-friends")
    fun userFriends(@Query("page") page: Int?, @Query("pageSize") pageSize: Int?): RetrofitRequest<TFUserListResult>

    @POST("api/v1/user-follows")
    fun userFollows(@Query("page") page: Int?, @Query("pageSize") pageSize: Int?): RetrofitRequest<TFUserListResult>

    @POST("api/v1/user-fanss")
    fun userFanss(@Query("page") page: Int?, @Query("pageSize") pageSize: Int?): RetrofitRequest<TFUserListResult>

    @POST("api/v1/get-intimate-friend-list")
    fun getIntimateFriendList(@Query("page") page: Int?, @Query("pageSize") pageSize: Int?): RetrofitRequest<IntimateFriendsListResult>

    /**
     * There is no pageSize parameter, so the page length is whatever the server applies; only page
     * can be chosen.
     */
    @POST("api/v1/get-friend-list")
    fun getFriendList(@Query("page") page: Int?): RetrofitRequest<IntimateFriendsListResult>

    @POST("api/v1/get-follow-friend-list")
    fun getFollowFriendList(@Query("page") page: Int?): RetrofitRequest<IntimateFriendsListResult>

    @POST("api/v1/get-fans-friend-list")
    fun getFansFriendList(@Query("page") page: Int?): RetrofitRequest<IntimateFriendsListResult>

    @POST("api/v1/query-private-intimacy-config")
    fun queryPrivateIntimacyConfig(@Query("userId") userId: Long?): RetrofitRequest<IntimacyLevelInfoResult>

    /**
     * light is an optional Boolean query; a null value leaves it out of the URL entirely.
     */
    @POST("api/v1/get-gift-wall")
    fun getGiftWall(@Query("userId") userId: Long?, @Query("light") light: Boolean?): RetrofitRequest<TFGiftWallListReslut>

    /**
     * Sent as a converted bean body, while user-report below sends a caller-built RequestBody with
     * the userId in the query.
     */
    @POST("api/v1/add-report")
    fun addReport(@Body request: CommonReportRequest): RetrofitRequest<BaseResult>

    /**
     * userId travels in the URL and the report content in the body, so both must be supplied
     * separately.
     */
    @POST("api/v1/user-report")
    fun userReport(@Query("userId") userId: Long?, @Body body: RequestBody): RetrofitRequest<BaseResult>

    // chat

    @POST("api/v1/chat-up-send")
    fun chatUpSend(@Query("toUserId") toUserId: Long?): RetrofitRequest<BaseResult>

    /**
     * logId and msgId are both String queries; each is omitted on its own if null.
     */
    @POST("api/v1/report-chat-up-msg-id")
    fun reportChatUpMsgId(@Query("logId") logId: String?, @Query("msgId") msgId: String?): RetrofitRequest<BaseResult>

    @POST("api/v1/report-wires-msg-id")
    fun reportWiresMsgId(@Query("logId") logId: String?, @Query("msgId") msgId: String?): RetrofitRequest<BaseResult>

    @POST("api/v1/report-message-re-call")
    fun reportMessageReCall(@Query("msgId") msgId: String?): RetrofitRequest<BaseResult>

    /**
     * Only the message id is sent; the result arrives as CallResult<VoiceToTextData>, so the
     * converter parses the inner bean too.
     */
    @POST("api/v1/voice-to-text")
    fun voiceToText(@Query("msgId") msgId: String?): RetrofitRequest<CallResult<VoiceToTextData>>

    @POST("api/v1/chat-common-config")
    fun chatCommonConfig(): RetrofitRequest<ChatCommonConfigResult>

    /**
     * The price is an Int query; a null price sends the request without one.
     */
    @POST("api/v1/update-chat-price")
    fun updateChatPrice(@Query("price") price: Int?): RetrofitRequest<BaseResult>

    /**
     * Unlike most body calls here, it answers with PhraseAddResult instead of BaseResult.
     */
    @POST("api/v1/add-phrase")
    fun addPhrase(@Body body: RequestBody): RetrofitRequest<PhraseAddResult>

    @POST("api/v1/delete-phrase")
    fun deletePhrase(@Query("id") id: String?): RetrofitRequest<BaseResult>

    @POST("api/v1/pull-wires-female-content")
    fun pullWiresFemaleContent(): RetrofitRequest<CallResult<CustomSayHelloInfo>>

    /**
     * The add call takes a caller-built body, while the delete call below identifies the entry
     * only by an id query.
     */
    @POST("api/v1/pull-wires-female-content-add")
    fun pullWiresFemaleContentAdd(@Body body: RequestBody): RetrofitRequest<BaseResult>

    @POST("api/v1/pull-wires-female-content-del")
    fun pullWiresFemaleContentDel(@Query("id") id: String?): RetrofitRequest<BaseResult>

    @POST("api/v1/matchmaking-setting-config")
    fun matchmakingSettingConfig(): RetrofitRequest<CallResult<MatchmakingSettingData>>

    @POST("api/v1/change-matchmaking-setting")
    fun changeMatchmakingSetting(@Body body: RequestBody): RetrofitRequest<BaseResult>

    @POST("api/v1/upload-crbt")
    fun uploadCrbt(@Body body: RequestBody): RetrofitRequest<BaseResult>

    // calls

    @POST("api/v1/call-common-config")
    fun callCommonConfig(): RetrofitRequest<CallCommonConfigResult>

    /**
     * It returns the same CallCommonConfigResult bean as call-common-config, but scoped by an
     * optional userId query.
     */
    @POST("api/v1/get-user-call-price")
    fun getUserCallPrice(@Query("userId") userId: Long?): RetrofitRequest<CallCommonConfigResult>

    @POST("api/v1/update-call-config")
    fun updateCallConfig(@Body body: RequestBody): RetrofitRequest<BaseResult>

    /**
     * The bean becomes the JSON body through the registered converter. The answer is
     * LaunchCallResult rather than BaseResult.
     */
    @POST("api/v1/launch-call")
    fun launchCall(@Body request: LaunchCallRequest): RetrofitRequest<LaunchCallResult>

    @POST("api/v1/invite-call")
    fun inviteCall(@Body request: InviteCallRequest): RetrofitRequest<BaseResult>

    /**
     * Takes a raw RequestBody and answers with ReceiveCallResult, so the caller must both build
     * the body and read the typed result.
     */
    @POST("api/v1/receive-invite")
    fun receiveInvite(@Body body: RequestBody): RetrofitRequest<ReceiveCallResult>

    @POST("api/v1/end-call")
    fun endCall(@Body body: RequestBody): RetrofitRequest<BaseResult>

    /**
     * callId is a String query here, as it is for delete-call-record below.
     */
    @POST("api/v1/check-call-status")
    fun checkCallStatus(@Query("callId") callId: String?): RetrofitRequest<CallCheckStatusResult>

    /**
     * The status report goes as a converted bean body, not as query values.
     */
    @POST("api/v1/report-call-status")
    fun reportCallStatus(@Body report: CallStatusReport): RetrofitRequest<BaseResult>

    @POST("api/v1/call-push-message-replay")
    fun callPushMessageReplay(@Body body: RequestBody): RetrofitRequest<BaseResult>

    @POST("api/v1/system-launch-call")
    fun systemLaunchCall(@Body request: SystemLaunchCallRequest): RetrofitRequest<BaseResult>

    @POST("api/v1/get-call-record-list")
    fun getCallRecordList(@Query("page") page: Int?, @Query("pageSize") pageSize: Int?): RetrofitRequest<CallRecordListResult>

    @POST("api/v1/delete-call-record")
    fun deleteCallRecord(@Query("callId") callId: String?): RetrofitRequest<BaseResult>

    /**
     * roomId is a Long query; a null roomId is omitted, so the server then receives no room.
     */
    @POST("api/v1/get-user-rtc-token")
    fun getUserRtcToken(@Query("roomId") roomId: Long?): RetrofitRequest<VideoTokenResult>

    /**
     * streamId goes in the query and the answer bean is ZegoPublishCdnResult.
     */
    @POST("api/v1/get-publish-cdb-url")
    fun getPublishCdbUrl(@Query("streamId") streamId: String?): RetrofitRequest<ZegoPublishCdnResult>

    /**
     * The whole body type CallResult<List<VideoMatchItem>> is kept by the call factory, so the
     * list items are parsed as VideoMatchItem, not as untyped maps.
     */
    @POST("api/v1/video-match-list")
    fun videoMatchList(@Query("page") page: Int?, @Query("pageSize") pageSize: Int?): RetrofitRequest<CallResult<List<VideoMatchItem>>>

    @POST("api/v1/get-pretty-match")
    fun getPrettyMatch(): RetrofitRequest<PrettyMatchResult>

    @POST("api/v1/get-pretty-match-status")
    fun getPrettyMatchStatus(): RetrofitRequest<PrettyMatchStatusResult>

    /**
     * Despite the get prefix it takes a caller-built RequestBody and only answers BaseResult.
     */
    @POST("api/v1/get-pretty-match-cancel")
    fun getPrettyMatchCancel(@Body body: RequestBody): RetrofitRequest<BaseResult>

    @POST("api/v1/report-pretty-match-invite")
    fun reportPrettyMatchInvite(@Body body: RequestBody): RetrofitRequest<BaseResult>

    // dynamics

    @POST("api/v1/get-dynamic-list")
    fun getDynamicList(@Query("page") page: Int?, @Query("pageSize") pageSize: Int?, @Query("toUserId") toUserId: Long?): RetrofitRequest<DynamicListResult>

    /**
     * friend is an optional Boolean query; a null friend leaves it out while page and pageSize are
     * still sent.
     */
    @POST("api/v1/get-dynamic-recomment-list")
    fun getDynamicRecommentList(@Query("page") page: Int?, @Query("pageSize") pageSize: Int?, @Query("friend") friend: Boolean?): RetrofitRequest<DynamicListResult>

    @POST("api/v1/get-dynamic-info")
    fun getDynamicInfo(@Query("id") id: String?): RetrofitRequest<DynamicInfoResult>

    @POST("api/v1/dynamic-like")
    fun dynamicLike(@Query("id") id: String?): RetrofitRequest<BaseResult>

    @POST("api/v1/dynamic-del")
    fun dynamicDel(@Query("id") id: String?): RetrofitRequest<BaseResult>

    @POST("api/v1/dynamic-push")
    fun dynamicPush(@Body request: RequestDynamic): RetrofitRequest<BaseResult>

    /**
     * Declared as a property, so Kotlin exposes a getter that Retrofit handles like a method with
     * no arguments. Each read of dynamicTags builds a new request.
     */
    @get:POST("api/v1/dynamic-tags")
    val dynamicTags: RetrofitRequest<DynamicTagsResult>

    // gifts, props and pay

    @get:POST("api/v1/gift-last-modify")
    val giftLastModify: RetrofitRequest<GfitLastModifyReslut>

    /**
     * This is also a property getter, so each read of giftAll builds and returns a new request.
     */
    @get:POST("api/v1/gift-all")
    val giftAll: RetrofitRequest<TFGiftListReslut>

    @get:POST("api/v1/gift-bags")
    val giftBags: RetrofitRequest<TFGiftBagListReslut>

    /**
     * The same path as the overload below, but here the gift fields travel as a converted JSON
     * body.
     */
    @POST("api/v1/send-gift")
    fun sendGift(@Body body: SendGiftBody?): RetrofitRequest<BaseResult>

    /**
     * It posts to the same path as the body overload above, with every field as a query. Any null
     * one, such as roomId, is omitted from the URL.
     */
    @POST("api/v1/send-gift")
    fun sendGift(@Query("scene") scene: String?, @Query("giftId") giftId: Int?, @Query("count") count: Int?, @Query("target") target: String?, @Query("roomId") roomId: Long?, @Query("backpack") backpack: Boolean?, @Query("toUserIds") toUserIds: String?): RetrofitRequest<BaseResult>

    /**
     * It answers with the same bean type as the giftLastModify property, here reached through an
     * ordinary method.
     */
    @POST("api/v1/get-props-last-modify")
    fun getPropsLastModify(): RetrofitRequest<GfitLastModifyReslut>

    @POST("api/v1/get-props-all-list")
    fun getPropsAllList(): RetrofitRequest<PropsListResult>

    @POST("api/v1/get-recharge-list")
    fun getRechargeList(): RetrofitRequest<RechargeListResult>

    @POST("api/v1/vip-config")
    fun vipConfig(): RetrofitRequest<VipConfigResult>

    /**
     * Each vip purchase call takes a caller-built RequestBody; they differ in path and in the
     * result bean returned.
     */
    @POST("api/v1/vip-buy-signed")
    fun vipBuySigned(@Body body: RequestBody): RetrofitRequest<VipBuySignResult>

    @POST("api/v1/vip-order-buy")
    fun vipOrderBuy(@Body body: RequestBody): RetrofitRequest<VipBuyOrderResult>

    @POST("api/v1/vip-order-sign-buy")
    fun vipOrderSignBuy(@Body body: RequestBody): RetrofitRequest<VipBuyOrderResult>

    @POST("api/v1/new-user-time-limit-order-buy")
    fun newUserTimeLimitOrderBuy(@Body body: RequestBody): RetrofitRequest<NewUserTimeLimitOrderResult>

    @POST("api/v1/get-new-user-limit-package-info")
    fun getNewUserLimitPackageInfo(): RetrofitRequest<CallResult<NewUserLimitPackageData>>

    @POST("api/v1/get-fun-list")
    fun getFunList(): RetrofitRequest<FunListResult>

    // home page and live rooms

    @POST("api/v1/homepage-pre-data")
    fun homepagePreData(): RetrofitRequest<TFRoomPreDataResult>

    /**
     * category is an optional String query; with a null category only page and pageSize are sent.
     */
    @POST("api/v1/get-main-page-room-list")
    fun getMainPageRoomList(@Query("page") page: Int?, @Query("pageSize") pageSize: Int?, @Query("category") category: String?): RetrofitRequest<TFRoomListResult>

    @POST("api/v1/get-banners")
    fun getBanners(@Query("type") type: String?): RetrofitRequest<BannerResult>

    @POST("api/v1/get-room-enter-pre")
    fun getRoomEnterPre(@Query("roomId") roomId: Long?): RetrofitRequest<PreEnterRoomResult>

    /**
     * It returns the same PreEnterRoomResult bean as get-room-enter-pre, so callers can read both
     * answers the same way.
     */
    @POST("api/v1/get-room-info-polling")
    fun getRoomInfoPolling(@Query("roomId") roomId: Long?): RetrofitRequest<PreEnterRoomResult>

    /**
     * The body type CallListResult<OtherUserInfo> is kept whole by the factory, so each entry is
     * parsed as OtherUserInfo.
     */
    @POST("api/v1/get-room-visitors")
    fun getRoomVisitors(@Query("roomId") roomId: Long?): RetrofitRequest<CallListResult<OtherUserInfo>>

    @POST("api/v1/get-room-other-user-info")
    fun getRoomOtherUserInfo(@Query("roomId") roomId: Long?, @Query("userId") userId: Long?): RetrofitRequest<OtherUserInfo>

    @POST("api/v1/room-heartbeat")
    fun roomHeartbeat(@Query("roomId") roomId: Long?): RetrofitRequest<BaseResult>

    /**
     * roomId goes in the URL and the body carries the caller-built content; the answer is a
     * RoomInfo bean.
     */
    @POST("api/v1/room-live")
    fun roomLive(@Query("roomId") roomId: Long?, @Body body: RequestBody): RetrofitRequest<RoomInfo>

    @POST("api/v1/room-live-off")
    fun roomLiveOff(@Query("roomId") roomId: Long?): RetrofitRequest<BaseResult>

    @POST("api/v1/room-report")
    fun roomReport(@Query("roomId") roomId: Long?, @Body body: RequestBody): RetrofitRequest<BaseResult>

    @POST("api/v1/follow-room-users")
    fun followRoomUsers(@Query("userId") userId: Long?): RetrofitRequest<BaseResult>

    @POST("api/v1/cancel-follow-room-users")
    fun cancelFollowRoomUsers(@Query("userId") userId: Long?): RetrofitRequest<BaseResult>

    @POST("api/v1/room-admin-add")
    fun roomAdminAdd(@Query("roomId") roomId: Long?, @Query("userId") userId: Long?): RetrofitRequest<BaseResult>

    @POST("api/v1/room-cancel-admin")
    fun roomCancelAdmin(@Query("roomId") roomId: Long?, @Query("userId") userId: Long?): RetrofitRequest<BaseResult>

    /**
     * minute is an Int query; a null minute is omitted, so the duration is then left to the
     * server.
     */
    @POST("api/v1/room-shut-up")
    fun roomShutUp(@Query("roomId") roomId: Long?, @Query("userId") userId: Long?, @Query("minute") minute: Int?): RetrofitRequest<BaseResult>

    @POST("api/v1/room-cancel-shut-up")
    fun roomCancelShutUp(@Query("roomId") roomId: Long?, @Query("userId") userId: Long?): RetrofitRequest<BaseResult>

    /**
     * It has the same three queries as room-shut-up (roomId, userId, minute); only the path
     * differs.
     */
    @POST("api/v1/room-fuck-off")
    fun roomFuckOff(@Query("roomId") roomId: Long?, @Query("userId") userId: Long?, @Query("minute") minute: Int?): RetrofitRequest<BaseResult>

    @POST("api/v1/room-cancel-fuck-off")
    fun roomCancelFuckOff(@Query("roomId") roomId: Long?, @Query("userId") userId: Long?): RetrofitRequest<BaseResult>

    @POST("api/v1/room-global-shut-up")
    fun roomGlobalShutUp(@Query("roomId") roomId: Long?): RetrofitRequest<BaseResult>

    @POST("api/v1/room-cancel-global-shut-up")
    fun roomCancelGlobalShutUp(@Query("roomId") roomId: Long?): RetrofitRequest<BaseResult>

    /**
     * roomId is a String here and in the fans-team calls below, while the room calls above take it
     * as a Long.
     */
    @POST("api/v1/set-fans-name")
    fun setFansName(@Query("roomId") roomId: String?, @Query("name") name: String?): RetrofitRequest<BaseResult>

    @POST("api/v1/fans-teamdaily-check-in")
    fun fansTeamdailyCheckIn(@Query("roomId") roomId: String?, @Query("anchorId") anchorId: String?): RetrofitRequest<BaseResult>

    @POST("api/v1/get-fans-team-detail-info")
    fun getFansTeamDetailInfo(@Query("roomId") roomId: String?, @Query("anchorId") anchorId: String?): RetrofitRequest<TrueLoveDetialInfoResult>

    @POST("api/v1/get-user-fans-team")
    fun getUserFansTeam(@Query("roomId") roomId: String?, @Query("anchorId") anchorId: String?): RetrofitRequest<TrueLoveUserListResult>

    @POST("api/v1/get-user-guard-list")
    fun getUserGuardList(@Query("roomId") roomId: String?, @Query("anchorId") anchorId: String?): RetrofitRequest<GuardListResult>

    @POST("api/v1/room-multi-play-online-list")
    fun roomMultiPlayOnlineList(@Query("page") page: Int?, @Query("pageSize") pageSize: Int?): RetrofitRequest<TFUserListResult>

    @POST("api/v1/room-multi-play-search")
    fun roomMultiPlaySearch(@Query("keyword") keyword: String?, @Query("page") page: Int?, @Query("pageSize") pageSize: Int?): RetrofitRequest<TFUserListResult>

    /**
     * roomId goes in the query and the invitation details go in the caller-built body.
     */
    @POST("api/v1/room-multi-play-invite")
    fun roomMultiPlayInvite(@Query("roomId") roomId: String?, @Body body: RequestBody): RetrofitRequest<RoomMultiPlayStatusResult>

    @POST("api/v1/room-multi-play-status")
    fun roomMultiPlayStatus(@Query("roomId") roomId: String?, @Query("id") id: String?): RetrofitRequest<RoomMultiPlayStatusResult>

    /**
     * mute is a Boolean query alongside two room ids; each null value is dropped on its own.
     */
    @POST("api/v1/room-multi-play-mute")
    fun roomMultiPlayMute(@Query("roomId") roomId: String?, @Query("opRoomId") opRoomId: String?, @Query("mute") mute: Boolean?): RetrofitRequest<BaseResult>

    @POST("api/v1/room-multi-play-exit")
    fun roomMultiPlayExit(@Query("roomId") roomId: String?): RetrofitRequest<BaseResult>

    /**
     * The body type CallListResult<RankUser> is kept whole, so each entry is parsed as RankUser.
     */
    @POST("api/v1/room-multi-rank")
    fun roomMultiRank(@Query("roomId") roomId: String?): RetrofitRequest<CallListResult<RankUser>>

    // matchmaking rooms

    @POST("api/v1/live-room-list")
    fun liveRoomList(@Query("type") type: Int?, @Query("cursor") cursor: String?, @Query("first") first: Boolean?): RetrofitRequest<LiveRoomListResult>

    /**
     * There is no roomId; the room returned is chosen by the server from the access token.
     */
    @POST("api/v1/my-room-info")
    fun myRoomInfo(): RetrofitRequest<MyRoomInfoResult>

    @POST("api/v1/live-room-open")
    fun liveRoomOpen(@Body body: RequestBody): RetrofitRequest<OpenRoomResult>

    @POST("api/v1/live-room-join")
    fun liveRoomJoin(@Body body: RequestBody): RetrofitRequest<CallResult<JoinRoomInfo>>

    @POST("api/v1/live-room-leave")
    fun liveRoomLeave(@Body body: RequestBody): RetrofitRequest<BaseResult>

    @POST("api/v1/live-room-close")
    fun liveRoomClose(): RetrofitRequest<BaseResult>

    @POST("api/v1/live-room-stay-event-post")
    fun liveRoomStayEventPost(): RetrofitRequest<BaseResult>

    @POST("api/v1/live-room-user-status")
    fun liveRoomUserStatus(@Query("userId") userId: Long?): RetrofitRequest<LiveRoomUserStatusResult>

    @POST("api/v1/matchmaker-apply")
    fun matchmakerApply(): RetrofitRequest<BaseResult>

    @POST("api/v1/matchmaking-room-apply-seat")
    fun matchmakingRoomApplySeat(@Body body: RequestBody): RetrofitRequest<BaseResult>

    /**
     * onlyCount is an optional Boolean query sent next to roomId.
     */
    @POST("api/v1/matchmaking-apply-seat-list")
    fun matchmakingApplySeatList(@Query("roomId") roomId: String?, @Query("onlyCount") onlyCount: Boolean?): RetrofitRequest<CallResult<MatchmakingApplySeatList>>

    @POST("api/v1/matchmaking-apply-stream-operate")
    fun matchmakingApplyStreamOperate(@Body body: RequestBody): RetrofitRequest<BaseResult>

    @POST("api/v1/matchmaking-room-send-invite-up-streamer")
    fun matchmakingRoomSendInviteUpStreamer(@Body body: RequestBody): RetrofitRequest<CallResult<MatchmakingSendInviteUpStreamer>>

    @POST("api/v1/matchmaking-invite-stream-operate")
    fun matchmakingInviteStreamOperate(@Body body: RequestBody): RetrofitRequest<BaseResult>

    /**
     * Four optional queries: any null among roomId, index, page and pageSize is omitted from the
     * URL.
     */
    @POST("api/v1/matchmaking-invite-up-streamer-list-viewers")
    fun matchmakingInviteUpStreamerListViewers(@Query("roomId") roomId: String?, @Query("index") index: Int?, @Query("page") page: Int?, @Query("pageSize") pageSize: Int?): RetrofitRequest<InviteUpStreamerListResult>

    @POST("api/v1/matchmaking-roomauto-invite-up-male-streamer")
    fun matchmakingRoomautoInviteUpMaleStreamer(@Query("roomId") roomId: String?): RetrofitRequest<BaseResult>

    @POST("api/v1/matchmaking-operation-down-streamer")
    fun matchmakingOperationDownStreamer(@Body body: RequestBody): RetrofitRequest<BaseResult>

    @POST("api/v1/matchmaking-update-auto-pass-apply-stream")
    fun matchmakingUpdateAutoPassApplyStream(@Query("roomId") roomId: String?, @Query("flag") flag: Boolean?): RetrofitRequest<BaseResult>

    @POST("api/v1/matchmaking-update-camera-state")
    fun matchmakingUpdateCameraState(@Body body: RequestBody): RetrofitRequest<BaseResult>

    @POST("api/v1/matchmaking-update-mic-state")
    fun matchmakingUpdateMicState(@Body body: RequestBody): RetrofitRequest<BaseResult>

    @POST("api/v1/matchmaking-mute")
    fun matchmakingMute(@Body body: RequestBody): RetrofitRequest<BaseResult>

    @POST("api/v1/matchmaking-cancel-mute")
    fun matchmakingCancelMute(@Body body: RequestBody): RetrofitRequest<BaseResult>

    @POST("api/v1/matchmaking-mute-status")
    fun matchmakingMuteStatus(@Query("roomId") roomId: String?, @Query("targetUserId") targetUserId: Long?): RetrofitRequest<CallResult<LiveRoomUserMuteStatus>>

    @POST("api/v1/matchmaking-set-manager")
    fun matchmakingSetManager(@Body body: RequestBody): RetrofitRequest<CallResult<LiveRoomSetManagerStatus>>

    @POST("api/v1/matchmaking-kick-out")
    fun matchmakingKickOut(@Body body: RequestBody): RetrofitRequest<BaseResult>

    /**
     * Uses a cursor string rather than page numbers; a null cursor sends only roomId.
     */
    @POST("api/v1/matchmaking-room-viewers")
    fun matchmakingRoomViewers(@Query("roomId") roomId: String?, @Query("cursor") cursor: String?): RetrofitRequest<CallResult<MatchmakingRoomOnlineViewers>>

    @POST("api/v1/matchmaking-my-viewer-info")
    fun matchmakingMyViewerInfo(@Query("roomId") roomId: String?): RetrofitRequest<CallResult<MatchmakingRoomOnlineViewer>>

    @POST("api/v1/matchmaking-share-room")
    fun matchmakingShareRoom(@Body body: RequestBody): RetrofitRequest<BaseResult>

    // customer service

    @Headers("tf-ignore-token:true")
    @POST("api/v1/get-cs-info")
    fun getCsInfo(@Query("userId") userId: Long?): RetrofitRequest<ExclusiveCSInfoResult>

    /**
     * Unlike get-cs-info above, this call lacks tf-ignore-token, so it needs an access token.
     */
    @POST("api/v1/cs-questions-all")
    fun csQuestionsAll(): RetrofitRequest<CsQuestionsAllResult>

    @POST("api/v1/query-question")
    fun queryQuestion(@Query("title") title: String?, @Query("page") page: Int?, @Query("pageSize") pageSize: Int?): RetrofitRequest<CsQuestionSearchResult>

    /**
     * id is a Long and action a String, both queries; a null in either is dropped.
     */
    @POST("api/v1/record-question-detail-action")
    fun recordQuestionDetailAction(@Query("id") id: Long?, @Query("action") action: String?): RetrofitRequest<BaseResult>

    /**
     * There are no parameters; the logs returned are those of the user behind the access token.
     */
    @POST("api/v1/query-user-banned-logs")
    fun queryUserBannedLogs(): RetrofitRequest<BannedLogResult>
}
