/*
 * Builds share requests for WeChat and QQ and copies invite links to the clipboard. Link shares
 * choose their title, description and cover in a fixed priority: an explicit RoomShareContent
 * first, then the current room from LiveRoomInfoManager when fromRoomFlag is set, and otherwise
 * the generic app text. The target URL falls back to getShareUrl when none is given. WeChat link
 * shares that involve a room first load the cover through getShareBitmapFromUrl and send only
 * inside its callback, so the request goes out after the thumbnail is set. QQ shares fill a Bundle
 * and report the outcome as toasts through an IUiListener.
 */
package com.garrenex.android.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.garrenex.android.App
import com.garrenex.android.R
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.image.GlideApp
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import java.io.File

object ShareUtil {

    private const val WX_APP_ID = "YOUR_WX_APP_ID"
    private const val QQ_APP_ID = "YOUR_QQ_APP_ID"

    /**
     * 微信分享链接
     * isFriends 是否分享给朋友
     * shareUrl 自定义分享链接
     * roomContent 房间分享特有内容，包含roomId、分享标题和封面
     * fromRoomFlag 是否来源于房间分享
     */
    fun onWeChatWebShare(isFriends: Boolean, shareUrl: String? = null, fromRoomFlag: Boolean = false, roomContent: RoomShareContent? = null) {
        // Each call creates a fresh API handle. The installed check runs first, so nothing is
        // built when WeChat is missing.
        val wxapi = WXAPIFactory.createWXAPI(App.instance, WX_APP_ID, true)
        if (!wxapi.isWXAppInstalled) {
            PromptUtils.showToast("请先安装微信后，再进行分享")
            return
        }
        val wxWebpage = WXWebpageObject()
        // An empty shareUrl is treated like null, so "" still gets the default invite page.
        if (shareUrl.isNullOrEmpty()) {
            wxWebpage.webpageUrl = getShareUrl()
        } else {
            wxWebpage.webpageUrl = shareUrl
        }

        val wxMediaMessage = WXMediaMessage(wxWebpage)

        // Room content takes priority over fromRoomFlag; when both are given, the current-room
        // live data is never read.
        if (roomContent != null) {
            wxMediaMessage.title = roomContent.title
            wxMediaMessage.description = "房间号：${roomContent.roomId}。来漫音直播，绽放你精彩的每一刻！"
        } else {
            if (!fromRoomFlag) {
                wxMediaMessage.title = "一起来漫音直播！"
                wxMediaMessage.description = "来漫音直播，绽放你精彩的每一刻！"
            } else {
                // When there is no current room, the elvis branch falls back to the generic title
                // and description.
                LiveRoomInfoManager.instance.currRoomInfoLiveData.value?.run {
                    wxMediaMessage.title = "${TFLoginInfoManager.instance.currentInfoLiveData.value?.nickName}：$title"
                    wxMediaMessage.description = "房间号：$id。来漫音直播，绽放你精彩的每一刻！"
                } ?: run {
                    wxMediaMessage.title = "一起来漫音直播！"
                    wxMediaMessage.description = "来漫音直播，绽放你精彩的每一刻！"
                }
            }
        }

        // Only room-related shares try a remote cover. The cover URL may still be null, in which
        // case getShareBitmapFromUrl answers null at once and the app icon is used instead.
        if (fromRoomFlag || roomContent != null) {
            val coverUrl = if (roomContent != null) {
                roomContent.cover
            } else {
                LiveRoomInfoManager.instance.currRoomInfoLiveData.value?.cover
            }
            // Sending happens inside the callback, so when the cover is loaded from a URL the
            // request runs later, after the load finishes. wxMediaMessage and wxapi are captured
            // by the lambda.
            getShareBitmapFromUrl(coverUrl) {
                if (it != null) {
                    wxMediaMessage.thumbData = Util.bmpToByteArray(it, true)
                } else {
                    val thumbBmp = BitmapFactory.decodeResource(App.instance.resources, R.drawable.app_icon)
                    wxMediaMessage.setThumbImage(thumbBmp)
                }
                val sendMessageToWX = SendMessageToWX.Req()
                // The transaction is the current time in milliseconds as text, so two sends within
                // the same millisecond share it.
                sendMessageToWX.transaction = System.currentTimeMillis().toString()
                sendMessageToWX.message = wxMediaMessage
                // isFriends true targets WXSceneTimeline; false targets WXSceneSession.
                sendMessageToWX.scene = if (isFriends) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
                wxapi.registerApp(WX_APP_ID)
                wxapi.sendReq(sendMessageToWX)
            }
        } else {
            // Non-room shares skip the network and attach the bundled app icon synchronously.
            val thumbBmp = BitmapFactory.decodeResource(App.instance.resources, R.drawable.app_icon)
            wxMediaMessage.setThumbImage(thumbBmp)
            val sendMessageToWX = SendMessageToWX.Req()
            sendMessageToWX.transaction = System.currentTimeMillis().toString()
            sendMessageToWX.message = wxMediaMessage
            sendMessageToWX.scene = if (isFriends) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
            wxapi.registerApp(WX_APP_ID)
            wxapi.sendReq(sendMessageToWX)
        }
    }

    /**
     * onGet receives null immediately for a null URL, and null on load failure or for a recycled
     * bitmap; otherwise it receives the result of BitmapUtils.zoomImg(resource, 0, 120).
     */
    fun getShareBitmapFromUrl(url: String?, onGet: ((Bitmap?) -> Unit)) {
        // Because onGet returns Unit, this both invokes the callback and leaves the method without
        // touching Glide.
        if (url == null) return onGet(null)
        // The load is bound to the application context, not to any screen's lifecycle.
        GlideApp.with(App.instance)
                .asBitmap()
                .load(url)
                .into(object : SimpleTarget<Bitmap>() {

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        onGet(null)
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // A recycled bitmap can't be drawn, so it is reported as null and the
                        // WeChat caller falls back to the app icon.
                        if (!resource.isRecycled) {
                            val bitmap = BitmapUtils.zoomImg(resource, 0, 120)!!
                            onGet(bitmap)
                        } else {
                            onGet(null)
                        }
                    }
                })
    }

    /**
     * QQ分享
     */
    fun onQQWebShare(activity: Activity, shareUrl: String? = null, fromRoomFlag: Boolean = false, roomContent: RoomShareContent? = null) {
        // The provider authority is derived from the package name; for example, package a.b gives
        // a.b.fileprovider.
        val fileAuthority = "${App.instance.packageName}.fileprovider"
        val mTencent = Tencent.createInstance(QQ_APP_ID, App.instance, fileAuthority)
        val params = Bundle()
        val appName = activity.resources.getString(R.string.app_name)
        params.putInt("req_type", 1)
        // Uses the same priority as the WeChat path. Only the room branches set imageUrl, so
        // generic shares carry no image.
        when {
            roomContent != null -> {
                params.putString("title", roomContent.title)
                params.putString("summary", "房间号：${roomContent.roomId}。来漫音直播，绽放你精彩的每一刻！")
                params.putString("imageUrl", roomContent.cover)
            }
            !fromRoomFlag -> {
                params.putString("title", "一起来漫音直播！")
                params.putString("summary", "来漫音直播，绽放你精彩的每一刻！")
            }
            else -> LiveRoomInfoManager.instance.currRoomInfoLiveData.value?.run {
                params.putString("title", "${TFLoginInfoManager.instance.currentInfoLiveData.value?.nickName}：$title")
                params.putString("summary", "房间号：$id。来漫音直播，绽放你精彩的每一刻！")
                params.putString("imageUrl", cover)
            } ?: run {
                params.putString("title", "一起来漫音直播！")
                params.putString("summary", "来漫音直播，绽放你精彩的每一刻！")
            }
        }
        // As in the WeChat path, an empty shareUrl falls back to the default invite page.
        if (shareUrl.isNullOrEmpty()) {
            params.putString("targetUrl", getShareUrl())
        } else {
            params.putString("targetUrl", shareUrl)
        }

        params.putString("appName", appName)
        // Results are shown as toasts. onError shows nothing if the error or its message is null,
        // and warnings are ignored.
        mTencent.shareToQQ(activity, params, object : IUiListener {

            override fun onComplete(response: Any?) {
                PromptUtils.showToast("分享成功")
            }

            override fun onCancel() {
                PromptUtils.showToast("取消分享")
            }

            override fun onError(uiError: UiError?) {
                uiError?.errorMessage?.run {
                    PromptUtils.showToast(this)
                }
            }

            override fun onWarning(p0: Int) {}
        })
    }

    /**
     * Shares a local image by its absolute path. Unlike the link share, no title or target URL is
     * set.
     */
    fun onQQImageShare(activity: Activity, file: File) {
        val fileAuthority = "${App.instance.packageName}.fileprovider"
        val mTencent = Tencent.createInstance(QQ_APP_ID, App.instance, fileAuthority)
        val appName = activity.resources.getString(R.string.app_name)
        val params = Bundle()
        params.putString("imageLocalUrl", file.absolutePath)
        params.putString("appName", appName)
        params.putString("share_qq_ext_str", "test")
        //一定要设置请求类型
        params.putInt("req_type", 5)
        mTencent.shareToQQ(activity, params, object : IUiListener {

            override fun onComplete(response: Any?) {
                PromptUtils.showToast("分享成功")
            }

            override fun onCancel() {
                PromptUtils.showToast("取消分享")
            }

            override fun onError(uiError: UiError?) {
                uiError?.errorMessage?.run {
                    PromptUtils.showToast(this)
                }
            }

            override fun onWarning(p0: Int) {}
        })
    }

    /**
     * path holds the bitmap to send. A null one shows the save-failed toast and returns before
     * WeChat is even checked.
     */
    fun onWeChatImgShare(path: Bitmap?, mIsShareFriend: Boolean) {
        if (path == null) {
            PromptUtils.showToast("图片保存失败！")
            return
        }
        val wxapi = WXAPIFactory.createWXAPI(App.instance, WX_APP_ID, true)
        if (!wxapi.isWXAppInstalled) {
            PromptUtils.showToast("请先安装微信后，再进行分享")
            return
        }
        // The bitmap itself is embedded in the message, and assigning mediaObject again sets the
        // same object the constructor received.
        val imgObj = WXImageObject(path)
        val msg = WXMediaMessage(imgObj)
        msg.mediaObject = imgObj
        val req = SendMessageToWX.Req().apply {
            transaction = System.currentTimeMillis().toString()
            message = msg
            // mIsShareFriend true targets WXSceneTimeline; false targets WXSceneSession.
            scene = if (mIsShareFriend) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        }
        wxapi.sendReq(req)
    }

    /**
     * 获取邀请码分享链接
     */
    fun getShareUrl(inviteCode: String? = null): String {
        return RoutePath.H5.getShareInvitePage(inviteCode)
    }

    /**
     * 获取房间邀请分享链接
     */
    fun getRoomShareUrl(inviteCode: String? = null, roomId: Long): String {
        return RoutePath.H5.getRoomShareInvitePage(inviteCode, roomId)
    }

    /**
     * 复制分享链接
     */
    fun shareAppLink() {
        val shareUrl = getShareUrl()
        val clipboard = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", shareUrl)
        clipboard.setPrimaryClip(clip)
        PromptUtils.showToast("复制成功")
    }

    /**
     * 房间内复制分享链接
     */
    fun shareAppLinkFromRoom(shareUrl: String) {
        val clipboard = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", shareUrl)
        clipboard.setPrimaryClip(clip)
        PromptUtils.showToast("复制成功")
    }

    /**
     * title is used as given, with no nickname prefix. roomId goes into the description. A null
     * cover makes the WeChat share use the app icon.
     */
    data class RoomShareContent(
            val title: String,
            val roomId: Long,
            val cover: String?
    )
}
