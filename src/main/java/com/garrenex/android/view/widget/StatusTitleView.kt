/*
 * Wraps a page view in an inflated layout that holds a title bar (flTitle) and a content frame
 * (flContent). The setTitleWrap helpers later show, hide or retitle that bar by looking up flTitle
 * by id. Both return quietly when the hierarchy has no flTitle.
 */
package com.garrenex.android.view.widget

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.garrenex.android.R

/**
 * 将页面内容包装进带标题栏的布局
 */
fun wrapStatusTitleView(child: View, title: String? = null, backAction: (() -> Unit)? = null): View {
    // The layout is inflated with no parent, so XML layout params on its root do not take effect
    // until the caller attaches it.
    val root = LayoutInflater.from(child.context).inflate(R.layout.view_wrapper, null)
    val titleLayout = root.findViewById<FrameLayout>(R.id.flTitle)
    // A null title hides the bar and attaches no back listener, while an empty string shows the
    // bar with empty text.
    if (title == null) {
        titleLayout.visibility = View.GONE
    } else {
        titleLayout.visibility = View.VISIBLE
        titleLayout.findViewById<TextView>(R.id.textTitle)?.text = title
        titleLayout.findViewById<ImageView>(R.id.imageBack)?.setOnClickListener {
            // With a null backAction, a click on the back image does nothing.
            backAction?.invoke()
        }
    }
    root.findViewById<FrameLayout>(R.id.flContent)
        .addView(child, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    return root
}

@JvmName("wrapStatusTitleViewOf")
fun View.wrapStatusTitleView(title: String? = null, backAction: (() -> Unit)? = null) = wrapStatusTitleView(this, title, backAction)

/**
 * [wrapStatusTitleView]方法创建并设置的头布局修改方法
 */
fun AppCompatActivity.setTitleWrap(title: String?) {
    // Searches the activity's whole hierarchy and uses the first flTitle found.
    val titleLayout = findViewById<FrameLayout>(R.id.flTitle) ?: return
    if (title == null) {
        titleLayout.visibility = View.GONE
    } else {
        titleLayout.visibility = View.VISIBLE
        // Only the title text changes; the back listener set by wrapStatusTitleView stays as it
        // was.
        titleLayout.findViewById<TextView>(R.id.textTitle).text = title
    }
}

/**
 * [wrapStatusTitleView]方法创建并设置的头布局修改方法
 */
fun View.setTitleWrap(title: String?) {
    // Works like the activity version but searches only this view and its descendants.
    val titleLayout = findViewById<FrameLayout>(R.id.flTitle) ?: return
    if (title == null) {
        titleLayout.visibility = View.GONE
    } else {
        titleLayout.visibility = View.VISIBLE
        titleLayout.findViewById<TextView>(R.id.textTitle).text = title
    }
}
