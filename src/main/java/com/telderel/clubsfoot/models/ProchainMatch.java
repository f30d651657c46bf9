/*
 * ProchainMatch is an ActiveAndroid model that caches the next match: both teams, the date text
 * and an optional broadcast channel. fromJSON reads the channel only when the server flags one.
 * fill writes the values into the drawer's next-match views, and fillCache loads the first stored
 * row and calls fill when there is one.
 */
package com.telderel.clubsfoot.models;

import android.view.View;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.query.Select;
import com.telderel.clubsfoot.menu.NavigationDrawerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ProchainMatch extends Model {

    public static final String MAIN_NODE = "prochainMatch";

    @Column(name = "hasChannel")
    public boolean hasChannel;

    @Column(name = "home")
    public String home;

    @Column(name = "away")
    public String away;

    @Column(name = "date")
    public String date;

    /**
     * Stored as "" when hasChannel is false.
     */
    @Column(name = "channel")
    public String prochainMatch_channel;

    // Empty constructor pour ActiveAndroid
    public ProchainMatch() {
    	
    }
    
    public ProchainMatch(String home, String away, String date, boolean hasChannel, String prochainMatch_channel) {
        this.home = home;
        this.away = away;
        this.date = date;
        this.hasChannel = hasChannel;
        this.prochainMatch_channel = prochainMatch_channel;
    }

    // Désérialisation à partir de JSON
    public static ProchainMatch fromJSON(JSONObject jObject) throws JSONException{
        // "hasChannel" is read twice. When it is false, the "channel" key is never read, so it may
        // be missing without an error.
        return new ProchainMatch(
        		jObject.getString("home"),
        		jObject.getString("away"),
                jObject.getString("date"),
        		jObject.getBoolean("hasChannel"),
                jObject.getBoolean("hasChannel")?jObject.getString("channel"):"");
    }
    
	/**
	 * The slash and channel views are changed only when hasChannel is true. Otherwise they keep
	 * whatever visibility and text they already had.
	 */
	public static void fill(NavigationDrawerAdapter.ViewLastAndNextMatchs v, ProchainMatch pm) {
		v.prochainMatch_view.setVisibility(View.VISIBLE);
		v.prochainMatch_homeTeam.setText(pm.home + " ");
		v.prochainMatch_awayTeam.setText(" " + pm.away);
        v.prochainMatch_time.setText(pm.date + " ");
        if (pm.hasChannel) {
			v.prochainMatch_slashChannel.setVisibility(View.VISIBLE);
			v.prochainMatch_chaine.setText(" " + pm.prochainMatch_channel);
		}
	}

	public static void fillCache(NavigationDrawerAdapter.ViewLastAndNextMatchs v) {
		// executeSingle returns the first stored row or null. With no cached row the views are
		// left unchanged.
		ProchainMatch pm = new Select().from(ProchainMatch.class).executeSingle();
		if (pm != null) {
			fill(v, pm);
		}
	}
	
}
