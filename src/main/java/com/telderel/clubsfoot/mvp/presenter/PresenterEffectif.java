package com.telderel.clubsfoot.mvp.presenter;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.telderel.clubsfoot.models.Joueur;
import com.telderel.clubsfoot.mvp.interactor.InteractorEffectif;
import com.telderel.clubsfoot.mvp.view.Views;
import com.telderel.clubsfoot.utils.JSONSimple;

import java.util.List;

public class PresenterEffectif {

	private Views.ViewEffectif view;
	private InteractorEffectif interactor;

	public PresenterEffectif(Views.ViewEffectif view, InteractorEffectif interactor) {
		this.view = view;
		this.interactor = interactor;
	}

	/**
	 * On success the cached roster is fully replaced on a background thread, then shown on the UI
	 * thread if the screen is still there. On failure the cached roster is shown flagged as cache,
	 * or no data if it is empty.
	 */
	public void start() {
		interactor.loadData(new JSONSimple.JSONInteractorCallbacks<List<Joueur>>() {
			@Override
			public void onSuccess(final List<Joueur> joueurs) {
				(new Thread(new Runnable() {
					@Override
					public void run() {
						new Delete().from(Joueur.class).execute();
						for (Joueur c : joueurs) {
							c.save();
						}
						// Shown only if the user is still on the screen.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								if (((Fragment)view).isAdded()) {
									view.showContent(joueurs, false);
								}
							}
						});
					}
				})).start();
			}

			@Override
			public void onError() {
				// Pull from database
				List<Joueur> joueurs = new Select().from(Joueur.class).execute();
				if (joueurs == null || joueurs.size() <= 0) {
					view.showNodata();
				} else {
					view.showContent(joueurs, true);
				}
			}
		});
	}
}
