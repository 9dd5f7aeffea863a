/*
 * Declares the callbacks a conversation screen's title bar uses to ask its host for actions.
 */
package com.garrenex.android.view.widget

interface ConversationTitleListener {
    /**
     * 点击标题栏更多
     */
    fun clickTitleMore()

    /**
     * 显示亲密度弹窗
     */
    fun showIntimateLevelPop()

    /**
     * 显示对方资料弹窗
     */
    fun showUserInfoPop()

    /**
     * 关闭本页
     */
    fun activityFinish()
}
