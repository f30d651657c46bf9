/*
 * Loads league tables, keeps the rows of one table type for display, and gives the view every
 * distinct type as a menu. Fresh data replaces the stored rows. When the load fails or returns
 * nothing, stored rows are used instead, flagged as cached, or no data is shown if there are none.
 * Filtering and saving run on a background thread, and the result is posted to the main thread and
 * shown only while the fragment is added.
 */
package com.telderel.clubsfoot.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.telderel.clubsfoot.models.Classement;
import com.telderel.clubsfoot.mvp.interactor.InteractorClassement;
import com.telderel.clubsfoot.mvp.view.FragmentClassement;
import com.telderel.clubsfoot.mvp.view.Views;
import com.telderel.clubsfoot.utils.JSONSimple;

import java.util.ArrayList;
import java.util.List;

public class PresenterClassement {

	Views.ViewClassement view;
	InteractorClassement interactor;

	public PresenterClassement(Views.ViewClassement view, InteractorClassement interactor) {
		this.view = view;
		this.interactor = interactor;
	}

	public void start(final String type) {
		interactor.loadData(new JSONSimple.JSONInteractorCallbacks<List<Classement>>() {
			@Override
			public void onSuccess(final List<Classement> data) {
				// An empty remote result falls through to the cache instead of clearing the stored
				// rows.
				if (data == null || data.size() == 0) {
					onError();
					return;
				}


				parseAndSave(type, data, true);
			}

			@Override
			public void onError() {
				// Pull from database
				final List<Classement> toReturn = new Select().from(Classement.class).execute();
				if (toReturn == null || toReturn.size() <= 0) {
					view.showNodata();
				} else {
					parseAndSave(type, toReturn, false);
				}
			}
		});
	}

	private void parseAndSave(final String type, final List<Classement> data, final boolean save) {
		(new Thread(new Runnable() {
			@Override
			public void run() {
				final List<Classement> toReturn = new ArrayList<Classement>();

				if (save) {
					new Delete().from(Classement.class).execute();
				}
				for (Classement classement_ligne : data) {
					// A null type selects the rows marked default; any other type selects rows
					// whose type equals it exactly.
					if ((type == null && classement_ligne.getIsDefault()) || (type != null && classement_ligne.getType().equals(type))) {
						toReturn.add(classement_ligne);
					}
					// Every row is saved, not just the filtered ones, so the cache keeps all types
					// for later menu choices.
					if (save) {
						classement_ligne.save();
					}
				}

				// Shown only if the user is still on the screen.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (((FragmentClassement) view).isAdded()) {
							// !save marks the rows as coming from the cache; the menu is built
							// from all rows, not just the shown ones.
							view.showContent(toReturn, !save);
							view.setMenuArray(uniqueMenuValues(data));
						}
					}
				});
			}
		})).start();
	}

	/**
	 * Returns distinct types in first-seen order; for example, rows typed A, B, A, C give [A, B,
	 * C].
	 */
	private List<String> uniqueMenuValues(List<Classement> data) {
		List<String> menu = new ArrayList<String>();
		for (Classement c : data) {
			if (!menu.contains(c.getType())) {
				menu.add(c.getType());
			}
		}

		return menu;
	}
}
