// Stand-in for Google Play services' exception of the same name (an ad service not served here).
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
