/*
 * Maps an MRAID command name that arrives from JavaScript to a command object bound to its
 * parameters and ad view. The static create method sends every request through the shared
 * instance's internalCreate, so replacing that instance changes how all names are mapped. A name
 * is matched to an enum constant, and a switch picks the MraidCommand subclass. Names with no case
 * in the switch give null, so callers must check for it before executing.
 */
package com.selvelor.advertising.MRAID;

import java.util.Map;

class MraidCommandFactory {
    /**
     * Shared instance that create delegates to; setInstance swaps it globally.
     */
    protected static MraidCommandFactory instance = new MraidCommandFactory();

    enum MraidJavascriptCommand {
        CLOSE("close"),
        ORIENTATION("orientation"),
        EXPAND("expand"),
        USECUSTOMCLOSE("usecustomclose"),
        OPEN("open"),
        RESIZE("resize"),
        GET_RESIZE_PROPERTIES("getResizeProperties"),
        SET_RESIZE_PROPERTIES("setResizeProperties"),
        PLAY_VIDEO("playVideo"),
        STORE_PICTURE("storePicture"),
        GET_CURRENT_POSITION("getCurrentPosition"),
        GET_DEFAULT_POSITION("getDefaultPosition"),
        GET_MAX_SIZE("getMaxSize"),
        GET_SCREEN_SIZE("getScreenSize"),
        CALENDAR_EVENT("calendarEvent"),
        UNSPECIFIED("");

        private String mCommand;

        MraidJavascriptCommand(String command) {
            mCommand = command;
        }

        /**
         * Linear scan with exact, case-sensitive equals, so "Close" or a null name finds nothing
         * and falls back to UNSPECIFIED.
         */
        private static MraidJavascriptCommand fromString(String string) {
            for (final MraidJavascriptCommand command : MraidJavascriptCommand.values()) {
                if (command.mCommand.equals(string)) {
                    return command;
                }
            }
            return UNSPECIFIED;
        }

        String getCommand() {
            return mCommand;
        }
    }

    @Deprecated
    public static void setInstance(MraidCommandFactory factory) {
        instance = factory;
    }

    /**
     * Entry point for callers; returns null for unknown names and for known ones with no case
     * below.
     */
    public static MraidCommand create(String aCommand, Map<String, String> aParams, MRAdView aView) {
        return instance.internalCreate(aCommand, aParams, aView);
    }

    protected MraidCommand internalCreate(String aCommand, Map<String, String> aParams, MRAdView aView) {
        MraidCommand result = null;
        final MraidJavascriptCommand command = MraidJavascriptCommand.fromString(aCommand);
        switch (command) {
            case CLOSE:
                result = new MraidCommandClose(aParams, aView);
                break;
            case ORIENTATION:
                result = new MraidCommandOrientation(aParams, aView);
                break;
            case EXPAND:
                result = new MraidCommandExpand(aParams, aView);
                break;
            case USECUSTOMCLOSE:
                result = new MraidCommandUseCustomClose(aParams, aView);
                break;
            case OPEN:
                result = new MraidCommandOpen(aParams, aView);
                break;
            case RESIZE:
                result = new MraidCommandResize(aParams, aView);
                break;
            case PLAY_VIDEO:
                result = new MraidCommandPlayVideo(aParams, aView);
                break;
            case STORE_PICTURE:
                result = new MraidCommandStorePicture(aParams, aView);
                break;
            case CALENDAR_EVENT:
                result = new MraidCommandCreateCalendarEvent(aParams, aView);
                break;
            // UNSPECIFIED and the getter-style names such as getMaxSize or getResizeProperties
            // land here, leaving result null.
            default:
                break;
        }
        return result;
    }
}
