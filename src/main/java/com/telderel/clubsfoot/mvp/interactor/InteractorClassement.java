/*
 * Flattens the server's tables into one list of rows through JSONSimple, in the tables' order and
 * then the rows' order.
 */
package com.telderel.clubsfoot.mvp.interactor;

import com.telderel.clubsfoot.models.Classement;
import com.telderel.clubsfoot.utils.JSONSimple;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of every table, each row keeping its table's type.
 */
public class InteractorClassement {

	public void loadData(JSONSimple.JSONInteractorCallbacks<List<Classement>> callbacks) {
		JSONSimple.load("classement.json", new JSONSimple.Parser<List<Classement>>() {
			@Override
			public List<Classement> parse(String json) throws JSONException {
				JSONArray tables = new JSONArray(json);
				List<Classement> lignes = new ArrayList<>();
				for (int i = 0; i < tables.length(); i++) {
					JSONObject table = tables.getJSONObject(i);
					JSONArray rows = table.getJSONArray("lignes");
					for (int j = 0; j < rows.length(); j++) {
						// The table's type is copied into every row, so two tables of 20 rows give
						// 40 rows, each telling which table it belongs to.
						lignes.add(Classement.fromJSON(table.getString("type"), rows.getJSONObject(j)));
					}
				}
				return lignes;
			}
		}, callbacks);
	}
}
