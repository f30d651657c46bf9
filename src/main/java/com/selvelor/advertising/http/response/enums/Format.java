package com.selvelor.advertising.http.response.enums;

/**
 * The asset's format as the server writes it; toString gives that text back, UNKNOWN's is
 * "unknown".
 */
public enum Format {
	IMAGE("image"),
	HTML("html"),
	UNKNOWN("unknown");

	private String text;

	private Format(String text) {
		this.text = text;
	}

	public static Format fromString(String text) {
		for (Format format : values()) {
			if (format.text.equalsIgnoreCase(text)) {
				return format;
			}
		}
		return UNKNOWN;
	}

	@Override
	public String toString() {
		return this.text;
	}
}
