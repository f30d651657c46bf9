package com.telderel.clubsfoot.utils;

import android.widget.AbsListView;

/**
 * Asks for the next items when the list is scrolled near its end, once per new batch.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

	private static final int VISIBLE_THRESHOLD = 3;
	private int currentPage = 0;
	private int previousTotalItemCount = 0;
	private boolean loading = true;

	public abstract void onLoadMore(int page, int totalItemsCount);

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount < previousTotalItemCount) {
			// The list was cleared: start over and wait for its first batch.
			currentPage = 0;
			previousTotalItemCount = totalItemCount;
			loading = totalItemCount == 0;
		}
		if (loading && totalItemCount > previousTotalItemCount) {
			loading = false;
			previousTotalItemCount = totalItemCount;
			currentPage++;
		}
		if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount + VISIBLE_THRESHOLD >= totalItemCount) {
			loading = true;
			onLoadMore(currentPage + 1, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
