/*
 * Shows party rooms as a two-column grid of cards. Rooms are fetched 15 per page, with
 * pull-to-refresh and more loaded when the grid is scrolled to its bottom. onCreateView builds the
 * whole view tree in code: a SwipeRefreshLayout around a FrameLayout that stacks the list above an
 * empty-state view. The refresh gesture, the scroll listener and the first display all call load,
 * which shares the page, busy and end flags and fills the items list that the Cards adapter reads.
 */
package com.garrenex.android.party

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.view.widget.EmptyDefaultView
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject

class PartyRoomListFragment : Fragment() {
    private val repository = PartyRepository()
    private val items = mutableListOf<JSONObject>()
    private lateinit var list: RecyclerView
    private lateinit var emptyView: EmptyDefaultView
    private lateinit var refresh: SwipeRefreshLayout
    /**
     * Last page loaded successfully; 0 until the first load completes.
     */
    private var page = 0
    /**
     * busy stops overlapping requests when scroll events keep firing during a fetch; end stops
     * load-more once no pages remain, though a reset ignores it.
     */
    private var busy = false
    private var end = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        refresh = SwipeRefreshLayout(requireContext())
        list = RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(context, 2)
            setPadding(dp(context, 10), dp(context, 7), dp(context, 10), 0)
            adapter = Cards()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only downward scrolls that have reached the bottom edge trigger a load-more,
                    // since canScrollVertically(1) is false there.
                    if (dy > 0 && !this@apply.canScrollVertically(1)) {
                        load(false)
                    }
                }
            })
        }

        emptyView = EmptyDefaultView(requireContext()).apply {
            setVerticalLocation(-dp2px(240))
            visibility = View.GONE
        }

        val content = FrameLayout(requireContext()).apply {
            addView(list, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            addView(emptyView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
        refresh.addView(content)
        // The list sits inside a FrameLayout, so the refresh layout is told directly whether the
        // list can still scroll up; otherwise pulling down mid-list could start a refresh.
        refresh.setOnChildScrollUpCallback { _, _ -> list.canScrollVertically(-1) }
        refresh.setOnRefreshListener { load(true) }
        return refresh
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        load(true)
    }

    fun load(reset: Boolean) {
        // Parsed as busy || (!reset && end), so a refresh is blocked only by an in-flight request.
        if (busy || !reset && end) return
        busy = true
        // After page 3 loads, a load-more asks for 4; a reset asks for 1, and page changes only
        // after a success.
        val wantedPage = if (reset) 1 else page + 1
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = repository.request(
                    "GET",
                    "/api/v1/homepage/funny-rooms?page=$wantedPage&size=15&status=1",
                ) as JSONObject
                val got = objects(response, "items")
                // Clearing only after the response arrives keeps old cards visible during a
                // refresh and intact if it fails.
                if (reset) {
                    items.clear()
                }
                items.addAll(got)
                page = wantedPage
                // A short page or a reached total_page means there is nothing more to load
                end = got.size < 15 || response.optInt("total_page", Int.MAX_VALUE) <= wantedPage
                list.adapter?.notifyDataSetChanged()
                emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            } catch (error: Exception) {
                // Cancellation, for example when the view is destroyed, is rethrown so the
                // coroutine stops without a toast.
                if (error is CancellationException) {
                    throw error
                }
                Toast.makeText(context, error.message ?: "派对房加载失败，请重试", Toast.LENGTH_SHORT).show()
            } finally {
                busy = false
                refresh.isRefreshing = false
            }
        }
    }

    private inner class Cards : RecyclerView.Adapter<Card>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Card {
            val context = parent.context
            // Card width is the screen width minus 35dp, halved; the height is 1.16 times that.
            // With a 1080 px screen at density 3: (1080 - 105) / 2 = 487, height 564.
            val width = (context.resources.displayMetrics.widthPixels - dp(context, 35)) / 2
            val frame = FrameLayout(context).apply {
                background = rounded(0xFF24123D.toInt(), dp(context, 8).toFloat())
                clipToOutline = true
                layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, (width * 1.16).toInt()).apply {
                    setMargins(dp(context, 4), 0, dp(context, 3), dp(context, 7))
                }
            }
            return Card(frame)
        }

        override fun getItemCount() = items.size
        override fun onBindViewHolder(holder: Card, position: Int) = holder.bind(items[position])
    }

    private inner class Card(val frame: FrameLayout) : RecyclerView.ViewHolder(frame) {
        private val image = ImageView(frame.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        private val kind = label(frame.context, "", 12f).apply {
            gravity = Gravity.LEFT
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        private val title = label(frame.context, "", 13f).apply {
            gravity = Gravity.LEFT
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

        init {
            frame.addView(image, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            // A 54dp translucent strip pinned to the bottom holds the type and title over the
            // cover.
            frame.addView(
                LinearLayout(frame.context).apply {
                    orientation = LinearLayout.VERTICAL
                    setBackgroundColor(0x8C000000.toInt())
                    setPadding(dp(context, 8), dp(context, 6), dp(context, 8), 0)
                    addView(kind, LinearLayout.LayoutParams(MATCH_PARENT, dp(frame.context, 17)))
                    addView(
                        title,
                        LinearLayout.LayoutParams(MATCH_PARENT, dp(frame.context, 19)).apply {
                            topMargin = dp(frame.context, 4)
                        },
                    )
                },
                FrameLayout.LayoutParams(MATCH_PARENT, dp(frame.context, 54), Gravity.BOTTOM),
            )
        }

        fun bind(room: JSONObject) {
            val details = room.optJSONObject("funny_room_data")
            // A missing funny_room_data object or an unknown type falls to the else label.
            kind.text = when (details?.optString("type")) {
                "GUILD" -> "公会派对厅"
                "PERFORM" -> "官方派对厅"
                else -> "派对房（类型未提供）"
            }
            title.text = room.optString("title").ifBlank { "房间名称未提供" }
            // A blank cover falls back to the user's avatar, if there is one.
            Glide.with(frame)
                .load(room.optString("cover").ifBlank { room.optJSONObject("user")?.optString("avatar") })
                .into(image)
            // The listener is replaced on every bind, so a recycled card opens the room it now
            // shows.
            frame.setOnClickListener {
                // The nested id wins when positive, else the top-level id; if both are zero or
                // missing, the tap does nothing.
                val roomId = details?.optLong("id")?.takeIf { it > 0 } ?: room.optLong("id")
                if (roomId > 0) {
                    startActivity(Intent(requireContext(), PartyRoomActivity::class.java).putExtra("room_id", roomId))
                }
            }
        }
    }
}
