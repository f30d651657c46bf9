/*
 * Builds the ad request URL on a background thread and hands it to a CreateUrlDelegate. The
 * constructor captures the delegate, context, slot and location. doInBackground reads the
 * advertiser ID and fills the request template with device and app details. onPostExecute then
 * reports the empty string as GOOGLEPLAYSERVICES_ERROR, or passes the URL to onUrlSuccess. The
 * arguments given to execute are ignored.
 */
package com.selvelor.advertising.http.tasks;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import com.selvelor.advertising.error.ErrorType;
import com.selvelor.advertising.http.delegates.CreateUrlDelegate;
import com.selvelor.advertising.utils.Constants;
import com.selvelor.advertising.utils.Tools;

public class CreateUrlTask extends AsyncTask<String, String, String> {

	private CreateUrlDelegate createUrlDelegate = null;
	private Context context = null;
	private String slot = null;
	/**
	 * Latitude and longitude are read from this without a check in doInBackground, so it must be
	 * set before the task runs.
	 */
	private Location location = null;

	public CreateUrlTask(CreateUrlDelegate createUrlDelegate, Context context, String slot, Location location) {
		this.createUrlDelegate = createUrlDelegate;
		this.context = context;
		this.slot = slot;
		this.location = location;
	}

	@Override
	protected String doInBackground(String... values) {
		String url = "";
		String advertiserId = "";
		
		try{
			// The value read here fills the #{EMEI}# placeholder.
			advertiserId = Tools.getAndroidID(this.context);
		} catch (Exception e){
			// An empty result is reported as an error in onPostExecute.
			return url;
		}
		
		// Fills the #{...}# placeholders of the request template with device and app details. The
		// system property selvelor.api.url, when set, replaces Constants.API_URL.
		url = System.getProperty("selvelor.api.url", Constants.API_URL) + "?"
						+ Constants.API_URL_PARAMS_TEMPLATE
						.replace("#{SLOT}#", this.slot)
						.replace("#{BUNDLE}#", Tools.getPackageName(this.context))
						.replace("#{BUNDLE_VERSION}#", String.valueOf(Tools.getPackageVersion(this.context)))
						.replace("#{LANG}#", Tools.getLocale(this.context))
						.replace("#{NETWORK}#", Tools.getNetwork(this.context, false))
						.replace("#{VERSION}#", Tools.getOSVersion())
						.replace("#{EMEI}#", advertiserId)
						.replace("#{TIMESTAMP}#", Tools.getTimeStamp())
						.replace("#{IS_TABLET}#", String.valueOf(Tools.isTablet(this.context)))
						.replace("#{X}#", String.valueOf(this.location.getLatitude()))
						.replace("#{Y}#", String.valueOf(this.location.getLongitude()));

		return url;
	}
	@Override
	protected void onPostExecute(String result) {
		// This runs on the UI thread after doInBackground, so the delegate is always called there.
		if (result.isEmpty()){
			this.createUrlDelegate.onUrlError(ErrorType.GOOGLEPLAYSERVICES_ERROR);
		} else {
			this.createUrlDelegate.onUrlSuccess(result);
		}
	}
}
