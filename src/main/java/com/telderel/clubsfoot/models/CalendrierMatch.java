/*
 * CalendrierMatch is an ActiveAndroid model for one fixture or result: ids, url, date, scores,
 * both team names and ids, a result code, the competition and a last-match flag. fromJSON builds
 * it from a match object plus a two-entry teams array and attaches the parsed CalendrierMatchEvent
 * children to the in-memory events list. Once rows are stored, getEventsFromBdd reloads the
 * children through their foreign key instead. Nothing here saves the match or its events, so that
 * is left to the caller.
 */
package com.telderel.clubsfoot.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendrierMatch extends Model {

    /**
     * Possible values of statut. fromJSON copies them directly from the "resultat" integer, so
     * they must match what the server sends.
     */
    public static final int STATUT_WIN = 1;
    public static final int STATUT_DRAW = 2;
    public static final int STATUT_LOSS = 3;
    public static final int STATUT_UNPLAYED = 4;

    private List<CalendrierMatchEvent> events = new ArrayList<>();

    @Column(name = "matchid")
    private int matchid;
    @Column(name = "url")
    private String url;
    @Column(name = "date")
    private String date;
    @Column(name = "homeScore")
    private int homeScore;
    @Column(name = "awayScore")
    private int awayScore;
    @Column(name = "homeTeam")
    private String homeTeam;
    @Column(name = "awayTeam")
    private String awayTeam;
    @Column(name = "homeTeamId")
    private int homeTeamId;
    @Column(name = "awayTeamId")
    private int awayTeamId;
    @Column(name = "statut")
    private int statut;
    @Column(name = "competition")
    private String competition;
    @Column(name = "isLast")
    private boolean isLast;

    public CalendrierMatch() {

    }

    /**
     * The ids come before the names here, which is the order fromJSON passes them in. Swapping the
     * argument order would silently mix up home and away.
     */
    public CalendrierMatch(int matchid, String url, String date, int homeScore, int awayScore, int homeTeamID, int awayTeamId, String homeTeam, String awayTeam, int statut, String competition, boolean isLast) {
        this.matchid = matchid;
        this.url = url;
        this.date = date;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        this.homeTeamId = homeTeamID;
        this.awayTeamId = awayTeamId;
        this.statut = statut;
        this.competition = competition;
        this.isLast = isLast;
    }

    /**
     * Returns the same field as getMatchid below.
     */
    public int getMatchId() {
        return matchid;
    }

    public String getUrl() {
        return url;
    }

    public String getDate() {
        return date;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public String getCompetition() {
        return competition;
    }

    public boolean isLast() {
        return isLast;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public int getStatut() {
        return statut;
    }

    public int getAwayTeamId() {
        return awayTeamId;
    }

    public int getHomeTeamId() {
        return homeTeamId;
    }

    public int getMatchid() {
        return matchid;
    }

    /**
     * Entry 0 of teams is taken as the home side and entry 1 as the away side. If either entry or
     * any of the listed keys is missing, a JSONException is thrown and no match is returned.
     */
    public static CalendrierMatch fromJSON(JSONObject jObject, JSONArray teams) throws JSONException{

        CalendrierMatch cm = new CalendrierMatch(
                jObject.getInt("id"),
                jObject.getString("match-url"),
                jObject.getString("fulldate"),
                jObject.getInt("scoreHome"),
                jObject.getInt("scoreAway"),
                teams.getJSONObject(0).getInt("id"),
                teams.getJSONObject(1).getInt("id"),
                teams.getJSONObject(0).getString("nom"),
                teams.getJSONObject(1).getString("nom"),
                jObject.getInt("resultat"),
                jObject.getString("competition"),
                jObject.getBoolean("lastMatch")
        );

        // Each event is built with cm as its parent, so its foreign key points at this match once
        // both are saved. An empty "events" array leaves the list empty.
        for (int i = 0; i < jObject.getJSONArray("events").length(); i++) {
            CalendrierMatchEvent cme = CalendrierMatchEvent.fromJSON(cm, jObject.getJSONArray("events").getJSONObject(i));
            cm.events.add(cme);
        }

        return cm;
    }

    public List<CalendrierMatchEvent> getEvents() {
        return events;
    }

    /**
     * Looks up the CalendrierMatchEvent rows whose foreign key holds this row's id. The event
     * class declares that column as "CalendrierMatch", and SQLite compares column names without
     * regard to case.
     */
    public List<CalendrierMatchEvent> getEventsFromBdd() {
        return getMany(CalendrierMatchEvent.class, "calendrierMatch");
    }
}
