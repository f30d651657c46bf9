package com.selvelor.advertising.http.response.enums;

/**
 * The ad's type as the server writes it; toString gives that text back, and UNKNOWN's is empty.
 */
public enum Type {
	BANNER("banner"),
	INTERSTITIAL("interstitial"),
	UNKNOWN("");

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
