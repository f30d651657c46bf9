/*
 * Feeds a league table list view from its own list of Classement rows, with addAll, getItem, clear
 * and getCount all overridden to use it. getItemViewType picks one of four row kinds from two
 * facts: whether the row is flagged by getIsTeam, and whether it starts a new positionFor group.
 * getView inflates the same layout for every kind. It picks the holder subclass whose constructor
 * applies that kind's fixed styling. fill then writes the row's numbers and, for group-starting
 * rows, shows or hides the positionFor label. Since styling is set only once, correctness relies
 * on the list recycling views per type.
 */
package com.telderel.clubsfoot.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telderel.clubsfoot.R;
import com.telderel.clubsfoot.models.Classement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClassementAdapter extends ArrayAdapter<Classement> {

	public static final int VIEWTYPE_NORMAL = 0;
	public static final int VIEWTYPE_APPTEAM = 1;
	public static final int VIEWTYPE_COMPET = 2;
	public static final int VIEWTYPE_COMPETAPPTEAM = 3;
	private List<Classement> data = new ArrayList<>();

	public ClassementAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public void addAll(Collection<? extends Classement> newData){
		data.addAll(newData);
	}


	@Override
	public Classement getItem(int position) {
		return data.get(position);
	}

	@Override
	public void clear(){
		data.clear();
	}

	@Override
	public int getViewTypeCount() {
		// All four values, 0 to 3, are produced by getItemViewType.
		return 4;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	/**
	 * A row starts a group if it is the first row with a non-empty positionFor, or if its
	 * positionFor differs from the row above. Example: rows with "X", "X", "" give COMPET, NORMAL,
	 * COMPET, adding the APPTEAM variant when getIsTeam is true. The third row's label is then
	 * hidden by fill while its container stays shown.
	 */
	@Override
	public int getItemViewType(int position) {
		int viewType;
		if (position == 0 && checkPositionFor(getItem(position).getPositionFor()) || (position > 0 && !getItem(position).getPositionFor().equals(getItem(position-1).getPositionFor()))){
			if (getItem(position).getIsTeam()){
				viewType = VIEWTYPE_COMPETAPPTEAM;
			} else {
				viewType = VIEWTYPE_COMPET;
			}
		} else if (getItem(position).getIsTeam()) {
			viewType = VIEWTYPE_APPTEAM;
		} else {
			viewType = VIEWTYPE_NORMAL;
		}
		return viewType;
	}

	/**
	 * Null and the empty string both mean the row has no positionFor label.
	 */
	private boolean checkPositionFor(String positionFor){
		return positionFor != null && !positionFor.equals("");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			// The kind is decided only for a new view, because a recycled view always comes from
			// the same kind.
			int viewType = getItemViewType(position);
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_classement_row, parent, false);
			if (viewType == VIEWTYPE_NORMAL){
				holder = new Holder(convertView);
			} else if (viewType == VIEWTYPE_APPTEAM){
				holder = new HolderAppTeam(convertView);
			} else if (viewType == VIEWTYPE_COMPETAPPTEAM){
				holder = new HolderAppTeamCompet(convertView);
			} else {
				// The only remaining kind here is VIEWTYPE_COMPET.
				holder = new HolderTeamCompet(convertView);
			}
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.fill(getItem(position));
		return convertView;
	}

	public class Holder {
		@Bind(R.id.row) ViewGroup row;
		@Bind(R.id.teamname) TextView teamname;
		@Bind(R.id.points) TextView points;
		@Bind(R.id.position) TextView position;
		@Bind(R.id.played) TextView played;
		@Bind(R.id.win) TextView win;
		@Bind(R.id.draw) TextView draw;
		@Bind(R.id.lost) TextView lost;
		@Bind(R.id.ga) TextView ga;
		@Bind(R.id.positionFor) TextView positionFor;
		@Bind(R.id.containerPositionFor) LinearLayout containerPositionFor;
		@Bind(R.id.changement) ImageView changement;

		Holder(View view) {
			ButterKnife.bind(this, view);
		}

		public void fill(Classement classement) {
			teamname.setText(classement.getTeamname());
			// Integer.toString is needed because setText(int) would look the number up as a string
			// resource id.
			position.setText(Integer.toString(classement.getPosition()));
			points.setText(Integer.toString(classement.getPoints()));
			win.setText(Integer.toString(classement.getWin()));
			played.setText(Integer.toString(classement.getPlayed()));
			draw.setText(Integer.toString(classement.getDraw()));
			lost.setText(Integer.toString(classement.getLost()));
			ga.setText(Integer.toString(classement.getGoalaverage()));
			// The text is written on every row. In this code, only the competition holders make
			// its container visible.
			positionFor.setText(classement.getPositionFor());
			// 0 means no change picture
			if (classement.getChangement() != 0){
				// The value is used as a drawable resource id. When it is 0, a recycled row's
				// picture is cleared.
				changement.setImageResource(classement.getChangement());
			} else {
				changement.setImageDrawable(null);
			}
		}
	}

	public class HolderAppTeam extends Holder {

		/**
		 * Highlights the row with the light background, both on the inflated view and on the
		 * points column.
		 */
		HolderAppTeam(View view) {
			super(view);
			view.setBackgroundResource(R.color.lightBackground);
			// Only the direct children of row are scanned. A points view nested deeper would keep
			// its own background.
			for (int i = 0 ; i< row.getChildCount() ; i++){
				if (row.getChildAt(i) instanceof TextView && row.getChildAt(i).getId() == R.id.points){
					row.getChildAt(i).setBackgroundResource(R.color.lightBackground);
				}
			}
		}
	}

	public class HolderTeamCompet extends Holder {

		HolderTeamCompet(View view) {
			super(view);
			// Made visible once, because this view is only recycled for rows of the same kind.
			containerPositionFor.setVisibility(View.VISIBLE);
		}

		@Override
		public void fill(Classement classement) {
			super.fill(classement);
			// An empty or null positionFor hides just the label, while the container stays visible
			// as set in the constructor.
			if (!checkPositionFor(classement.getPositionFor())) {
				positionFor.setVisibility(View.GONE);
			} else {
				positionFor.setVisibility(View.VISIBLE);
			}
		}
	}
	public class HolderAppTeamCompet extends HolderAppTeam {

		/**
		 * Extends HolderAppTeam to keep its highlighting and repeats HolderTeamCompet's container
		 * and label handling, since a class can extend only one of them.
		 */
		HolderAppTeamCompet(View view) {
			super(view);
			containerPositionFor.setVisibility(View.VISIBLE);
		}

		@Override
		public void fill(Classement classement) {
			super.fill(classement);
			if (!checkPositionFor(classement.getPositionFor())) {
				positionFor.setVisibility(View.GONE);
			} else {
				positionFor.setVisibility(View.VISIBLE);
			}
		}
	}
}
