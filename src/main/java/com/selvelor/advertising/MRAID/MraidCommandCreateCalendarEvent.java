/*
 * Turns the MRAID "calendarEvent" command into a request on the display controller to create a
 * calendar event.
 */
package com.selvelor.advertising.MRAID;

import java.util.Map;

class MraidCommandCreateCalendarEvent extends MraidCommand {
    MraidCommandCreateCalendarEvent(Map<String, String> params, MRAdView view) {
        super(params, view);
    }
    @Override
    void execute() {
        // The whole parameter map goes through unchanged, so the display controller reads the
        // event fields itself.
        mrAdView.getDisplayController().createCalendarEvent(mParams);
    }
}
