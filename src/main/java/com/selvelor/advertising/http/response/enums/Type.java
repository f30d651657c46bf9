package com.selvelor.advertising.http.response.enums;

/**
 * The ad's type as the server writes it; toString gives that text back, UNKNOWN's is
 * "unknown".
 */
public enum Type {
	BANNER("banner"),
	INTERSTITIAL("interstitial"),
	UNKNOWN("unknown");

	private String text;

	private Type(String text) {
		this.text = text;
	}

	public static Type fromString(String text) {
		for (Type type : values()) {
			if (type.text.equalsIgnoreCase(text)) {
				return type;
			}
		}
		return UNKNOWN;
	}

	@Override
	public String toString() {
		return this.text;
	}
}
