package com.selvelor.advertising.http.delegates;

import android.widget.ImageView;

import com.selvelor.advertising.error.ErrorType;

/**
 * Receives the result of ImageHttpTask. Both callbacks run on the UI thread from onPostExecute.
 */
public interface ImageHttpDelegate {
	void onImageSuccess(ImageView imageView);
	void onImageFailure(Throwable throwable, ErrorType errorType);
}
