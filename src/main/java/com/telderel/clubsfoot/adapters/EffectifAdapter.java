/*
 * Fills one effectif_row per Joueur, reusing recycled rows; the position label appears only on
 * players InteractorEffectif marked with breakPoste, so the rows must stay in the server's order.
 */
package com.telderel.clubsfoot.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telderel.clubsfoot.R;
import com.telderel.clubsfoot.models.Joueur;

/**
 * One row a player; a player that starts a new position shows it above his row.
 */
public class EffectifAdapter extends ArrayAdapter<Joueur> {

	public EffectifAdapter(Context context) {
		// Resource 0 is unused, since getView inflates effectif_row itself.
		super(context, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.effectif_row, parent, false);
		}
		Joueur joueur = getItem(position);
		TextView poste = (TextView) convertView.findViewById(R.id.poste);
		poste.setText(joueur.getPoste());
		// Set in both cases because a recycled row may come from a player whose label was shown.
		poste.setVisibility(joueur.getBreakPoste() ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.numero)).setText(joueur.getNumero());
		((TextView) convertView.findViewById(R.id.nom)).setText(joueur.getNom());
		((TextView) convertView.findViewById(R.id.age)).setText(joueur.getAge());
		((TextView) convertView.findViewById(R.id.taille)).setText(joueur.getTaille());
		((TextView) convertView.findViewById(R.id.poids)).setText(joueur.getPoids());
		((TextView) convertView.findViewById(R.id.stats)).setText(getContext().getString(R.string.stats,
				joueur.getStats_minutes(), joueur.getStats_buts(), joueur.getStats_passes(), joueur.getStats_jaune(), joueur.getStats_rouge()));
		return convertView;
	}
}
