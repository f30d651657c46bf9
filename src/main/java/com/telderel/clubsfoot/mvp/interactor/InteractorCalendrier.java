/*
 * Loads calendrier.json through JSONSimple, building one CalendrierMatch per array entry; a
 * failure in any entry sends the whole load to onError.
 */
package com.telderel.clubsfoot.mvp.interactor;

import com.telderel.clubsfoot.models.CalendrierMatch;
import com.telderel.clubsfoot.utils.JSONSimple;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class InteractorCalendrier {

	public void loadData(JSONSimple.JSONInteractorCallbacks<List<CalendrierMatch>> callbacks) {
		JSONSimple.load("calendrier.json", new JSONSimple.Parser<List<CalendrierMatch>>() {
			@Override
			public List<CalendrierMatch> parse(String json) throws JSONException {
				JSONArray array = new JSONArray(json);
				List<CalendrierMatch> matchs = new ArrayList<>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					// Each entry's teams array is passed beside the entry itself.
					matchs.add(CalendrierMatch.fromJSON(o, o.getJSONArray("teams")));
				}
				return matchs;
			}
		}, callbacks);
	}
}
