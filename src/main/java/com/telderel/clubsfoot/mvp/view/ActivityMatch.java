/*
 * Shows the detail of one match. The "matchId" intent extra selects a CalendrierMatch row. Its
 * team names and scores fill the header, and its events feed a list through EventAdapter. Each
 * event row places the player's name on the home or away side.
 */
package com.telderel.clubsfoot.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.telderel.clubsfoot.ActivityBase;
import com.telderel.clubsfoot.R;
import com.telderel.clubsfoot.models.CalendrierMatch;
import com.telderel.clubsfoot.models.CalendrierMatchEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ActivityMatch extends ActivityBase {

	@Bind(R.id.liste) public ListView liste;
	@Bind(R.id.home) public TextView home;
	@Bind(R.id.away) public TextView away;
	@Bind(R.id.homeScore) public TextView homeScore;
	@Bind(R.id.awayScore) public TextView awayScore;
	
    @Override
    protected int getLayout() {
        return R.layout.activity_match;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Binds the @Bind fields before any of them is read below.
        ButterKnife.bind(this);

        Intent i = getIntent();
        // 0 is the default when the extra is absent and is treated as "no match", leaving the
        // screen with its layout defaults.
        int matchId = i.getIntExtra("matchId", 0);

        updateTitle(getString(R.string.backResults));

        if (matchId == 0) return;

        CalendrierMatch cm = new Select().from(CalendrierMatch.class).where("matchId = " + matchId).executeSingle();
        if (cm == null) return;

        EventAdapter adapter = new EventAdapter(this);

        home.setText(cm.getHomeTeam());
        away.setText(cm.getAwayTeam());
        // The scores go through Integer.toString because TextView.setText(int) would treat the int
        // as a string resource id.
        homeScore.setText(Integer.toString(cm.getHomeScore()));
        awayScore.setText(Integer.toString(cm.getAwayScore()));
        liste.setAdapter(adapter);
        // The overridden addAll only appends to the adapter's own list without notifying, so
        // notifyDataSetChanged is needed to redraw the list.
        adapter.addAll(cm.getEventsFromBdd());
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Keeps events in its own data list rather than ArrayAdapter's storage. addAll, clear,
     * getCount and getItem are all routed to data, and the super constructor gets 0 because
     * getView inflates event_row itself.
     */
    class EventAdapter extends ArrayAdapter<CalendrierMatchEvent> {

        List<CalendrierMatchEvent> data = new ArrayList<>();

        @Override
        public void addAll(Collection<? extends CalendrierMatchEvent> collection) {
            data.addAll(collection);
        }

        @Override
        public void clear() {
            data.clear();
        }

        public EventAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public CalendrierMatchEvent getItem(int i) {
            return data.get(i);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.event_row, parent, false);
            CalendrierMatchEvent item = getItem(position);
            ((TextView)v.findViewById(R.id.time)).setText(item.getTime());
            ((TextView)v.findViewById(R.id.action)).setText(item.getContent());
            // isHome is an int: 1 puts the player in the domicile column, and any other value puts
            // it in exterieur; the other column keeps its layout text.
            if (item.isHome() == 1) {
                ((TextView)v.findViewById(R.id.domicile)).setText(item.getPlayer());
            }
            else {
                ((TextView)v.findViewById(R.id.exterieur)).setText(item.getPlayer());
            }

            return v;
        }
    }
}
