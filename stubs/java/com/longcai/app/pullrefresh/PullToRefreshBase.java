package com.longcai.app.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the maker's pull-to-refresh library, which no registry serves; only the members
 * that the app calls. Pull gestures are left out (the app turns them off); with scroll loading on,
 * onPullUpToRefresh is called once when the list reaches its end, and again only after
 * onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {
	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private T refreshableView;
	private OnRefreshListener<T> listener;
	private boolean scrollLoadEnabled;
	private boolean loading;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setPullRefreshEnabled(boolean enabled) {
	}

	public void setPullLoadEnabled(boolean enabled) {
	}

	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public void onPullUpRefreshComplete() {
		loading = false;
	}

	/** Called by the subclass when its view has been scrolled to the end. */
	protected void onReachEnd() {
		if (scrollLoadEnabled && !loading && listener != null) {
			loading = true;
			listener.onPullUpToRefresh(this);
		}
	}
}
