/*
 * Loads effectif.json through JSONSimple and parses each entry with Joueur.fromJSON, keeping the
 * server's order.
 */
package com.telderel.clubsfoot.mvp.interactor;

import com.telderel.clubsfoot.models.Joueur;
import com.telderel.clubsfoot.utils.JSONSimple;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The squad in the server's order; each player that starts a new position is marked with
 * setBreakPoste(true).
 */
public class InteractorEffectif {

	public void loadData(JSONSimple.JSONInteractorCallbacks<List<Joueur>> callbacks) {
		JSONSimple.load("effectif.json", new JSONSimple.Parser<List<Joueur>>() {
			@Override
			public List<Joueur> parse(String json) throws JSONException {
				JSONArray array = new JSONArray(json);
				List<Joueur> joueurs = new ArrayList<>();
				// Null so the first player always counts as a new position.
				String poste = null;
				for (int i = 0; i < array.length(); i++) {
					Joueur joueur = Joueur.fromJSON(array.getJSONObject(i));
					// Positions A, A, B give true, false, true; only neighbours are compared, so a
					// position met again later is marked again.
					joueur.setBreakPoste(!joueur.getPoste().equals(poste));
					poste = joueur.getPoste();
					joueurs.add(joueur);
				}
				return joueurs;
			}
		}, callbacks);
	}
}
