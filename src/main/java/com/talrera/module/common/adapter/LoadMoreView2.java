/*
 * Controls a list footer that switches among three child views: a loading indicator, a
 * tap-to-retry view and an end-of-list view. attach must run first, since it looks those views up
 * and wires the click and window-attach listeners. Loads go out through requestLoadMore, which
 * lets only one request be pending at a time. finishLoad or finishLoadWithEnd clears that flag and
 * picks which view shows, and an end result stops further requests.
 */
package com.talrera.module.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.leyi.humeng.R;

public class LoadMoreView2 implements View.OnClickListener {
	private LoadMoreListener loadMoreListener;
	private View loadingView;
	private View loadMoreView;
	private View rootView;
	private View noMoreView;
	private boolean autoLoad = true;
	private boolean clickRetry;
	/**
	 * Set when a request goes out and cleared by finishLoadWithEnd, so repeated attach or loadMore
	 * calls do not fire a second request meanwhile.
	 */
	private boolean loadRequested = false;
	private boolean noMoreData = false;

	public void attach(ViewGroup viewGroup, LoadMoreListener loadMoreListener) {
		rootView = viewGroup;
		loadingView = viewGroup.findViewById(R.id.cd);
		loadMoreView = viewGroup.findViewById(R.id.cn);
		noMoreView = viewGroup.findViewById(R.id.h_);
		loadMoreView.setOnClickListener(this);
		setLoadMoreListener(loadMoreListener);
		rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				if (autoLoad) {
					loadMoreView.setVisibility(View.GONE);
					// Shows the spinner only while more data may come; after an end result the
					// request below is skipped as well.
					setLoadingVisible(!noMoreData);
					requestLoadMore();
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				loadingView.clearAnimation();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cd && clickRetry) {
			autoLoad = true;
		}
		loadMore();
	}

	public void loadMore() {
		loadMoreView.setVisibility(View.GONE);
		noMoreView.setVisibility(View.GONE);
		if (autoLoad) {
			setLoadingVisible(true);
			requestLoadMore();
		} else {
			setLoadingVisible(false);
		}
	}

	public void showNoMoreView() {
		loadMoreView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		noMoreView.setVisibility(View.VISIBLE);
	}

	private void setLoadingVisible(boolean visible) {
		if (visible) {
			loadingView.setVisibility(View.VISIBLE);
		} else {
			loadingView.setVisibility(View.GONE);
		}
	}

	private void requestLoadMore() {
		if (loadMoreListener != null) {
			if (!loadRequested && !noMoreData) {
				loadMoreListener.onLoadMoreRequested();
				loadRequested = true;
			}
		}
	}

	public void finishLoad(boolean success) {
		finishLoadWithEnd(success, false);
	}

	public void finishLoadWithEnd(boolean success, boolean end) {
		loadRequested = false;
		if (!success) {
			setLoadingVisible(false);
			noMoreView.setVisibility(View.GONE);
			// On failure the retry view replaces the spinner, and tapping it runs loadMore again
			// through onClick.
			loadMoreView.setVisibility(View.VISIBLE);
		} else {
			if (end) {
				loadMoreView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				noMoreView.setVisibility(View.VISIBLE);
			}
		}
		// Recorded even on failure, so finishLoadWithEnd(false, true) also blocks later requests.
		noMoreData = end;
	}

	public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public View getRootView() {
		return rootView;
	}
}
