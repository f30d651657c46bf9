/*
 * Loads the whole match calendar, caches it and gives the view a map from tab string resource ids
 * to match lists. On success the match table is cleared and each match and its events are saved on
 * a background thread. The result is then posted to the main thread and shown only if the fragment
 * is still added. On failure the stored matches are read back and shown flagged as cached.
 * listeMatchs keeps the last delivered list, so changeCompetition can filter it without reloading.
 */
package com.telderel.clubsfoot.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.telderel.clubsfoot.R;
import com.telderel.clubsfoot.models.CalendrierMatch;
import com.telderel.clubsfoot.models.CalendrierMatchEvent;
import com.telderel.clubsfoot.mvp.interactor.InteractorCalendrier;
import com.telderel.clubsfoot.mvp.view.FragmentCalendrier;
import com.telderel.clubsfoot.mvp.view.Views;
import com.telderel.clubsfoot.utils.JSONSimple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PresenterCalendrier {

	private Views.ViewCalendrier view;
	private InteractorCalendrier interactor;
	/**
	 * Set in both callbacks. It stays null until start delivers a result, and until then
	 * sortByCompetition returns an empty list.
	 */
	private List<CalendrierMatch> listeMatchs;

	public PresenterCalendrier(Views.ViewCalendrier view, InteractorCalendrier interactor) {
		this.view = view;
		this.interactor = interactor;
	}

	public void start() {
		interactor.loadData(new JSONSimple.JSONInteractorCallbacks<List<CalendrierMatch>>() {
			@Override
			public void onSuccess(final List<CalendrierMatch> calendrier) {
				// Assigned before the background save starts, so a competition filter works right
				// away.
				listeMatchs = calendrier;
				(new Thread(new Runnable() {
					@Override
					public void run() {
						new Delete().from(CalendrierMatch.class).execute();
						for (CalendrierMatch c : calendrier) {
							c.save();
							for (CalendrierMatchEvent ce : c.getEvents()) {
								ce.save();
							}
						}
						// Shown only if the user is still on the screen.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								if (((FragmentCalendrier) view).isAdded()) {
									view.showContent(sortMatchs(calendrier), false);
								}
							}
						});
					}
				})).start();
			}

			@Override
			public void onError() {
				// Pull from database
				listeMatchs = new Select().from(CalendrierMatch.class).execute();
				if (listeMatchs == null || listeMatchs.size() <= 0) {
					view.showNodata();
				} else {
					view.showContent(sortMatchs(listeMatchs), true);
				}
			}
		});
	}

	/**
	 * The filtered result is always shown with the cached flag false, even when listeMatchs came
	 * from the database.
	 */
	public void changeCompetition(String competition) {
		List<CalendrierMatch> matchs = sortByCompetition(competition);
		view.showContent(sortMatchs(matchs), false);
	}

	/**
	 * Every match goes into tabTous and into exactly one other tab: tabCalendrier when its status
	 * is STATUT_UNPLAYED, tabResultats otherwise. All three keys are always present, possibly with
	 * empty lists. For example, two unplayed matches and one played give tabTous 3, tabCalendrier
	 * 2 and tabResultats 1.
	 */
	public Map<Integer, List<CalendrierMatch>> sortMatchs(List<CalendrierMatch> calendrier) {
		Map<Integer, List<CalendrierMatch>>  data = new HashMap<Integer, List<CalendrierMatch>>();

		data.put(R.string.tabResultats, new ArrayList<CalendrierMatch>());
		data.put(R.string.tabCalendrier, new ArrayList<CalendrierMatch>());
		data.put(R.string.tabTous, new ArrayList<CalendrierMatch>());

		for (CalendrierMatch m : calendrier) {
			data.get(R.string.tabTous).add(m);
			data.get(m.getStatut() == CalendrierMatch.STATUT_UNPLAYED ? R.string.tabCalendrier: R.string.tabResultats).add(m);
		}

		return data;
	}

	/**
	 * Keeps, in their original order, the matches of listeMatchs whose competition equals the
	 * argument exactly.
	 */
	public List<CalendrierMatch> sortByCompetition(String competition) {
		List<CalendrierMatch> data = new ArrayList<CalendrierMatch>();

		if (listeMatchs != null && listeMatchs.size() > 0) {
			for (int i = 0; i < listeMatchs.size(); i++) {
				CalendrierMatch match = listeMatchs.get(i);

				if (match.getCompetition().equals(competition)) {
					data.add(match);
				}
			}
		}

		return data;
	}
}
