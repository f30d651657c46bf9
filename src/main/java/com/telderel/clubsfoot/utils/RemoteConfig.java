package com.telderel.clubsfoot.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings the club server gives in config.json. The last one received is kept and serves
 * offline.
 */
public class RemoteConfig {

	private static final String PREFERENCES = "remote_config";
	private static final RemoteConfig INSTANCE = new RemoteConfig();

	private JSONObject config = new JSONObject();

	public static RemoteConfig getInstance() {
		return INSTANCE;
	}

	/**
	 * Reads the kept config at once, then asks the server for a new one.
	 */
	public void load(Context context) {
		final SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		try {
			config = new JSONObject(preferences.getString("config", "{}"));
		} catch (JSONException e) {
			config = new JSONObject();
		}
		JSONSimple.load("config.json", new JSONSimple.Parser<JSONObject>() {
			@Override
			public JSONObject parse(String json) throws JSONException {
				return new JSONObject(json);
			}
		}, new JSONSimple.JSONInteractorCallbacks<JSONObject>() {
			@Override
			public void onSuccess(JSONObject data) {
				config = data;
				preferences.edit().putString("config", data.toString()).apply();
			}

			@Override
			public void onError() {
			}
		});
	}

	public String getString(String key) {
		return config.optString(key);
	}

	public int getInt(String key) {
		return config.optInt(key);
	}
}
