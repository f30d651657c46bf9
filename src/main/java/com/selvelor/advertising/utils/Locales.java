package com.selvelor.advertising.utils;

import java.util.Locale;

/**
 * Texts of the interstitial's toast in the device's language, French or else English. The toast
 * formats take the number of seconds, then sec or secs.
 */
public class Locales {

	public String closeAdToast = "This ad closes in %d %s";
	public String skipAdToast = "You can skip this ad in %d %s";
	public String sec = "second";
	public String secs = "seconds";

	public Locales() {
		if (Locale.getDefault().getLanguage().equals("fr")) {
			closeAdToast = "Cette publicit\u00e9 se ferme dans %d %s";
			skipAdToast = "Vous pourrez passer cette publicit\u00e9 dans %d %s";
			sec = "seconde";
			secs = "secondes";
		}
	}
}
