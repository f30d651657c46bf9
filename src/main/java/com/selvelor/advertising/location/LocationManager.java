package com.selvelor.advertising.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.os.Bundle;

/**
 * Follows the device's location through the best enabled provider and passes each update to the
 * listener.
 */
public class LocationManager implements android.location.LocationListener {

	private android.location.LocationManager locationManager;
	private LocationListener listener;

	public LocationManager(Context context, LocationListener listener) {
		this.locationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.listener = listener;
	}

	/**
	 * Starts listening and returns the last known location, which may be null. Without a provider
	 * or the location permission, the listener hears onLocationError and null is returned.
	 */
	public Location listen() {
		try {
			String provider = locationManager.getBestProvider(new Criteria(), true);
			locationManager.requestLocationUpdates(provider, 60000L, 100f, this);
			return locationManager.getLastKnownLocation(provider);
		} catch (Exception e) {
			listener.onLocationError();
			return null;
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		listener.onLocationChanged(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
