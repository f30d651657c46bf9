/*
 * Loads the news through JSONSimple, turning each object of the returned array into an Actualite
 * tagged with this interactor's page.
 */
package com.telderel.clubsfoot.mvp.interactor;

import com.telderel.clubsfoot.models.Actualite;
import com.telderel.clubsfoot.utils.JSONSimple;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of news, newest first, older than from when from is above 0.
 */
public class InteractorActualites {

	private int page;

	public InteractorActualites(int page) {
		this.page = page;
	}

	public void loadData(int from, JSONSimple.JSONInteractorCallbacks<List<Actualite>> callbacks) {
		// With page 2 and from 0 the path is actualites.json?page=2&from=0.
		JSONSimple.load("actualites.json?page=" + page + "&from=" + from, new JSONSimple.Parser<List<Actualite>>() {
			@Override
			public List<Actualite> parse(String json) throws JSONException {
				JSONArray array = new JSONArray(json);
				List<Actualite> actualites = new ArrayList<>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					// A missing or mistyped key throws JSONException, and the whole load ends in
					// onError.
					actualites.add(new Actualite(o.getInt("uid"), o.getString("titre"), o.getBoolean("hasImg"),
							o.getString("imageType"), o.getString("imageUrl"), o.getString("fournisseur"),
							o.getString("date"), o.getInt("datetime"), o.getString("lien"), o.getString("description"), page));
				}
				return actualites;
			}
		}, callbacks);
	}
}
