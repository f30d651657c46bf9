package com.selvelor.advertising.http.response.enums;

/**
 * Where the slot sits on screen, named as the server writes it; UNKNOWN for any other text.
 */
public enum Position {
	TOP,
	BOTTOM,
	UNKNOWN;

	public static Position fromString(String text) {
		for (Position value : values()) {
			if (value.name().equalsIgnoreCase(text)) {
				return value;
			}
		}
		return UNKNOWN;
	}
}
