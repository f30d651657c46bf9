/*
 * Defines the kinds of ad-loading failure. Each kind has a numeric code, and toString maps that
 * code to a message for display.
 */
package com.selvelor.advertising.error;

public enum ErrorType {
	NO_AD_FOUND(1),
	BAD_DATA(2),
	REQUEST_ERROR(3),
	AD_ERROR(4),
	GOOGLEPLAYSERVICES_ERROR(5),
	UNKNOWN(99);

	private int code;

	private ErrorType(int code) {
	    this.code = code;
	}
	
	public int getCode() {
	    return this.code;
	}
	
	@Override
	public String toString(){
		String value = "Unknown error.";
		
		// UNKNOWN's code 99 matches no case, so it keeps the default "Unknown error." text.
		switch(this.code){
			case 1:
				value = "No ad found for your slot.";
				break;
			case 2:
				value = "Bad data received from Acme ad server.";
				break;
			case 3:
				value = "Failed to connect to Acme ad server.";
				break;
			case 4:
				value = "Failed to load ad.";
				break;
			case 5:
				value = "GooglePlayServices not available.";
				break;
		}		
		return value;
	}
}
