/*
 * Turns a server timestamp string into the French display form; a string that does not match the
 * input pattern throws ParseException to the caller.
 */
package com.telderel.clubsfoot.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utils {

	/**
	 * "2016-03-12 14:30:00" gives "12/03/2016 à 14h30".
	 */
	public static String formatDate(String date) throws ParseException {
		return new SimpleDateFormat("dd/MM/yyyy 'à' HH'h'mm", Locale.FRANCE)
				.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).parse(date));
	}
}
