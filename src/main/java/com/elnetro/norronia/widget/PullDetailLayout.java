/*
 * Stacks its first two children vertically, each as tall as the layout, and shows one at a time
 * through its scroll offset: 0 for the first, the measured height for the second.
 * onInterceptTouchEvent takes over a drag once the showing child can't scroll further toward the
 * other page, and onTouchEvent follows the finger. On release, scrollToPage settles on a page,
 * animated by the Scroller through computeScroll. status changes only in scrollToPage, which also
 * tells the listener.
 */
package com.elnetro.norronia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上拉查看详情的两页布局：第一个子 View 是商品信息，第二个是详情，各占满一屏，上下排列。
 * 第一页滑到底后继续上拉超过阈值即打开详情（OPEN），详情滑到顶后继续下拉即收起（CLOSE）。
 */
public class PullDetailLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /** 每个触摸事件都会先回调给它 */
    public interface TouchEventListener {
        void onTouch(MotionEvent event);
    }

    /** 拖动超过高度的这一比例才切换页 */
    private static final float THRESHOLD = 0.2f;

    private final Scroller scroller;
    private final int touchSlop;
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener onSlideDetailsListener;
    private TouchEventListener touchEventListener;
    private float downY;
    private float lastY;
    private boolean dragging;

    public PullDetailLayout(Context context) {
        this(context, null);
    }

    public PullDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.onSlideDetailsListener = listener;
    }

    public void setTouchEventListener(TouchEventListener listener) {
        this.touchEventListener = listener;
    }

    public Status getStatus() {
        return status;
    }

    public void smoothOpen(boolean smooth) {
        scrollToPage(Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        scrollToPage(Status.CLOSE, smooth);
    }

    private void scrollToPage(Status target, boolean smooth) {
        int destY = target == Status.OPEN ? getMeasuredHeight() : 0;
        // Stopping a running animation first keeps it from overriding the new scroll target.
        scroller.forceFinished(true);
        if (smooth) {
            scroller.startScroll(0, getScrollY(), 0, destY - getScrollY());
            postInvalidateOnAnimation();
        } else {
            scrollTo(0, destY);
        }
        // status changes at once, before a smooth scroll ends. The listener hears only real
        // changes, so closing a closed layout is silent.
        if (status != target) {
            status = target;
            if (onSlideDetailsListener != null) {
                onSlideDetailsListener.onStatucChanged(target);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current offset and asks for another frame until the
        // animation is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured with the layout's own specs; onLayout then gives each the full
        // layout height regardless.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int top = 0;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).layout(0, top, r - l, top + height);
            top += height;
        }
        // After a size change the offset is reset so the current page stays fully in view; with
        // height 1000, an open layout sits at 1000.
        if (changed) {
            scrollTo(0, status == Status.OPEN ? height : 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchEventListener != null) {
            touchEventListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** 当前页已滑到边缘（信息页到底、详情页到顶）且手指朝另一页方向移动时拦截 */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    // dy < 0 means the finger moved up. For that, the first child must be at its
                    // bottom while closed; for a downward move, the second child must be at its
                    // top while open.
                    View current = getChildAt(status == Status.OPEN ? 1 : 0);
                    if (status == Status.CLOSE && dy < 0 && current != null && !current.canScrollVertically(1)
                            || status == Status.OPEN && dy > 0 && current != null && !current.canScrollVertically(-1)) {
                        dragging = true;
                        // lastY restarts here so the first drag step in onTouchEvent doesn't jump
                        // by the slop already moved.
                        lastY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down keeps the rest of the gesture here when no child takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The scroll follows the finger: moving it up 30 pixels raises scrollY by 30, and
                // the clamp keeps it between the two pages.
                int y = (int) (getScrollY() + lastY - ev.getY());
                scrollTo(0, Math.max(0, Math.min(getMeasuredHeight(), y)));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                int base = status == Status.OPEN ? getMeasuredHeight() : 0;
                // With height 1000 the threshold is 200: a closed layout dragged to 250 opens, and
                // one dragged to 150 snaps back to 0.
                boolean switchPage = Math.abs(getScrollY() - base) > getMeasuredHeight() * THRESHOLD;
                Status target = switchPage ? (status == Status.OPEN ? Status.CLOSE : Status.OPEN) : status;
                scrollToPage(target, true);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
