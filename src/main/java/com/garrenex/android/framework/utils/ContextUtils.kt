/*
 * Helpers that need a context or a view: finding the activity behind a context, opening a chat or
 * a link, screen size and version values, inflating a screen's view binding from its generic type
 * argument, and saving a bitmap into the photo album.
 */
package com.garrenex.android.framework.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import java.lang.reflect.ParameterizedType

/**
 * The activity a context belongs to, unwrapping ContextWrappers, or null.
 */
fun scanForActivity(context: Context?): Activity? {
    var ctx = context
    while (ctx != null) {
        if (ctx is Activity) return ctx
        ctx = (ctx as? ContextWrapper)?.baseContext
    }
    return null
}

/**
 * Opens the chat screen for an IM target id; an empty id does nothing.
 */
fun Context.navigateConversation(targetId: String?, type: Conversation.ConversationType = Conversation.ConversationType.PRIVATE, extras: Bundle? = null) {
    if (targetId.isNullOrEmpty()) return
    RouteUtils.routeToConversationActivity(this, type, targetId, extras)
}

@JvmName("navigateConversationWith")
fun navigateConversation(context: Context?, targetId: String?, type: Conversation.ConversationType = Conversation.ConversationType.PRIVATE, extras: Bundle? = null) {
    context?.navigateConversation(targetId, type, extras)
}

/**
 * Opens a link with whichever app views it, such as the browser.
 */
fun Context.toActionView(url: String?) {
    if (url.isNullOrEmpty()) return
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        LogUtils.e("toActionView", "no app for $url", e)
    }
}

@JvmName("toActionViewWith")
fun toActionView(context: Context?, url: String?) {
    context?.toActionView(url)
}

val screenWidth: Int
    get() = getScreenWidth()

val screenHeight: Int
    get() = getScreenHeight()

val appVersionName: String
    get() = getAppVersionName()

/**
 * Inflates the ViewBinding named by the first ViewBinding type argument of owner's class (or of
 * one of its superclasses) through that binding's static inflate method.
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateWithGeneric(owner: Any, inflater: LayoutInflater): VB =
    bindingClass(owner).getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateWithGeneric(owner: Any, inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB =
    bindingClass(owner).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, attachToParent) as VB

private fun bindingClass(owner: Any): Class<*> {
    var cls: Class<*>? = owner.javaClass
    while (cls != null) {
        (cls.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
            if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
        }
        cls = cls.superclass
    }
    throw IllegalArgumentException("no ViewBinding type argument on ${owner.javaClass.name}")
}

/**
 * Saves the bitmap as a JPEG in the pictures album (under relativePath when given) and returns its
 * Uri, or null when it could not be written.
 */
fun Bitmap.saveToAlbum(context: Context, fileName: String, relativePath: String?, quality: Int): Uri? {
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + (relativePath?.let { "/$it" } ?: ""))
    }
    val resolver = context.contentResolver
    var inserted: Uri? = null
    return try {
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        inserted = uri
        val written = resolver.openOutputStream(uri)?.use { compress(Bitmap.CompressFormat.JPEG, quality, it) } ?: false
        if (written) uri else {
            resolver.delete(uri, null, null)
            null
        }
    } catch (e: Exception) {
        LogUtils.e("saveToAlbum", fileName, e)
        inserted?.let { runCatching { resolver.delete(it, null, null) } }
        null
    }
}

@JvmName("dp2pxOf")
fun Int.dp2px(): Int = dp2px(this)

@JvmName("dp2pxOf")
fun Float.dp2px(): Float = dp2px(this)

@JvmName("px2dpOf")
fun Int.px2dp(): Int = px2dp(this)
