package com.selvelor.advertising.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.selvelor.advertising.SelveLorAdListener;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Locale;

public abstract class Tools implements SelveLorAdListener {

	/**
	 * Simple function to scale characteristics of surface view of ad banner
	 * 
	 * @param initialWidth
	 *            Initial banner width
	 * @param initialHeight
	 *            Initial banner height
	 * @param maxWidth
	 *            Maximum width the banner can reach
	 * @param maxHeight
	 *            Maximum height the banner can reach
	 * @return int[] The two new dimensions for the surface view
	 */

	public static int[] scale(final int initialWidth, final int initialHeight,
			final int maxWidth, final int maxHeight) {
		// First fit the width to maxWidth and keep the aspect ratio. For example, 320x50 into
		// 640x200 gives 640x100.
		int[] dims = { maxWidth, (int) (((float) initialHeight / (float) initialWidth) * maxWidth) };

		// If that height does not fit, fit the height instead. For example, 320x50 into 640x80
		// gives a height of 100 first, then 320*80/50 = 512, so 512x80.
		if (dims[1] > maxHeight) {
			dims[0] = (int) (((float) initialWidth * maxHeight) / initialHeight);
			dims[1] = maxHeight;
		}
		return dims;
	}

	/**
	 * Multiply a value by the density (dp to px conversion)
	 * 
	 * @param value
	 *            Input value in dp
	 * @param density
	 *            Density
	 * @return Converted value in px
	 */

	public static int px2dp(final int value, final float density) {
		// Multiplies by density and truncates toward zero, so 33 at 1.5 gives 49.
		return (int) (value * density);
	}

	/**
	 * Test if the device is connected to Internet.
	 * 
	 * @param context
	 *            Context of the application
	 * @return Whether the application is connected to the Internet
	 */

	public static boolean isOnline(final Context context) {

		final ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A connection still being set up counts as online; no active network gives false.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	private static String advertiserID = "";

	public static String getAndroidID(final Context context)
			throws GooglePlayServicesNotAvailableException, IOException,
			GooglePlayServicesRepairableException {
		// The ID is kept in a static field after the first non-empty result, and each call retries
		// until one is stored. The Play Services lookup blocks, so it must run off the main
		// thread.
		if (advertiserID.isEmpty()) {
			advertiserID = AdvertisingIdClient.getAdvertisingIdInfo(context)
					.getId();
		}

		return advertiserID;
	}

	public static String getTimeStamp() {
		// Whole seconds since the epoch, truncated.
		return Long.toString(System.currentTimeMillis() / 1000);
	}

	/**
	 * Get the density of the current device
	 * 
	 * @param context
	 *            Context of the application
	 */

	public static float getDensity(final Context context) {
		// The context must be an Activity, or the cast throws ClassCastException.
		return ((Activity) context).getResources().getDisplayMetrics().density;
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getPackageName(final Context context) {
		String packageName = context.getPackageName();
		if (packageName == null) {
			packageName = "";
		}
		return packageName;
	}

	public static String getNetwork(final Context context,
			final boolean sdkAdMob) {
		final ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo netInfo = connManager.getActiveNetworkInfo();
		final TelephonyManager teleMan = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String networkType = "";

		if (netInfo != null) {
			// On Wi-Fi the cellular subtype is not read.
			if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				networkType = "WIFI";
			} else if (teleMan != null) {
				// Codes not listed here leave the result empty and fall through to the full list
				// below.
				switch (teleMan.getNetworkType()) {
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
					networkType = "unknown";
					break;
				case TelephonyManager.NETWORK_TYPE_GPRS:
					networkType = "GPRS";
					break;
				case TelephonyManager.NETWORK_TYPE_EDGE:
					networkType = "EDGE";
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
					networkType = "UMTS";
					break;
				case TelephonyManager.NETWORK_TYPE_CDMA:
					networkType = "CDMA1x";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
					networkType = "CDMAEVDORev0";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
					networkType = "CDMAEVDOReva";
					break;
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					networkType = "1xRTT";
					break;
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					networkType = "HSDPA";
					break;
				case TelephonyManager.NETWORK_TYPE_HSUPA:
					networkType = "HSUPA";
					break;
				case TelephonyManager.NETWORK_TYPE_HSPA:
					networkType = "HSPA";
					break;
				case TelephonyManager.NETWORK_TYPE_IDEN:
					networkType = "IDEN";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
					networkType = "CDMAEVDORevb";
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					networkType = "LTE";
					break;
				case TelephonyManager.NETWORK_TYPE_EHRPD:
					networkType = "eHRPD";
					break;
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					networkType = "HSPA+";
					break;
				}
			}
		}
		// No network type found: report every supported type
		if (networkType.isEmpty()) {
			// The full list is space-separated; it is also used when there is no active network.
			networkType = "GPRS";
			networkType = networkType + " EDGE";
			networkType = networkType + " UMTS";
			networkType = networkType + " CDMA1x";
			networkType = networkType + " CDMAEVDORev0";
			networkType = networkType + " CDMAEVDOReva";
			networkType = networkType + " CDMAEVDORevb";
			networkType = networkType + " 1xRTT";
			networkType = networkType + " HSDPA";
			networkType = networkType + " HSUPA";
			networkType = networkType + " HSPA";
			networkType = networkType + " IDEN";
			networkType = networkType + " CDMAEVDORevb";
			networkType = networkType + " LTE";
			networkType = networkType + " eHRPD";
			networkType = networkType + " HSPA+";
		}
		return networkType;
	}

	public static int getPackageVersion(final Context context) {
		final String pckgName = context.getPackageName();
		PackageInfo pckgInfo = null;
		try {
			pckgInfo = context.getPackageManager().getPackageInfo(pckgName, 0);
		} catch (final PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
		}
		// Gives 0 when the package info cannot be read.
		return pckgInfo != null ? pckgInfo.versionCode : 0;
	}

	public static String getLocale(final Context context) {
		return Locale.getDefault().getLanguage();
	}

	public static String escape(final String apiUrl) {
		String url = "";
		try {
			// Form encoding turns "a b&c" into "a+b%26c". If encoding fails, the result is an
			// empty string.
			url = URLEncoder.encode(apiUrl, "UTF-8");
		} catch (final Exception e) {
		}
		return url;
	}

	/**
	 * Check if a given permission is allowed
	 * 
	 * @param context
	 *            Context of the application
	 * @param permission
	 *            The permission to check
	 */
	public static boolean checkPermission(final Context context, final String permission) {
		final PackageManager packageManager = context.getPackageManager();
		final int ret = packageManager.checkPermission(permission, Tools.getPackageName(context));
		return ret == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean isTablet(final Context context) {
		// Only the large size bucket matches; xlarge and every other bucket give false.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

}
