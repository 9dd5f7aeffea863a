/*
 * Runs the first entry whose label equals the hit's text; a null hit or unmatched text runs
 * nothing.
 */
package com.garrenex.android.party

/**
 * 菜单项分发：按选中项的文本找到对应条目并执行其动作
 */
internal class EntryDispatcher(
    private val entries: List<Pair<String, () -> Unit>>,
) : (Pair<Int, String>?) -> Unit {
    override fun invoke(hit: Pair<Int, String>?) {
        entries.firstOrNull { it.first == hit?.second }?.second?.invoke()
    }
}
