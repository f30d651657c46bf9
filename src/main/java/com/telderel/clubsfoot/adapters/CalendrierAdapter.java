/*
 * Feeds a list view with match fixtures from its own list, with addAll, getItem, clear and
 * getCount all overridden to use it. Every row uses the same calendrier_row layout.
 * getItemViewType only decides whether a row gets a plain Holder or a HolderNonJoue.
 * HolderNonJoue's constructor restyles the score boxes once, and its fill shows dashes instead of
 * scores. Because recycled views come back per type, a restyled row is only ever reused for
 * another unplayed match.
 */
package com.telderel.clubsfoot.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telderel.clubsfoot.R;
import com.telderel.clubsfoot.models.CalendrierMatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CalendrierAdapter extends ArrayAdapter<CalendrierMatch> {

	public static final int VIEWTYPE_JOUE = 0;
	public static final int VIEWTYPE_NON_JOUE = 1;
	private List<CalendrierMatch> data = new ArrayList<>();

	public CalendrierAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public void addAll(Collection<? extends CalendrierMatch> newData){
		data.addAll(newData);
	}


	@Override
	public CalendrierMatch getItem(int position) {
		return data.get(position);
	}

	@Override
	public void clear(){
		data.clear();
	}

	@Override
	public int getViewTypeCount() {
		// Only 0 and 1 come out of getItemViewType. The count just has to exceed them.
		return 4;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public int getItemViewType(int position) {
		int viewType;
		// Any status other than unplayed counts as played, so the row shows numeric scores.
		if (getItem(position).getStatut() == CalendrierMatch.STATUT_UNPLAYED){
			viewType = VIEWTYPE_NON_JOUE;
		} else{
			viewType = VIEWTYPE_JOUE;
		}
		return viewType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// The type is checked only for new views. The styling done in HolderNonJoue's constructor
		// depends on type-based recycling to stay correct.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			int viewType = getItemViewType(position);

			convertView = inflater.inflate(R.layout.calendrier_row, parent, false);
			if (viewType == VIEWTYPE_NON_JOUE){
				holder = new HolderNonJoue(convertView);
			} else {
				holder = new Holder(convertView);
			}

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.fill(getItem(position));
		return convertView;
	}

	public class Holder {
		@Bind(R.id.equipe1) TextView equipe1;
		@Bind(R.id.dateEtCompetition) TextView dateEtCompetition;
		@Bind(R.id.equipe2) TextView equipe2;
		@Bind(R.id.homeScore) TextView homeScore;
		@Bind(R.id.awayScore) TextView awayScore;

		Holder(View view) {
			ButterKnife.bind(this, view);
		}

		public void fill(CalendrierMatch match) {
			// Date and competition share one view, joined by a single space. The scores go through
			// Integer.toString because setText(int) would treat the number as a string resource
			// id.
			dateEtCompetition.setText(match.getDate() + " " + match.getCompetition());
			homeScore.setText(Integer.toString(match.getHomeScore()));
			awayScore.setText(Integer.toString(match.getAwayScore()));
			equipe2.setText(match.getAwayTeam());
			equipe1.setText(match.getHomeTeam());
		}
	}

	public class HolderNonJoue extends Holder {

		/**
		 * Styling is applied once per view. This holder's view is only recycled for other unplayed
		 * matches, so it never needs undoing.
		 */
		HolderNonJoue(View view) {
			super(view);
			homeScore.setBackgroundResource(R.drawable.score_unplayed);
			awayScore.setBackgroundResource(R.drawable.score_unplayed);
			homeScore.setTextColor(getContext().getResources().getColor(R.color.lightTexte));
			awayScore.setTextColor(getContext().getResources().getColor(R.color.lightTexte));
		}

		/**
		 * super.fill writes the stored scores first, and the dashes then overwrite them, so an
		 * unplayed match never shows numbers.
		 */
		public void fill(CalendrierMatch match) {
			super.fill(match);
			homeScore.setText("-");
			awayScore.setText("-");
		}
	}

}
