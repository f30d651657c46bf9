package com.selvelor.advertising.http.response.enums;

/**
 * Where a click leads, named as the server writes it; UNKNOWN for any other text.
 */
public enum ClickRedirection {
	BROWSER,
	INAPP,
	UNKNOWN;

	public static ClickRedirection fromString(String text) {
		for (ClickRedirection value : values()) {
			if (value.name().equalsIgnoreCase(text)) {
				return value;
			}
		}
		return UNKNOWN;
	}
}
