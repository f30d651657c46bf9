/*
 * Shows one calendar tab: the tab number comes from the arguments, its matches from the shared
 * ApplicationBase.calendrier map, and a click opens ActivityMatch for that match.
 */
package com.telderel.clubsfoot.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telderel.clubsfoot.ApplicationBase;
import com.telderel.clubsfoot.R;
import com.telderel.clubsfoot.adapters.CalendrierAdapter;

/**
 * One tab of the calendar: the matches ApplicationBase.calendrier holds under that tab.
 */
public class FragmentCalendrierVP extends Fragment implements AdapterView.OnItemClickListener {

	private static final String ARG_TAB = "tab";
	private CalendrierAdapter mAdapter;

	public static FragmentCalendrierVP newInstance(int tab) {
		FragmentCalendrierVP fragment = new FragmentCalendrierVP();
		Bundle args = new Bundle();
		// Kept in the arguments so the tab survives the fragment being recreated.
		args.putInt(ARG_TAB, tab);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.listview, container, false);
		mAdapter = new CalendrierAdapter(getActivity());
		// Null until the calendar has been loaded once, in which case the list stays empty.
		if (ApplicationBase.calendrier != null) {
			mAdapter.addAll(ApplicationBase.calendrier.get(getArguments().getInt(ARG_TAB)));
		}
		ListView liste = (ListView) v.findViewById(R.id.liste);
		liste.setAdapter(mAdapter);
		liste.setOnItemClickListener(this);
		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(getActivity(), ActivityMatch.class);
		// The list has no header, so the click position is the adapter position.
		i.putExtra("matchId", mAdapter.getItem(position).getMatchId());
		startActivity(i);
	}
}
