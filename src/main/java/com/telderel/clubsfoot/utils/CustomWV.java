/*
 * Maps each page load's start, finish and error callbacks to LoadingLayout statuses 0, 1 and -1.
 */
package com.telderel.clubsfoot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view that keeps its pages inside and reports their loading to its LoadingLayout.
 */
public class CustomWV extends WebView {

	public CustomWV(Context context, final LoadingLayout layout) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		// Setting any WebViewClient makes links open in this view rather than in a browser.
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				layout.setStatut(0);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				layout.setStatut(1);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				layout.setStatut(-1);
			}
		});
	}
}
