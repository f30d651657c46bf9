/*
 * Sends an HTTP GET for an ad request URL in the background, parses the JSON reply into slot and
 * asset objects, and reports the outcome to a RequestHttpDelegate. doInBackground calls _request.
 * onPostExecute then picks a success, error or failure callback from the shape of the reply. The
 * three _raise helpers log through Logger instead when no delegate was given.
 */
package com.selvelor.advertising.http.tasks;

import android.os.AsyncTask;

import com.selvelor.advertising.error.ErrorType;
import com.selvelor.advertising.http.delegates.RequestHttpDelegate;
import com.selvelor.advertising.http.response.AssetResponse;
import com.selvelor.advertising.http.response.DataResponse;
import com.selvelor.advertising.http.response.SlotResponse;
import com.selvelor.advertising.http.response.enums.Animation;
import com.selvelor.advertising.http.response.enums.ClickRedirection;
import com.selvelor.advertising.http.response.enums.Format;
import com.selvelor.advertising.http.response.enums.Position;
import com.selvelor.advertising.http.response.enums.Type;
import com.selvelor.advertising.utils.Logger;

import java.io.ByteArrayOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RequestHttpTask extends AsyncTask<String, String, String> {

	/**
	 * Used as the failure message when the reply has neither an "error" nor a "data" key.
	 */
	public static final String DEFAULT_ERROR_MESSAGE = "Please contact Acme for further informations.";

	/**
	 * This may be null, which is why every _raise helper checks it before calling.
	 */
	private RequestHttpDelegate requestHttpDelegate = null;

	public RequestHttpTask(RequestHttpDelegate requestHttpDelegate) {
		this.requestHttpDelegate = requestHttpDelegate;
	}

	@Override
	protected String doInBackground(String... uri) {
		// Only the first argument passed to execute is used as the URL.
		return this._request(uri);
	}
	
	@Override
	protected void onPostExecute(String result) {
		// A null result means _request got a non-200 status or caught an exception.
		if(result == null){
			this._raiseOnFailure(new Exception("You do not seem connected or your slot is maybe wrong."), ErrorType.REQUEST_ERROR);
		} else {
    		super.onPostExecute(result);
    		try {
        		JSONTokener tokener = new JSONTokener(result);
    			JSONObject jsonResult = new JSONObject(tokener);
    			// The "error" key wins when both keys are present, and its contents are never
    			// read.
    			if (jsonResult.has("error")){
    				this._raiseOnError(ErrorType.REQUEST_ERROR);
    			} else if (jsonResult.has("data")){
    				
    				// A missing "data", "slot" or "asset" object throws JSONException, which the
    				// catch below reports as BAD_DATA.
    				JSONObject data = jsonResult.getJSONObject("data");
    				SlotResponse slot = this.getSlotResponse(data);
    				AssetResponse asset = this.getAssetResponse(data);
    				
    				DataResponse dataResponse = new DataResponse(slot, asset);
    				// An asset with a positive id counts as an ad. Otherwise the type's text
    				// decides, and NO_AD_FOUND is raised when neither test passes.
    				if (dataResponse.getAsset().getId() > 0) {
						this._raiseOnSuccess(dataResponse);
    				} else if (dataResponse.getAsset().getType().toString().compareTo("interstitial") > 0) {
						this._raiseOnSuccess(dataResponse);
    				} else {
    					this._raiseOnError(ErrorType.NO_AD_FOUND);
    				}
					
    			} else {
    				this._raiseOnFailure(new Exception(DEFAULT_ERROR_MESSAGE), ErrorType.BAD_DATA);
    			}
    		} catch (JSONException e) {
    			this._raiseOnFailure(e, ErrorType.BAD_DATA);
    		}
		}
	}

	/**
	 * Only the "slot" object is required. Missing fields take the org.json opt defaults: false for
	 * booleans, NaN for doubles and "" for strings.
	 */
	private SlotResponse getSlotResponse(JSONObject data) throws JSONException{
		JSONObject slot = data.getJSONObject("slot");
		SlotResponse slotResponse = new SlotResponse(Boolean.valueOf(slot.optBoolean("resizable")),
				slot.optDouble("refresh_time"),
				ClickRedirection.fromString(slot.optString("click_redirection")),
				slot.optDouble("width"),
				slot.optDouble("height"),
				slot.optDouble("offset_x"),
				slot.optDouble("offset_y"),
				Position.fromString(slot.optString("position")),
				Animation.fromString(slot.optString("animation")));
		
		return slotResponse;
	}
	
	private AssetResponse getAssetResponse(JSONObject data) throws JSONException{
		JSONObject asset = data.getJSONObject("asset");
		AssetResponse assetResponse = null;
		// A JSON null here reads as the text "null", so the asset is built with no confirmation
		// strings. Any other value must be an object, or getJSONObject throws.
		if(asset.optString("confirm_click").equals("null")){
			assetResponse = new AssetResponse(Type.fromString(asset.optString("type")),
					Format.fromString(asset.optString("format")), asset.optString("network"),
					asset.optInt("id"), asset.optString("html"),
					asset.optInt("time_close_button"),
					asset.optDouble("time_before_closed"),
					asset.optString("redirection_url"), asset.optString("url"), asset.optString("mraid"), null, null, null);
		} else {
			JSONObject confirmClick = asset.getJSONObject("confirm_click");
			assetResponse = new AssetResponse(Type.fromString(asset.optString("type")),
					Format.fromString(asset.optString("format")), asset.optString("network"),
					asset.optInt("id"), asset.optString("html"),
					asset.optInt("time_close_button"),
					asset.optDouble("time_before_closed"),
					asset.optString("redirection_url"), asset.optString("url"), asset.optString("mraid"), confirmClick.optString("string"), confirmClick.optString("ok"), confirmClick.optString("cancel"));
		}

		return assetResponse;
	}
	
	// Returns the response body on HTTP 200, null otherwise or on any failure.
	private String _request(String... uri) {
		            
		// Every call builds a new client and connection manager, serving http on port 80 and https
		// on port 443, and shuts the manager down when done.
		BasicHttpParams params = new BasicHttpParams();
		
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
		schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
		ClientConnectionManager cm = new ThreadSafeClientConnManager(params,
																		schemeRegistry);
		
		DefaultHttpClient httpclient = new DefaultHttpClient(cm, params);
		try {
			String responseString = null;

			HttpGet httpGet = new HttpGet(uri[0]);
			// Every request carries the same fixed referer header.
			httpGet.addHeader("referer", "http://customer.acme.example");
			HttpResponse response = httpclient.execute(httpGet);
			StatusLine statusLine = response.getStatusLine();
			if (statusLine.getStatusCode() == 200) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				response.getEntity().writeTo(out);
				out.close();
				responseString = out.toString();
			} else {
				// Closing the unread body releases the connection before the manager is shut down.
				response.getEntity().getContent().close();
			}
			return responseString;
		} catch (Exception e) {
			return null;
		} finally {
			// Runs on every path, including after exceptions, so each request's connections are
			// released.
			cm.shutdown();
		}
	}

	private void _raiseOnSuccess(DataResponse response) {
		if (this.requestHttpDelegate != null) {
			this.requestHttpDelegate.onRequestSuccess(response);
		} else {
			// Logs a success without passing on its data when no delegate is set.
			Logger.d("Successfull response received.");
		}
	}

	private void _raiseOnError(ErrorType errorType) {
		if (this.requestHttpDelegate != null) {
			this.requestHttpDelegate.onRequestError(errorType);
		} else {
			Logger.d(errorType.name() + ": " + errorType.toString());
		}
	}

	private void _raiseOnFailure(Throwable throwable, ErrorType errorType) {
		if (this.requestHttpDelegate != null) {
			this.requestHttpDelegate.onRequestFailure(throwable, errorType);
		} else {
			// A failure whose throwable has no message is not logged at all.
			if (throwable.getMessage() != null) {
				Logger.d(throwable.getMessage());
			}
		}
	}
}
