/*
 * Stands in for BannerViewPager: a ViewPager2 over the pages of a BaseBannerAdapter, looping (by
 * default) and turning every `interval` ms while autoPlay is on and its lifecycle is resumed, with
 * an indicator that follows the page: its own at the bottom centre, or the view given. Positions
 * reported to the listeners and callbacks are item indexes.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.utils.BannerUtils;
import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.base.BaseIndicatorView;
import com.zhpan.indicator.option.IndicatorOptions;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout implements DefaultLifecycleObserver {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IndicatorOptions indicatorOptions = new IndicatorOptions();
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private final CompositePageTransformer transformers = new CompositePageTransformer();
    private BaseBannerAdapter<T> adapter;
    private BaseIndicatorView indicator;
    private boolean ownIndicator, autoPlay = true, canLoop = true, resumed = true;
    private int interval = 3000, scrollDuration, indicatorVisibility = VISIBLE;
    private int[] indicatorMargin;
    private OnPageClickListener pageClickListener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || adapter.data.size() <= 1) return;
            int next = pager.getCurrentItem() + 1;
            pager.setCurrentItem(next >= adapter.getItemCount() ? 0 : next, next < adapter.getItemCount());
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        pager.setId(context.getResources().getIdentifier("vp_main", "id", context.getPackageName()));   // as the library's layout names it
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setPageTransformer(transformers);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                int real = getCurrentItem();
                if (indicator != null) indicator.onPageSelected(real);
                for (ViewPager2.OnPageChangeCallback c : callbacks) c.onPageSelected(real);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // a finger on the pager holds the turning
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) stopLoop();
                else if (state == ViewPager2.SCROLL_STATE_IDLE) startLoop();
                for (ViewPager2.OnPageChangeCallback c : callbacks) c.onPageScrollStateChanged(state);
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) startLoop();
        else stopLoop();
        return this;
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    /** Kept for the caller; ViewPager2 scrolls at its own pace. */
    public int getScrollDuration() {
        return scrollDuration;
    }

    public BannerViewPager<T> setScrollDuration(int duration) {
        scrollDuration = duration;
        return this;
    }

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) adapter.pageClickListener = listener;
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        callbacks.add(callback);
        return this;
    }

    public BannerViewPager<T> setIndicatorView(BaseIndicatorView indicatorView) {
        if (ownIndicator) removeView(indicator);
        ownIndicator = false;
        indicator = indicatorView;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        if (indicator != null) indicator.setVisibility(visibility);
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        indicatorOptions.setIndicatorStyle(style);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normal, int checked) {
        indicatorOptions.setSliderColor(normal, checked);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normal, int checked) {
        indicatorOptions.setSliderWidth(normal, checked);
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        indicatorOptions.setSliderHeight(height);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        indicatorOptions.setSliderGap(gap);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderRadius(int radius) {
        indicatorOptions.setSliderRadius(radius);
        indicatorOptions.setSliderWidth(radius * 2).setSliderHeight(radius * 2);
        return this;
    }

    /** Margins of the banner's own indicator. */
    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMargin = new int[]{left, top, right, bottom};
        return this;
    }

    /** style 8: the pages beside the current one shrink to `scale`. */
    public BannerViewPager<T> setPageStyle(int style, float scale) {
        // Only style 8 is handled here. Any other style, such as the library's multi-page and
        // overlap styles, adds no transformer in this stub.
        if (style == 8) {
            transformers.addTransformer((page, position) -> {
                float s = 1 - (1 - scale) * Math.min(1f, Math.abs(position));
                page.setScaleY(s);
            });
        }
        return this;
    }

    public BannerViewPager<T> setPageMargin(int margin) {
        transformers.addTransformer(new MarginPageTransformer(margin));
        return this;
    }

    /** How much of the pages beside the current one shows. */
    public BannerViewPager<T> setRevealWidth(int width) {
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        list.setPadding(width, 0, width, 0);
        list.setClipToPadding(false);
        return this;
    }

    public BannerViewPager<T> setOffScreenPageLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
        return this;
    }

    public List<T> getData() {
        return adapter == null ? new ArrayList<>() : adapter.data;
    }

    public int getCurrentItem() {
        return adapter == null ? 0 : BannerUtils.getRealPosition(pager.getCurrentItem(), adapter.data.size());
    }

    public void setCurrentItem(int item) {
        int base = pager.getCurrentItem() - getCurrentItem();
        pager.setCurrentItem(base + item, false);
    }

    public void create(List<T> data) {
        if (adapter == null) throw new IllegalStateException("BannerViewPager: setAdapter before create");
        if (indicator == null) {
            IndicatorView own = new IndicatorView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            int dp8 = (int) (8 * getResources().getDisplayMetrics().density);
            if (indicatorMargin == null) lp.setMargins(0, 0, 0, dp8);
            else lp.setMargins(indicatorMargin[0], indicatorMargin[1], indicatorMargin[2], indicatorMargin[3]);
            addView(own, lp);
            indicator = own;
            ownIndicator = true;
        }
        if (!(indicator instanceof com.zhpan.bannerview.indicator.DrawableIndicator) && indicatorOptions.getSliderWidth() > 0) {
            indicator.setIndicatorOptions(indicatorOptions);
        }
        indicator.setVisibility(indicatorVisibility);
        adapter.canLoop = canLoop;
        adapter.pageClickListener = pageClickListener;
        pager.setAdapter(adapter);
        refreshData(data);
    }

    public void refreshData(List<T> data) {
        if (adapter == null) return;
        adapter.data.clear();
        if (data != null) adapter.data.addAll(data);
        adapter.notifyDataSetChanged();
        int size = adapter.data.size();
        pager.setCurrentItem(canLoop && size > 1 ? BannerUtils.getOriginalPosition(size) : 0, false);
        if (indicator != null) {
            indicator.setPageSize(size > 1 ? size : 0);
            indicator.notifyDataChanged();
            indicator.onPageSelected(0);
        }
        startLoop();
    }

    private void startLoop() {
        handler.removeCallbacks(turn);
        if (autoPlay && resumed && isAttachedToWindow() && adapter != null && adapter.data.size() > 1) {
            handler.postDelayed(turn, interval);
        }
    }

    private void stopLoop() {
        handler.removeCallbacks(turn);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        resumed = true;
        startLoop();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        resumed = false;
        stopLoop();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        stopLoop();
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
