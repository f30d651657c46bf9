/*
 * Builds the drawer list: the constructor adds one NavigationItem per ITEMS row, inflates the
 * match block once and starts loading matches into it. Every list index is shifted by one, so
 * position 0 is the match block, not clickable and of its own view type, and position n is item
 * n-1. The block is filled when the load ends: with fresh data, which also replaces the saved
 * copy, or with the saved copy when the load fails.
 */
package com.telderel.clubsfoot.menu;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.activeandroid.query.Delete;
import com.telderel.clubsfoot.R;
import com.telderel.clubsfoot.models.DernierMatch;
import com.telderel.clubsfoot.models.NavigationItem;
import com.telderel.clubsfoot.models.ProchainMatch;
import com.telderel.clubsfoot.utils.JSONSimple;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The drawer: the last and next match at its top (position 0), then the app's screens.
 */
public class NavigationDrawerAdapter extends ArrayAdapter<NavigationItem> {

	/**
	 * Each row is a page's string resource and the header shown above it, 0 for none; the order
	 * here is the drawer's order.
	 */
	private static final int[][] ITEMS = {
			{R.string.pageFlux, R.string.headerActualites}, {R.string.pageMercato, 0},
			{R.string.pageCalendrier, R.string.headerClub}, {R.string.pageClassement, 0},
			{R.string.pageEffectif, 0}, {R.string.pageVideos, 0},
			{R.string.pageTwitter, R.string.headerSocial}, {R.string.pageFacebook, 0}};

	private final View matchsView;
	private final ViewLastAndNextMatchs matchs;

	public NavigationDrawerAdapter(Context context) {
		super(context, 0);
		for (int[] item : ITEMS) {
			// The resource id is kept so ActivityMain can tell which page was clicked; no drawable
			// is given.
			add(new NavigationItem(item[0], context.getString(item[0]), item[1] == 0 ? null : context.getString(item[1]), null));
		}
		// Inflated without a parent and kept, since this single view is returned for position 0 on
		// every call.
		matchsView = LayoutInflater.from(context).inflate(R.layout.drawer_matchs, null);
		matchs = new ViewLastAndNextMatchs(matchsView);
		loadMatchs();
	}

	/**
	 * The matches from the server, saved; without the server, the saved ones.
	 */
	private void loadMatchs() {
		JSONSimple.load("matchs.json", new JSONSimple.Parser<Pair<DernierMatch, ProchainMatch>>() {
			@Override
			public Pair<DernierMatch, ProchainMatch> parse(String json) throws JSONException {
				JSONObject o = new JSONObject(json);
				return Pair.create(DernierMatch.fromJSON(o.getJSONObject(DernierMatch.MAIN_NODE)),
						ProchainMatch.fromJSON(o.getJSONObject(ProchainMatch.MAIN_NODE)));
			}
		}, new JSONSimple.JSONInteractorCallbacks<Pair<DernierMatch, ProchainMatch>>() {
			@Override
			public void onSuccess(Pair<DernierMatch, ProchainMatch> data) {
				// Both tables are emptied first so the saved copy holds only the latest pair.
				new Delete().from(DernierMatch.class).execute();
				new Delete().from(ProchainMatch.class).execute();
				data.first.save();
				data.second.save();
				DernierMatch.fill(getContext(), matchs, data.first);
				ProchainMatch.fill(matchs, data.second);
			}

			@Override
			public void onError() {
				// A network, status or parse failure leaves the block showing what the last
				// successful load saved.
				DernierMatch.fillCache(getContext(), matchs);
				ProchainMatch.fillCache(matchs);
			}
		});
	}

	@Override
	public int getCount() {
		// One extra row for the match block.
		return super.getCount() + 1;
	}

	@Override
	public NavigationItem getItem(int position) {
		// Example: position 3 returns the third added item, pageCalendrier; position 0 returns
		// null.
		return position == 0 ? null : super.getItem(position - 1);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 keeps the match block out of the recycled drawer_row views.
		return position == 0 ? 1 : 0;
	}

	@Override
	public boolean isEnabled(int position) {
		// The match block cannot be clicked or selected.
		return position != 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			// The same view on each call, so the texts filled into it stay.
			return matchsView;
		}
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.drawer_row, parent, false);
		}
		NavigationItem item = getItem(position);
		TextView header = (TextView) convertView.findViewById(R.id.header);
		header.setText(item.getHeader());
		// Rows are recycled, so the visibility is set for both cases.
		header.setVisibility(item.getHeader() == null ? View.GONE : View.VISIBLE);
		TextView text = (TextView) convertView.findViewById(R.id.text);
		text.setText(item.getText());
		text.setCompoundDrawablesWithIntrinsicBounds(item.getDrawable(), null, null, null);
		return convertView;
	}

	/**
	 * The views of the last and next match block.
	 */
	public static class ViewLastAndNextMatchs {
		public View lastMatch_view;
		public TextView lastMatch_homeTeam;
		public TextView lastMatch_awayTeam;
		public TextView lastMatch_homeScore;
		public TextView lastMatch_awayScore;
		public View prochainMatch_view;
		public TextView prochainMatch_homeTeam;
		public TextView prochainMatch_awayTeam;
		public TextView prochainMatch_time;
		public View prochainMatch_slashChannel;
		public TextView prochainMatch_chaine;

		/**
		 * Looks up every view once, so DernierMatch and ProchainMatch can fill them without
		 * searching again.
		 */
		ViewLastAndNextMatchs(View v) {
			lastMatch_view = v.findViewById(R.id.lastMatch_view);
			lastMatch_homeTeam = (TextView) v.findViewById(R.id.lastMatch_homeTeam);
			lastMatch_awayTeam = (TextView) v.findViewById(R.id.lastMatch_awayTeam);
			lastMatch_homeScore = (TextView) v.findViewById(R.id.lastMatch_homeScore);
			lastMatch_awayScore = (TextView) v.findViewById(R.id.lastMatch_awayScore);
			prochainMatch_view = v.findViewById(R.id.prochainMatch_view);
			prochainMatch_homeTeam = (TextView) v.findViewById(R.id.prochainMatch_homeTeam);
			prochainMatch_awayTeam = (TextView) v.findViewById(R.id.prochainMatch_awayTeam);
			prochainMatch_time = (TextView) v.findViewById(R.id.prochainMatch_time);
			prochainMatch_slashChannel = v.findViewById(R.id.prochainMatch_slashChannel);
			prochainMatch_chaine = (TextView) v.findViewById(R.id.prochainMatch_chaine);
		}
	}
}
