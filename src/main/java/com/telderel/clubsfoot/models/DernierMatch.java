/*
 * DernierMatch is an ActiveAndroid model that caches the most recent match: its id, both team
 * names and the two scores. The scores are kept as strings so they can go straight into the
 * TextViews. fromJSON builds it from a server object. fill writes it into the drawer's last-match
 * views and makes them visible, and fillCache loads the first stored row and calls fill when there
 * is one.
 */
package com.telderel.clubsfoot.models;

import android.content.Context;
import android.view.View;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.query.Select;
import com.telderel.clubsfoot.menu.NavigationDrawerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class DernierMatch extends Model {

    public static final String MAIN_NODE = "dernierMatch";

    @Column(name = "matchId")
    public int matchId;

    @Column(name = "home")
    public String home;

    @Column(name = "away")
    public String away;

    @Column(name = "homeScore")
    public String homeScore;

    @Column(name = "awayScore")
    public String awayScore;

    // Empty constructor pour ActiveAndroid
    public DernierMatch() {

    }

    public DernierMatch(int matchId, String home, String away, String homeScore, String awayScore) {
        this.matchId = matchId;
        this.home = home;
        this.away = away;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
    }

    // Désérialisation à partir de JSON
    public static DernierMatch fromJSON(JSONObject jObject) throws JSONException {
        // The scores are read as integers and then turned into text, so a non-numeric score makes
        // getInt throw. For example, 2 becomes "2".
        return new DernierMatch(
                jObject.getInt("id"),
                jObject.getString("home"),
                jObject.getString("away"),
                Integer.toString(jObject.getInt("homeScore")),
                Integer.toString(jObject.getInt("awayScore"))
        );
    }

    public static void fill(Context c, NavigationDrawerAdapter.ViewLastAndNextMatchs v, DernierMatch dm) {
        // The block is made visible only here, so it stays in whatever state the layout gave it
        // until some match is filled in.
        v.lastMatch_view.setVisibility(View.VISIBLE);
        // The spaces separate each team name from the score shown next to it.
        v.lastMatch_homeTeam.setText(dm.home + " ");
        v.lastMatch_awayTeam.setText(" " +dm.away);
        v.lastMatch_homeScore.setText(dm.homeScore);
        v.lastMatch_awayScore.setText(dm.awayScore);
    }

    public static void fillCache(Context c, NavigationDrawerAdapter.ViewLastAndNextMatchs v) {
        // executeSingle returns the first stored row or null. With an empty table the views are
        // left unchanged.
        DernierMatch dm = new Select().from(DernierMatch.class).executeSingle();
        if (dm != null) {
            fill(c, v, dm);
        }
    }

}
