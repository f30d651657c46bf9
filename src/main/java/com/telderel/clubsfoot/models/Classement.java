/*
 * Classement is an ActiveAndroid model for one row of a league table: the team name, its
 * qualification label, points, position, matches played, win/draw/loss counts, goal average and a
 * movement marker. fromJSON maps the server keys to these fields, and the caller supplies the
 * table type because it is not read from the row object. getChangement turns the stored movement
 * value into a drawable resource id for display.
 */
package com.telderel.clubsfoot.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.telderel.clubsfoot.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Classement extends Model {

    @Column(name = "type")
    private String type;
    /**
     * Stored as 1 or 0. getIsDefault turns it back into a boolean.
     */
    @Column(name = "isDefault")
    private int isDefault;
    @Column(name = "teamname")
    private String teamname;
    @Column(name = "positionFor")
    private String positionFor;
    @Column(name = "points")
    private int points;
    @Column(name = "position")
    private int position;
    @Column(name = "isTeam")
    private boolean isTeam;
    @Column(name = "played")
    private int played;
    @Column(name = "win")
    private int win;
    @Column(name = "draw")
    private int draw;
    @Column(name = "lost")
    private int lost;
    @Column(name = "goalaverage")
    private int goalaverage;
    /**
     * Raw movement value from the server. getChangement maps it to an icon rather than returning
     * it.
     */
    @Column(name = "changement")
    private int changement;

    public Classement() {

    }

    public Classement(String type, boolean isDefault, String teamname, String positionFor, int points, int position, boolean isTeam, int played, int win, int draw, int lost, int goalaverage, int changement) {
        this.type = type;
        this.isDefault = isDefault?1:0;
        this.teamname = teamname;
        this.positionFor = positionFor;
        this.points = points;
        this.position = position;
        this.isTeam = isTeam;
        this.played = played;
        this.win = win;
        this.draw = draw;
        this.lost = lost;
        this.goalaverage = goalaverage;
        this.changement = changement;
    }

    public static Classement fromJSON(String type, JSONObject jObject) throws JSONException{

        // Key mapping: "team-name" goes to teamname, "qualification" to positionFor, "appTeam" to
        // isTeam and "mp" to played. Any missing key throws a JSONException.
        return new Classement(
                type,
                jObject.getBoolean("isDefault"),
                jObject.getString("team-name"),
                jObject.getString("qualification"),
                jObject.getInt("points"),
                jObject.getInt("position"),
                jObject.getBoolean("appTeam"),
                jObject.getInt("mp"),
                jObject.getInt("won"),
                jObject.getInt("draw"),
                jObject.getInt("lost"),
                jObject.getInt("goalaverage"),
                jObject.getInt("changement")
        );
    }

    public String getTeamname() {
        return teamname;
    }

    public String getPositionFor() {
        return positionFor;
    }

    public int getPoints() {
        return points;
    }

    public int getPosition() {
        return position;
    }

    public boolean getIsTeam() {
        return isTeam;
    }

    public int getPlayed() {
        return played;
    }

    public int getWin() {
        return win;
    }

    public int getDraw() {
        return draw;
    }

    public int getLost() {
        return lost;
    }

    public int getGoalaverage() {
        return goalaverage;
    }

    public String getType() {
        return type;
    }

    public int getChangement() {
        // Returns a drawable id rather than the raw value: -1 gives the down arrow, 1 gives the up
        // arrow, and anything else (for example 0) gives 0, meaning no icon.
        return (changement == -1?R.drawable.down:(changement == 1?R.drawable.up:0));
    }

    public boolean getIsDefault() {
        return isDefault == 1;
    }

    public String toString() {
        return teamname;
    }
}
