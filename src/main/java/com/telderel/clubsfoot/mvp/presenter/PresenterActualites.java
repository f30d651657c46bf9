/*
 * Loads a page of news items through the interactor after showing a loading state. On success it
 * replaces the stored items for this presenter's page and shows them. On failure it falls back to
 * the stored items for that page, flagged as cached, or shows no data. A click opens the reading
 * screen and passes the item's uid under PASSING_UID. The page number given at construction scopes
 * every delete and select, so each page keeps its own cache.
 */
package com.telderel.clubsfoot.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.telderel.clubsfoot.models.Actualite;
import com.telderel.clubsfoot.mvp.interactor.InteractorActualites;
import com.telderel.clubsfoot.mvp.view.ActivityActualiteLire;
import com.telderel.clubsfoot.mvp.view.FragmentActualites;
import com.telderel.clubsfoot.mvp.view.Views;
import com.telderel.clubsfoot.utils.JSONSimple;

import java.util.List;

public class PresenterActualites {
	private Views.ViewActualite view;
	private InteractorActualites interactor;
	/**
	 * Used as the filter in both the delete and the select, so pages never overwrite each other's
	 * cached rows.
	 */
	private int page;

	public static final String PASSING_UID = "uid";

	public PresenterActualites(Views.ViewActualite view, InteractorActualites interactor, int page) {
		this.view = view;
		this.interactor = interactor;
		this.page = page;
	}

	public void start(int from, final JSONSimple.LoadingMethod method) {
		view.showLoading();

		interactor.loadData(from, new JSONSimple.JSONInteractorCallbacks<List<Actualite>>() {

			@Override
			public void onSuccess(List<Actualite> actualites) {
				// Only INIT and REFRESH clear the page's stored rows first; other loading methods
				// add the received items to what is already stored.
				if (method == JSONSimple.LoadingMethod.REFRESH || method == JSONSimple.LoadingMethod.INIT) {
					// An empty first load is sent to onError, so the cached items are shown
					// instead of the cache being wiped with nothing.
					if (method == JSONSimple.LoadingMethod.INIT && actualites.size() == 0) {
						//We don't have posts (all deleted?), we consider that this is an error
						onError();
						return;
					}

					new Delete().from(Actualite.class).where("page = " + page).execute();
				}
				for (Actualite n : actualites) {
					n.save();
				}

				view.showContent(actualites, false);
			}

			@Override
			public void onError() {
				view.setScrollListener(false);
				// Pull from database
				List<Actualite> cacheNews = new Select().from(Actualite.class).where("page = " + page).execute();
				if (cacheNews == null || cacheNews.size() == 0) {
					view.showNodata();
				} else {
					view.showContent(cacheNews, true);
				}
			}
		});
	}

	public void onNewsClicked(int newsUID) {
		// The view is cast to FragmentActualites to reach its host activity, which launches the
		// reader.
		Activity activityTrace = ((FragmentActualites) view).getActivity();

		Intent i = new Intent(activityTrace, ActivityActualiteLire.class);
		i.putExtra(PASSING_UID, newsUID);

		activityTrace.startActivity(i);
	}
}
