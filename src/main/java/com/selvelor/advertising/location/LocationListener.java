package com.selvelor.advertising.location;

import android.location.Location;

/**
 * Receives the device's location from LocationManager.
 */
public interface LocationListener {
	void onLocationChanged(Location location);
	void onLocationError();
}
