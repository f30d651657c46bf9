/*
 * Feeds raw server answers straight into RequestHttpTask.onPostExecute, skipping the network, and
 * records which delegate callback fires. The test class is itself the delegate, and each callback
 * overwrites heard, so parse returns the outcome of that one answer. A valid ad gives a
 * DataResponse. An error member gives onRequestError. A null answer or malformed data gives
 * onRequestFailure.
 */
package com.selvelor.advertising.http.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selvelor.advertising.error.ErrorType;
import com.selvelor.advertising.http.delegates.RequestHttpDelegate;
import com.selvelor.advertising.http.response.DataResponse;
import com.selvelor.advertising.http.response.enums.Animation;
import com.selvelor.advertising.http.response.enums.Format;
import com.selvelor.advertising.http.response.enums.Position;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestHttpTaskTest implements RequestHttpDelegate {

	private static final String SLOT = "\"slot\": {\"width\": 320, \"refresh_time\": 30, \"animation\": \"FADE\"}";
	/**
	 * Holds either a DataResponse or an error or failure string, depending on which callback ran.
	 */
	private Object heard;

	public void onRequestSuccess(DataResponse response) {
		heard = response;
	}

	public void onRequestError(ErrorType errorType) {
		heard = "error:" + errorType;
	}

	public void onRequestFailure(Throwable throwable, ErrorType errorType) {
		heard = "failure:" + errorType.name();
	}

	private Object parse(String answer) {
		// A new task for each answer, so no state carries over between cases.
		new RequestHttpTask(this).onPostExecute(answer);
		return heard;
	}

	/** An answer whose asset has the given id and type, plus the given members. */
	private static String ad(int id, String type, String more) {
		// For example, ad(7, "banner", "") builds an asset with id 7, type banner, format image
		// and mraid "0", and no confirm_click member.
		return "{\"data\": {" + SLOT + ", \"asset\": {\"id\": " + id + ", \"type\": \"" + type
				+ "\", \"format\": \"image\", \"mraid\": \"0\"" + more + "}}}";
	}

	@Test
	public void anAdIsReadWithItsSlotAssetAndConfirm() {
		DataResponse ad = (DataResponse) parse(ad(7, "banner", ", \"confirm_click\": null"));
		assertEquals(320, ad.getSlot().getWidth(), 0);
		assertEquals(30, ad.getSlot().getRefreshTime(), 0);
		assertEquals(Animation.FADE, ad.getSlot().getAnimation());
		// The slot string has no position member, which reads as UNKNOWN.
		assertEquals(Position.UNKNOWN, ad.getSlot().getPosition());
		assertEquals(Format.IMAGE, ad.getAsset().getFormat());
		// An explicit null confirm_click leaves the confirm strings null.
		assertNull(ad.getAsset().getConfirmClickString());

		ad = (DataResponse) parse(ad(7, "banner", ", \"confirm_click\": {\"string\": \"Open?\", \"ok\": \"Yes\", \"cancel\": \"No\"}"));
		assertEquals("Open?", ad.getAsset().getConfirmClickString());
		assertEquals("No", ad.getAsset().getConfirmClickCancel());
	}

	@Test
	public void anAdWithoutIdCountsOnlyForTypesSortedAfterInterstitial() {
		// Id 0 means no ad for banner and interstitial, yet a network asset with id 0 is still
		// returned.
		assertEquals("error:" + ErrorType.NO_AD_FOUND, parse(ad(0, "banner", ", \"confirm_click\": null")));
		assertEquals("error:" + ErrorType.NO_AD_FOUND, parse(ad(0, "interstitial", ", \"confirm_click\": null")));
		assertEquals(0, ((DataResponse) parse(ad(0, "network", ", \"confirm_click\": null"))).getAsset().getId());
	}

	@Test
	public void errorsAndBadAnswersAreReported() {
		assertEquals("failure:REQUEST_ERROR", parse(null));
		// An error member makes onRequestError fire even though a data member is present.
		assertEquals("error:" + ErrorType.REQUEST_ERROR, parse("{\"error\": \"Unknown slot\", \"data\": {}}"));
		// The malformed answers are: no data member, not JSON, data without an asset, and an asset
		// lacking confirm_click. So confirm_click must be present, even if only as null.
		String[] bad = {"{\"ads\": []}", "not json", "{\"data\": {" + SLOT + "}}", ad(7, "banner", "")};
		for (String answer : bad) {
			assertEquals(answer, "failure:BAD_DATA", parse(answer));
		}
	}
}
