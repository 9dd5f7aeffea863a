/*
 * Shows a pager of emoticon tabs, taken from the Rong extension config for one conversation, and
 * sends what those tabs emit into the chat fragment's input field. bindFragment refills the tab
 * map, tells the adapter to rebuild, then subscribes to each tab's editInfo using the fragment's
 * view lifecycle. A "delete" value becomes a backspace key event, and any other value is inserted
 * at the cursor. The adapter reads the same map instance the board fills, so it must be notified
 * after every change. Call bindFragment only once the fragment's view exists, since it observes
 * viewLifecycleOwner.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.garrenex.android.databinding.LayoutEmoticonBoardBinding
import com.garrenex.android.ui.conversation.fragment.BaseChatFragment
import io.rong.imkit.conversation.extension.RongExtensionManager
import io.rong.imkit.conversation.extension.component.emoticon.EmojiTab
import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab

class EmoticonBoard @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Lays the grouped tabs out as one run of pages, in map order and then list order. Example:
     * groups holding 2 and 1 tabs give 3 pages, and page 2 is the first tab of the second group.
     */
    private class TabPagerAdapter(private val mEmotionTabs: Map<String, List<IEmoticonTab>>) : PagerAdapter() {
        override fun getCount(): Int {
            if (mEmotionTabs.isEmpty()) {
                return 0
            }
            var pageCount = 0
            for (tabs in mEmotionTabs.values) {
                pageCount += tabs.size
            }
            return pageCount
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view === any
        }

        /**
         * The tab builds its own page view. That view is attached and also returned as the page
         * key, which isViewFromObject then matches by identity.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val tab = getTab(position)
            val view = tab.obtainTabPager(container.context, container)
            container.addView(view)
            return view!!
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
        }

        /**
         * Keys that are EmojiTab report position 0. Every other key reports POSITION_NONE, so
         * notifyDataSetChanged destroys that page and builds it again.
         */
        override fun getItemPosition(any: Any): Int {
            return if (any is EmojiTab) {
                0
            } else POSITION_NONE
        }

        private fun getTab(position: Int): IEmoticonTab {
            return allTabs[position]
        }

        /**
         * The list is rebuilt on every access, so each getTab walks all groups. position must be
         * below getCount or the indexing throws.
         */
        private val allTabs: List<IEmoticonTab>
            get() {
                val tabs: Collection<List<IEmoticonTab>> = mEmotionTabs.values
                var total: MutableList<IEmoticonTab> = ArrayList()
                for (realTabs in tabs) {
                    for (i in realTabs.indices) {
                        total.add(realTabs[i])
                    }
                }
                return total
            }
    }

    private val binding: LayoutEmoticonBoardBinding
    /**
     * Backed by a LinkedHashMap, so iteration keeps insertion order, and that order fixes the page
     * order. The same instance is handed to mTabAdapter.
     */
    private val mEmotionTabs: HashMap<String, List<IEmoticonTab>> = LinkedHashMap()
    private val mTabAdapter = TabPagerAdapter(mEmotionTabs)

    init {
        orientation = VERTICAL
        binding = LayoutEmoticonBoardBinding.inflate(LayoutInflater.from(context), this)
        binding.rcViewPager.setAdapter(mTabAdapter)
        binding.rcViewPager.setOffscreenPageLimit(6)
    }

    fun bindFragment(fragment: BaseChatFragment) {
        val tabSource: MutableMap<String, MutableList<IEmoticonTab>> =
            RongExtensionManager.getInstance().extensionConfig.getEmoticonTabs(fragment.conversationType, fragment.targetId)
        // Clearing first drops tabs left over from an earlier conversation before the new ones are
        // added.
        mEmotionTabs.clear()
        mEmotionTabs.putAll(tabSource)
        mTabAdapter.notifyDataSetChanged()
        for (tabs in mEmotionTabs.values) {
            if (tabs.isNotEmpty()) {
                for (tab in tabs) {
                    // Each bindFragment call adds another observer per tab, tied to
                    // fragment.viewLifecycleOwner.
                    tab.editInfo?.observe(fragment.viewLifecycleOwner) {
                        if (it == "delete") {
                            // A synthetic ACTION_DOWN DEL makes the EditText delete before the
                            // cursor, the same way a backspace key does.
                            fragment.bindingNull?.viewInputContainer?.editConversationPp?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        } else {
                            // Inserting at selectionStart puts the emoticon at the cursor instead
                            // of at the end of the text.
                            val index = fragment.bindingNull?.viewInputContainer?.editConversationPp?.selectionStart
                            fragment.bindingNull?.viewInputContainer?.editConversationPp?.text?.insert(index!!, it)
                        }
                    }
                }
            }
        }
        // Sends the same backspace event as a "delete" value coming from a tab.
        binding.imageEmojiDelete.setOnClickListener {
            fragment.bindingNull?.viewInputContainer?.editConversationPp?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        }
    }


}
