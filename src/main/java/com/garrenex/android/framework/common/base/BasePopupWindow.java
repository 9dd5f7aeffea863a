/*
 * Base for popups whose content comes from a subclass layout id. The constructor inflates and
 * pre-measures that view, applies wrap-content, non-focusable defaults, then calls
 * optionAfterInit. Every show path first resolves the host Activity from mContext with
 * scanForActivity and does nothing when that Activity is missing or finishing, so subclasses can
 * call them without their own lifecycle checks.
 */
package com.garrenex.android.framework.common.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garrenex.android.framework.utils.ContextUtilsKt;
import com.garrenex.android.framework.utils.LogUtils;

public abstract class BasePopupWindow extends PopupWindow {
    private static final String TAG = "BasePopupWindow";
    protected Context mContext;
    protected View mRootView;

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
        // getLayoutId is called from this super constructor, before subclass fields are assigned,
        // so its return value must not depend on them.
        mRootView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        if (mRootView != null) {
            setContentView(mRootView);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mRootView.setLayoutParams(layoutParams);
            // Measuring with UNSPECIFIED gives the view its natural size, so getMeasuredWidth and
            // getMeasuredHeight can be used for offsets before the popup is shown.
            mRootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the popup does not take key focus from the window underneath.
        setFocusable(false);
        setBackgroundDrawable(null);
        setOutsideTouchable(false);
        setTouchable(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Runs after all the defaults above, so a subclass override here wins; like getLayoutId,
        // it runs before the subclass constructor body.
        optionAfterInit();
    }

    protected void optionAfterInit() {

    }

    protected abstract int getLayoutId();

    /**
     * Sets the alpha of the whole host Activity window, for example 0.5f to dim what lies behind
     * the popup. This class never resets it, so callers restore 1f themselves. Nothing happens if
     * no Activity is found.
     */
    protected void bgAlpha(float bgAlpha) {
        Activity activity = ContextUtilsKt.scanForActivity(mContext);
        if (activity != null) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = bgAlpha;
            window.setAttributes(lp);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Showing is skipped silently when inflation gave no view or the anchor is null.
        if (mRootView == null || anchor == null) {
            return;
        }
        Activity activity = ContextUtilsKt.scanForActivity(mContext);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        LogUtils.i(TAG, this.getClass().getSimpleName() + "showAsDropDown");
        if (mRootView == null || anchor == null) {
            return;
        }
        Activity activity = ContextUtilsKt.scanForActivity(mContext);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        LogUtils.i(TAG, this.getClass().getSimpleName() + "showAsDropDown");
        if (mRootView == null || anchor == null) {
            return;
        }
        Activity activity = ContextUtilsKt.scanForActivity(mContext);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        LogUtils.i(TAG, this.getClass().getSimpleName() + "showAtLocation");
        if (mRootView == null || parent == null) {
            return;
        }
        Activity activity = ContextUtilsKt.scanForActivity(mContext);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
    }


    /**
     * 弹窗消失，仅在弹窗显示时处理
     */
    @Override
    public void dismiss() {
        LogUtils.i(TAG, this.getClass().getSimpleName() + "dismiss");
        // If the popup is not showing, the call does nothing. A finishing host still dismisses it,
        // so the popup window is not left attached after the Activity is gone.
        if (this.isShowing()) {
            super.dismiss();
        }
    }

    /**
     * 校验Context
     *
     * @return Activity为空或正在结束时返回true
     */
    public boolean checkContextNull() {
        Activity activity = ContextUtilsKt.scanForActivity(mContext);
        if (activity == null || activity.isFinishing()) {
            return true;
        } else {
            return false;
        }
    }

}
