// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
// FrameLayout around one content view. Pulling the content down past its top refreshes, pulling it up
// past its end (or scrolling to its end, with auto load more) loads more; each calls the listener and
// holds its state until finishRefresh() / finishLoadMore().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshInitializer defaultInitializer;
    private static DefaultRefreshHeaderCreator defaultHeaderCreator;

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private final int touchSlop;
    private final int threshold;
    private final RefreshHeader header;
    private final TextView footer;
    private SimpleMultiPurposeListener listener;
    private boolean enableAutoLoadMore = true, enableLoadMoreWhenContentNotFull;
    private int[] primaryColors;
    private boolean refreshing, loading;
    private int drag = IDLE;
    private float downY;

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        defaultInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    /**
     * Only the inflation constructor exists here, while SmartRefreshLayout can also be built from
     * code with a Context alone.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        if (defaultInitializer != null) defaultInitializer.initialize(context, this);
        RefreshHeader made = defaultHeaderCreator == null ? null : defaultHeaderCreator.createRefreshHeader(context, this);
        // With no creator set, this falls back to ClassicsHeader, while SmartRefreshLayout 1.x
        // defaults to BezierRadarHeader.
        header = made != null ? made : new ClassicsHeader(context);
        if (primaryColors != null) header.setPrimaryColors(primaryColors);
        // The footer is a plain TextView here and no footer creator is asked, while
        // SmartRefreshLayout builds a RefreshFooter, which is BallPulseFooter by default in 1.x.
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setMinHeight(threshold);
        footer.setText("正在加载...");
    }

    /** Sets the listener that pulls and auto load more call. */
    public SmartRefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener l) {
        listener = l;
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addIndicators();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addIndicators();
    }

    /** Header and footer go after the content, so they are drawn over it; hidden until needed. */
    private void addIndicators() {
        if (header.getView().getParent() != null) return;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        header.getView().setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
        View content = content();
        if (content != null) content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (enableAutoLoadMore && !v.canScrollVertically(1) && v.canScrollVertically(-1)) startLoadMore();
        });
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header.getView() && child != footer) return child;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loading) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                detectDrag(content, ev.getY() - downY);
                break;
        }
        return drag != IDLE;
    }

    /** A pull starts once the finger has moved past the slop while the content is at that end. */
    private void detectDrag(View content, float dy) {
        if (drag != IDLE || refreshing || loading) return;
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            drag = PULL_DOWN;
        } else if (dy < -touchSlop && !content.canScrollVertically(1) && canLoadMore()
                && (content.canScrollVertically(-1) || enableLoadMoreWhenContentNotFull)) {
            drag = PULL_UP;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                detectDrag(content, ev.getY() - downY);
                float offset = (ev.getY() - downY) / 2;
                if (drag == PULL_DOWN) {
                    offset = Math.max(0, offset);
                    header.getView().setVisibility(VISIBLE);
                    header.onPulling(offset >= threshold);
                } else if (drag == PULL_UP) {
                    offset = Math.min(0, offset);
                    footer.setVisibility(VISIBLE);
                    footer.setText(-offset >= threshold ? "释放立即加载" : "上拉加载更多");
                } else {
                    return true;
                }
                content.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = Math.abs(content.getTranslationY());
                int was = drag;
                drag = IDLE;
                if (was == PULL_DOWN && moved >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP) startRefresh();
                else if (was == PULL_UP && moved >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP) startLoadMore();
                else if (was != IDLE) reset(false);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canLoadMore() {
        if (listener == null) return false;
        try {
            return listener.getClass().getMethod("onLoadMore", RefreshLayout.class).getDeclaringClass()
                    != SimpleMultiPurposeListener.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private void startRefresh() {
        if (refreshing || loading) return;
        refreshing = true;
        header.getView().setVisibility(VISIBLE);
        header.onRefreshing();
        View content = content();
        if (content != null) content.setTranslationY(Math.max(header.getView().getHeight(), threshold));
        if (listener != null) listener.onRefresh(this);
    }

    private void startLoadMore() {
        if (refreshing || loading || !canLoadMore()) return;
        loading = true;
        footer.setVisibility(VISIBLE);
        footer.setText("正在加载...");
        View content = content();
        if (content != null) content.setTranslationY(-Math.max(footer.getHeight(), threshold));
        listener.onLoadMore(this);
    }

    private void reset(boolean refreshed) {
        View content = content();
        if (content != null) content.setTranslationY(0);
        header.onFinished(refreshed);
        header.getView().setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            reset(true);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (loading) {
            loading = false;
            reset(false);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** No effect here: the drag always follows the finger, without bounce animations. */
    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    /** No effect here, as setEnableOverScrollDrag. */
    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** No effect here: the content stays where it is after a refresh. */
    @Override
    public SmartRefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) primaryColors[i] = getContext().getColor(colorIds[i]);
        // Only the header takes the colors here, while SmartRefreshLayout also passes them to its
        // footer.
        if (header != null) header.setPrimaryColors(primaryColors);
        return this;
    }
}
