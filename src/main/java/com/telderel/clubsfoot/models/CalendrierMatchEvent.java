/*
 * CalendrierMatchEvent is an ActiveAndroid model for one incident of a match, such as a goal or a
 * card, tied to its CalendrierMatch through a foreign-key column. CalendrierMatch.fromJSON creates
 * these through fromJSON here, passing in the parent match. The home/away side is stored as the
 * integer 1 or 0.
 */
package com.telderel.clubsfoot.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendrierMatchEvent extends Model {

    @Column(name = "isHome")
    private int isHome;
    @Column(name = "content")
    private String content;
    @Column(name = "player")
    private String player;
    @Column(name = "type")
    private String type;
    @Column(name = "time")
    private String time;
    /**
     * Cascade rules: deleting or updating the parent match row in the database also deletes or
     * updates its events.
     */
    @Column(name = "CalendrierMatch", onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
    private CalendrierMatch calendrierMatch;

    public CalendrierMatchEvent() {

    }

    /**
     * isHome is stored as an int, true becoming 1 and false becoming 0. isHome() returns that int,
     * not a boolean.
     */
    public CalendrierMatchEvent(CalendrierMatch calendrierMatch, boolean isHome, String content, String player, String type, String time) {
        this.calendrierMatch = calendrierMatch;
        this.isHome = isHome?1:0;
        this.content = content;
        this.player = player;
        this.type = type;
        this.time = time;
    }

    public static CalendrierMatchEvent fromJSON(CalendrierMatch calendrierMatch, JSONObject jObject) throws JSONException {

        // The event counts as home only when "pour" is exactly "domicile". Any other value,
        // including different casing, marks it as away.
        return new CalendrierMatchEvent(
                calendrierMatch,
                jObject.getString("pour").equals("domicile"),
                jObject.getString("content"),
                jObject.getString("joueur"),
                jObject.getString("type"),
                jObject.getString("temps")
        );
    }

    public int isHome() {
        return isHome;
    }

    public String getContent() {
        return content;
    }

    public String getPlayer() {
        return player;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }
}
