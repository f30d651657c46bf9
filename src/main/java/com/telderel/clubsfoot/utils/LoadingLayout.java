/*
 * Wraps one content view with two centered status labels, a loading text and a no-data text, and
 * shows one of the three at a time. getViewInflated installs the content and the labels and starts
 * in the loading state. setStatut uses all three fields, so it must only be called after
 * getViewInflated has run once.
 */
package com.telderel.clubsfoot.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telderel.clubsfoot.R;

/**
 * Wraps a screen's content with a loading message and a no-data message, one shown at a time.
 */
public class LoadingLayout extends FrameLayout {

	private View content;
	private TextView loading;
	private TextView nodata;

	public LoadingLayout(Context context) {
		super(context);
	}

	public View getViewInflated(int layout, ViewGroup container) {
		// The layout is inflated with attachToRoot false, so only the overload below attaches it,
		// after clearing the old children.
		return getViewInflated(LayoutInflater.from(getContext()).inflate(layout, this, false), container);
	}

	/**
	 * Removing every child first means a second call replaces the content and labels instead of
	 * stacking them. The labels are added after the content so they draw above it. The method
	 * returns this wrapper rather than view, so the caller attaches the wrapper.
	 */
	public View getViewInflated(View view, ViewGroup container) {
		removeAllViews();
		content = view;
		addView(content);
		loading = new TextView(getContext());
		loading.setText(R.string.chargement);
		addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		nodata = new TextView(getContext());
		nodata.setText(R.string.aucuneDonnee);
		addView(nodata, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setStatut(0);
		return this;
	}

	/**
	 * 1 content, 0 loading, -1 no data.
	 */
	public void setStatut(int statut) {
		// The content becomes INVISIBLE rather than GONE, so it keeps its size while a label
		// shows. Any value other than 1, 0 or -1 hides all three.
		content.setVisibility(statut == 1 ? VISIBLE : INVISIBLE);
		loading.setVisibility(statut == 0 ? VISIBLE : GONE);
		nodata.setVisibility(statut == -1 ? VISIBLE : GONE);
	}
}
