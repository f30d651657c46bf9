package com.selvelor.advertising.http.response.enums;

/**
 * The slot's transition, named as the server writes it ("fade", "flip_from_left"...); NONE for
 * any other text.
 */
public enum Animation {
	FLIP_FROM_LEFT,
	FLIP_FROM_RIGHT,
	FADE,
	CURLUP,
	CURLDOWN,
	SLIDEUP,
	SLIDEDOWN,
	SLIDELEFT,
	SLIDERIGHT,
	NONE;

	public static Animation fromString(String text) {
		for (Animation value : values()) {
			if (value.name().equalsIgnoreCase(text)) {
				return value;
			}
		}
		return NONE;
	}
}
