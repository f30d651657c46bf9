package com.selvelor.advertising;

import android.view.View;

import com.selvelor.advertising.error.ErrorType;

/**
 * Callbacks of an ad view's life: loading failure, show, close and click. Each receives the
 * SelvelorAdView concerned.
 */
public interface SelveLorAdListener {
	void failureLoadingAd(View view, ErrorType errorType);
	void adWillShow(View view);
	void adDidShow(View view);
	void adWillClose(View view);
	void adDidClose(View view);
	void adClicked(View view);
}
