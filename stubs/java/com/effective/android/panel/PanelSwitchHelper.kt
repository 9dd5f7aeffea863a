/*
 * Stands in for PanelSwitchHelper: switches the fragment's PanelSwitchLayout between three states:
 * nothing open, the soft keyboard for its input field, or one of its panels (opened and closed by
 * the panel's trigger view; opening one hides the keyboard). The listeners hear each keyboard and
 * panel opening; back closes whatever is open.
 */
package com.effective.android.panel

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.effective.android.panel.view.PanelSwitchLayout
import com.effective.android.panel.view.panel.PanelContainer
import com.effective.android.panel.view.panel.PanelView

class PanelSwitchHelper private constructor(private val builder: Builder) {

    private var layout: PanelSwitchLayout? = null
    private var container: PanelContainer? = null
    private var input: EditText? = null
    private var openPanel: PanelView? = null
    private var keyboardOpen = false

    val isResetState: Boolean
        get() = openPanel == null && !keyboardOpen

    class Builder(private val fragment: Fragment) {
        internal val scrollMeasurers = mutableListOf<ContentScrollMeasurerBuilder>()
        internal val panelListeners = mutableListOf<OnPanelChangeListenerBuilder>()
        internal var log = false
        internal val view: View? get() = fragment.view

        fun addContentScrollMeasurer(block: (ContentScrollMeasurerBuilder) -> Unit) = apply {
            scrollMeasurers += ContentScrollMeasurerBuilder().also(block)
        }

        fun addPanelChangeListener(block: OnPanelChangeListenerBuilder.() -> Unit) = apply {
            panelListeners += OnPanelChangeListenerBuilder().apply(block)
        }

        fun logTrack(enable: Boolean) = apply { log = enable }

        fun build() = PanelSwitchHelper(this).also { it.wire() }
    }

    /**
     * How far the content would scroll when the keyboard or a panel opens, and which view. Kept only:
     * here the content shrinks above the open panel instead, so nothing is scrolled.
     */
    class ContentScrollMeasurerBuilder {
        internal var distance: (Int) -> Int = { it }
        internal var viewId: () -> Int = { View.NO_ID }

        fun getScrollDistance(block: (Int) -> Int) {
            distance = block
        }

        fun getScrollViewId(block: () -> Int) {
            viewId = block
        }
    }

    class OnPanelChangeListenerBuilder {
        internal var keyboard: () -> Unit = {}
        internal var panel: (PanelView?) -> Unit = {}

        fun onKeyboard(block: () -> Unit) {
            keyboard = block
        }

        fun onPanel(block: (PanelView?) -> Unit) {
            panel = block
        }
    }

    /** Finds the layout's parts once the fragment has its view, and hooks up the triggers. */
    private fun wire(): Boolean {
        if (layout != null) return true
        val root = builder.view ?: return false
        val switchLayout = find(root, PanelSwitchLayout::class.java) ?: return false
        layout = switchLayout
        container = find(switchLayout, PanelContainer::class.java)
        input = find(switchLayout, EditText::class.java)
        container?.visibility = View.GONE
        container?.let { c ->
            for (i in 0 until c.childCount) {
                val panel = c.getChildAt(i) as? PanelView ?: continue
                panel.visibility = View.GONE
                switchLayout.findViewById<View>(panel.bindingTriggerViewId)?.setOnClickListener {
                    if (openPanel === panel) toKeyboardState() else toPanelState(panel)
                }
            }
        }
        input?.setOnClickListener { toKeyboardState() }
        input?.setOnFocusChangeListener { _, focused -> if (focused && openPanel != null) toKeyboardState() }
        return true
    }

    fun toKeyboardState() {
        if (!wire()) return
        showPanel(null)
        val field = input ?: return
        field.requestFocus()
        imm(field.context).showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
        keyboardOpen = true
        track("keyboard")
        builder.panelListeners.forEach { it.keyboard() }
    }

    fun resetState() {
        if (!wire()) return
        hideKeyboard()
        showPanel(null)
        track("reset")
    }

    /** Closes the keyboard or panel that is open; false when none is (back is not used up). */
    fun hookSystemBackByPanelSwitcher(): Boolean {
        if (isResetState) return false
        resetState()
        return true
    }

    private fun toPanelState(panel: PanelView) {
        hideKeyboard()
        showPanel(panel)
        track("panel ${panel.id}")
        builder.panelListeners.forEach { it.panel(panel) }
    }

    private fun showPanel(panel: PanelView?) {
        openPanel = panel
        container?.let { c ->
            for (i in 0 until c.childCount) c.getChildAt(i).visibility = if (c.getChildAt(i) === panel) View.VISIBLE else View.GONE
            c.visibility = if (panel == null) View.GONE else View.VISIBLE
        }
    }

    private fun hideKeyboard() {
        input?.let { imm(it.context).hideSoftInputFromWindow(it.windowToken, 0) }
        keyboardOpen = false
    }

    private fun track(state: String) {
        if (builder.log) Log.d("PanelSwitchHelper", "state: $state")
    }

    private fun imm(context: Context) = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }
}
