/*
 * Builds its views in code: a vertical column holds the swipe layout around the list above a
 * footer text, and the FrameLayout lays an empty text over it all. Four flags steer paging and the
 * empty view, and an adapter observer re-checks emptiness whenever the item count may change. A
 * refresh needs complete() to stop the spinner. A page needs complete(), onNoMore() or onError()
 * to clear mLoadingMore before the next page can start.
 */
package com.talviren.commonlib.weight.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talviren.commonlib.R;

/**
 * A pull-to-refresh list with load-more: a SwipeRefreshLayout around a RecyclerView, a footer line
 * under the list telling the load-more state, and an empty (or error) text shown over an empty list.
 * Setting refreshing to true asks the listener to reload; reaching the bottom of the list asks it
 * for the next page until onNoMore(). complete() ends either kind of load.
 */
public class CustomRefreshView extends FrameLayout {

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout mSwipe;
    private final RecyclerView mRecyclerView;
    private final TextView mFooter;
    private final TextView mEmpty;
    private OnLoadListener mListener;
    private String mEmptyText;
    private boolean mLoadMoreEnable = true;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private boolean mError;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmpty();
        }
    };

    public CustomRefreshView(Context context) {
        this(context, null);
    }

    public CustomRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEmptyText = context.getString(R.string.crv_empty);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        mSwipe = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setId(R.id.crvRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSwipe.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the swipe layout all the height the footer leaves, so the
        // footer stays fixed below the list instead of scrolling with it.
        column.addView(mSwipe, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        mFooter.setPadding(pad, pad, pad, pad);
        mFooter.setVisibility(GONE);
        column.addView(mFooter, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEmpty = new TextView(context);
        mEmpty.setGravity(Gravity.CENTER);
        mEmpty.setVisibility(GONE);
        mEmpty.setOnClickListener(v -> {
            if (mError) setRefreshing(true);
        });
        // setOnClickListener makes a view clickable, so clicks are switched off again here.
        // updateEmpty switches them on only while the error text shows; otherwise touches pass
        // through to the list underneath.
        mEmpty.setClickable(false);
        addView(mEmpty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSwipe.setOnRefreshListener(this::startRefresh);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pages only on a downward scroll that leaves the list unable to scroll further
                // down. A list too short to scroll never reports dy > 0, so it never pages on its
                // own.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore();
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecyclerView.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(mObserver);
        mRecyclerView.setAdapter(adapter);
        // adapter must not be null, since the observer is registered on it. The observer is moved
        // off the old adapter, so only the adapter being shown reports changes.
        adapter.registerAdapterDataObserver(mObserver);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mSwipe.isRefreshing();
    }

    public boolean getRefreshing() {
        return isRefreshing();
    }

    /** true shows the spinner and asks the listener to reload; false only hides the spinner. */
    public void setRefreshing(boolean refreshing) {
        mSwipe.setRefreshing(refreshing);
        // A programmatic setRefreshing does not call the swipe layout's refresh listener, so
        // startRefresh is called here; each call with true asks the listener again, even
        // mid-refresh.
        if (refreshing) startRefresh();
    }

    public void setRefreshEnable(boolean enable) {
        mSwipe.setEnabled(enable);
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        if (!enable) mFooter.setVisibility(GONE);
    }

    /** Ends the running refresh or load-more. */
    public void complete() {
        mSwipe.setRefreshing(false);
        // Hidden only if a page was loading, so a no-more or error footer shown by onNoMore() or
        // onError() survives a later complete().
        if (mLoadingMore) mFooter.setVisibility(GONE);
        mLoadingMore = false;
        // Runs after the spinner is off because updateEmpty skips the empty view while refreshing;
        // an empty result therefore shows its text here.
        updateEmpty();
    }

    /** The last page has come: no more load-more. */
    public void onNoMore() {
        mNoMore = true;
        mLoadingMore = false;
        showFooter(R.string.crv_no_more);
    }

    /** More pages may follow: load-more is on again. */
    public void onLoadingMore() {
        mNoMore = false;
        mFooter.setVisibility(GONE);
    }

    /** The load failed: the footer says so, and the next scroll to the bottom tries again. */
    public void onError() {
        mLoadingMore = false;
        showFooter(R.string.crv_load_error);
    }

    public void setEmptyView(String text) {
        mEmptyText = text;
        mError = false;
        updateEmpty();
    }

    /** An empty list now shows the error text; tapping it reloads. */
    public void setErrorView() {
        mError = true;
        // With items in the list, or while the spinner runs, nothing changes on screen yet; the
        // error text appears at the next complete() that finds the list empty.
        updateEmpty();
    }

    private void startRefresh() {
        mLoadingMore = false;
        mNoMore = false;
        mError = false;
        mFooter.setVisibility(GONE);
        mEmpty.setVisibility(GONE);
        if (mListener != null) mListener.onRefresh();
    }

    private void loadMore() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // Any one guard blocks the request: paging off, last page reached, a page or refresh
        // already running, no listener or adapter, or an empty list.
        if (!mLoadMoreEnable || mNoMore || mLoadingMore || mSwipe.isRefreshing() || mListener == null
                || adapter == null || adapter.getItemCount() == 0) return;
        // Set before the listener runs, so a scroll event during onLoadMore cannot request the
        // same page twice.
        mLoadingMore = true;
        showFooter(R.string.crv_loading);
        mListener.onLoadMore();
    }

    private void showFooter(int text) {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        boolean hasItems = adapter != null && adapter.getItemCount() > 0;
        mFooter.setText(text);
        mFooter.setVisibility(mLoadMoreEnable && hasItems ? VISIBLE : GONE);
    }

    private void updateEmpty() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        if (!empty) {
            mEmpty.setVisibility(GONE);
            return;
        }
        // While refreshing, an empty list shows neither text, so the empty view does not flash up
        // before the new data arrives; complete() calls this again once the spinner is off.
        if (mSwipe.isRefreshing()) return;
        mEmpty.setText(mError ? getContext().getString(R.string.crv_error_retry) : mEmptyText);
        mEmpty.setClickable(mError);
        mEmpty.setVisibility(VISIBLE);
        mFooter.setVisibility(GONE);
    }
}
