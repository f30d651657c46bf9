/*
 * Shared fixed values for the ad client: the request endpoint and its query template, a log tag,
 * login values and timing limits.
 */
package com.selvelor.advertising.utils;

public final class Constants {

	public static final String API_URL = "http://api.adserver.example/advertising/mobile.json/";
	/**
	 * Each #{NAME}# marker is a placeholder meant to be swapped for a real value, while os and sdk
	 * are already fixed in the text.
	 */
	public static final String API_URL_PARAMS_TEMPLATE = "slot=#{SLOT}#&bundle=#{BUNDLE}#&bundle_version=#{BUNDLE_VERSION}#&language=#{LANG}#&network=#{NETWORK}#&os=android&version=#{VERSION}#&emei=#{EMEI}#&sdk=1.3.2&time=#{TIMESTAMP}#&isTablet=#{IS_TABLET}#&x=#{X}#&y=#{Y}#";

	public static final String TAG = "SelveLorAdView";
	public static final String username = "sample_user";
	public static final String password = "YOUR_PASSWORD";
	public static final long REFRESH_TIME_IS_NULL = 30L;
	public static final long MIN_REFRESH_TIME = 10L;
	public static final double MIN_TIME_BEFORE_CLOSE = 3d;

}
