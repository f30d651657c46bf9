/*
 * This callback pair is how CreateUrlTask reports either a finished request URL or an error kind.
 */
package com.selvelor.advertising.http.delegates;

import com.selvelor.advertising.error.ErrorType;

public interface CreateUrlDelegate {
	void onUrlSuccess(String url);
	void onUrlError(ErrorType errorType);
}
