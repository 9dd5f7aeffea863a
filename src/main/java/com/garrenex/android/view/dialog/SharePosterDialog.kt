/*
 * Shows a share-poster dialog that pages through poster designs, each drawn with a QR code of the
 * share link and the invite code. The designs are either one decoded custom background or a
 * remotely configured picture list. Every action captures the poster on screen as a Bitmap through
 * getSharePosterBitmap. It then either saves the bitmap after a storage permission request, hands
 * it straight to a share call, or first writes it to a PNG file on the IO dispatcher. The binding
 * lives only between onCreateView and onDestroyView, so captures fail soft to a toast outside that
 * span.
 */
package com.garrenex.android.view.dialog

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.hjq.permissions.XXPermissions
import com.garrenex.android.R
import com.garrenex.android.databinding.DialogSharePosterBinding
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.ZXingUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.helper.PermissionInterceptor
import com.garrenex.android.helper.SharePosterManager
import com.garrenex.android.utils.ShareUtil
import com.garrenex.android.utils.appFilesDir
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * 分享海报弹框
 */
class SharePosterDialog(val shareUrl: String?, val inviteCode: String?, val base64Image: String? = null) :
    BaseDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, which nulls it so the view tree is not
     * kept after the view is destroyed.
     */
    private var binding: DialogSharePosterBinding? = null
    /**
     * Built once when the dialog object is constructed, as a 200x200 QR bitmap of shareUrl, and
     * shared by every poster page.
     */
    private val decodeBitmap = ZXingUtils.createQRCodeBitmap(shareUrl, 200, 200, null, null, "0", Color.BLACK, Color.WHITE)
    
    /**
     * Decoded at most once, on first read, which is when the adapter is built. A null result means
     * the remote picture list is used instead.
     */
    private val bgBitmap: Bitmap? by lazy {
        decodeBase64ToBitmap(base64Image)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSharePosterBinding.inflate(inflater, container, false)

        // Safe to force-unwrap because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.let {
            binding?.apply {
                // The run block returns the picture list so the start-page choice below can use
                // its size.
                val images = pagerPoster.run {
                    setIndicatorVisibility(View.GONE)
                    setAdapter(
                        ViewBindingSampleAdapter(
                            qrCodeBitmap = decodeBitmap,
                            inviteCode = inviteCode,
                            bgBitmap = bgBitmap
                        )
                    )
                    // 多页缩放样式
                    setPageStyle(8, 0.9f)
                    setPageMargin(4.dp2px())
                    setRevealWidth(57.dp2px())
                    // The placeholder entry yields exactly one page for the custom background, so
                    // no page shift follows.
                    val pictures: List<String> = if (bgBitmap != null) listOf("base64_bg") else NacosManager.nacosConfig.sharePosterPictures
                    if (pictures.isNotEmpty()) {
                        // Keeps every page within reach attached. With 3 pictures the limit is 3,
                        // so each page's view holder stays findable for capture. An empty list
                        // skips the call, since ViewPager2 rejects a limit of 0.
                        setOffScreenPageLimit(pictures.size)
                    }
                    create(pictures)
                    pictures
                }

                imageClose.setOnClickListener {
                    dismiss()
                }

                // clRoot fills the full-screen window, so a tap anywhere off the poster closes the
                // dialog.
                clRoot.setOnClickListener {
                    dismiss()
                }

                imageShareLink.setOnDebouncingClickListener {
                    XXPermissions.with(this@SharePosterDialog)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .interceptor(PermissionInterceptor("图片保存"))
                        .request { _, allGranted ->
                            if (allGranted) {
                                // Captured only after the grant, from whichever page is current at
                                // that moment.
                                val bitmap = getSharePosterBitmap()
                                if (bitmap == null) {
                                    PromptUtils.showToast("图片保存失败，请关闭页面重试")
                                    return@request
                                }
                                // The millisecond timestamp keeps each saved name distinct, e.g.
                                // tfshare1700000000000.png.
                                SharePosterManager.saveSharePoster(bitmap, "tfshare${System.currentTimeMillis()}.png")
                            } else {
                                PromptUtils.showToast("无存储权限，无法保存图片")
                            }
                        }
                }

                // 无本地背景时，默认从第二张图开始展示
                if (images.size > 1) {
                    // Index 1 is the second picture. With 3 remote pictures the pager opens on the
                    // middle one, so both neighbours peek in.
                    pagerPoster.currentItem = 1
                }

                imageWx.setOnDebouncingClickListener {
                    val bitmap = getSharePosterBitmap()
                    if (bitmap == null) {
                        PromptUtils.showToast("图片分享失败，请关闭页面重试")
                        return@setOnDebouncingClickListener
                    }
                    ShareUtil.onWeChatImgShare(bitmap, false)
                }

                // Uses a 500 ms debounce window, unlike the other buttons, which use the default.
                imageQQ.setOnDebouncingClickListener(500) {
                    val bitmap = getSharePosterBitmap()
                    if (bitmap == null) {
                        PromptUtils.showToast("图片分享失败，请关闭页面重试")
                        return@setOnDebouncingClickListener
                    }
                    // Tied to the view lifecycle, so the coroutine is cancelled if the view is
                    // destroyed mid-write.
                    viewLifecycleOwner.lifecycleScope.launch {
                        val imageFile = withContext(Dispatchers.IO) {
                            // The PNG encode and disk write run off the main thread; the share
                            // call then resumes on the main dispatcher.
                            val file = File(appFilesDir, "tfshare${System.currentTimeMillis()}.png")
                            FileOutputStream(file).use {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                            }
                            file
                        }
                        // The activity can be gone by the time the write finishes; in that case
                        // the share is skipped.
                        activity?.let {
                            ShareUtil.onQQImageShare(it, imageFile)
                        }
                    }
                }

                imageWxFriendCircle.setOnDebouncingClickListener {
                    val bitmap = getSharePosterBitmap()
                    if (bitmap == null) {
                        PromptUtils.showToast("图片分享失败，请关闭页面重试")
                        return@setOnDebouncingClickListener
                    }
                    ShareUtil.onWeChatImgShare(bitmap, true)
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog window exists only once the dialog is shown, so the attributes are applied
        // here on every resume rather than at creation.
        setWindowAttr()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * 获取当前 Banner 展示的海报 View 的 Bitmap
     */
    private fun getSharePosterBitmap(): Bitmap? {
        return try {
            val pagerPoster = binding?.pagerPoster ?: return null
            // vp_main is looked up inside the banner view. Its first child is taken as the
            // RecyclerView that ViewPager2 uses internally; a failed cast is caught below.
            val viewPager = pagerPoster.findViewById<ViewPager2>(R.id.vp_main) ?: return null
            val currentItem = viewPager.currentItem
            val recyclerView = viewPager.getChildAt(0) as RecyclerView
            // Null when the current page has no attached holder, for example before the first
            // layout.
            val holder = recyclerView.findViewHolderForAdapterPosition(currentItem)
                ?: return null
            val posterView = holder.itemView.findViewById<View>(R.id.clPosterRoot)
            // If the poster is not laid out yet, width or height is 0 and createBitmap throws,
            // which the catch turns into null. A 300x500 px poster gives a 600,000-byte ARGB_8888
            // bitmap.
            val bitmap = Bitmap.createBitmap(posterView.width, posterView.height, Bitmap.Config.ARGB_8888)
            posterView.draw(android.graphics.Canvas(bitmap))
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun decodeBase64ToBitmap(base64Str: String?): Bitmap? {
        if (base64Str.isNullOrEmpty()) {
            Log.w("SharePosterDialog", "decodeBase64ToBitmap: base64Str is null or empty")
            return null
        }
        Log.i("SharePosterDialog", "decodeBase64ToBitmap: base64Str length=${base64Str.length}")
        return try {
            // Drops a data-URI prefix by keeping everything after the first comma. For example,
            // "data:image/png;base64,AAAA" becomes "AAAA".
            val pureBase64 = if (base64Str.contains(",")) {
                base64Str.substring(base64Str.indexOf(",") + 1)
            } else {
                base64Str
            }
            val cleanBase64 = pureBase64.replace("\\s".toRegex(), "")  // 移除空白符
            Log.i("SharePosterDialog", "decodeBase64ToBitmap: pureBase64 length=${cleanBase64.length}")
            // Base64.DEFAULT would tolerate line breaks, but the whitespace was already stripped
            // above; malformed input throws IllegalArgumentException, which is caught.
            val decodedBytes = Base64.decode(cleanBase64, Base64.DEFAULT)
            Log.i("SharePosterDialog", "decodeBase64ToBitmap: decodedBytes size=${decodedBytes.size}")
            // Returns null, not an exception, when the bytes are not a decodable image.
            val result = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            Log.i("SharePosterDialog", "decodeBase64ToBitmap: bitmap=${result?.width}x${result?.height}")
            result
        } catch (e: Exception) {
            Log.e("SharePosterDialog", "decodeBase64ToBitmap: decode failed", e)
            null
        }
    }

    private fun setWindowAttr() {
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.AnimationDialog)
            // No dimming and a transparent background, so only the layout's own views show over
            // the screen.
            setDimAmount(0f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
