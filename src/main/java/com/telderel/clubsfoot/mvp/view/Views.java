/*
 * Each interface is implemented by one fragment and driven by its presenter; every showContent
 * tells through fromCache whether the data is the cached copy rather than the server's answer.
 */
package com.telderel.clubsfoot.mvp.view;

import android.widget.ListAdapter;

import com.telderel.clubsfoot.models.Actualite;
import com.telderel.clubsfoot.models.CalendrierMatch;
import com.telderel.clubsfoot.models.Classement;
import com.telderel.clubsfoot.models.Joueur;
import com.telderel.clubsfoot.models.Video;

import java.util.List;
import java.util.Map;

/**
 * What each presenter asks of its screen.
 */
public interface Views {

	interface ViewActualite {
		void showContent(List<Actualite> actualites, boolean fromCache);

		void showNodata();

		void showLoading();

		void setScrollListener(boolean value);
	}

	interface ViewCalendrier {
		/**
		 * Matches keyed by tab, the same form ApplicationBase.calendrier keeps for
		 * FragmentCalendrierVP.
		 */
		void showContent(Map<Integer, List<CalendrierMatch>> calendrier, boolean fromCache);

		void showNodata();
	}

	interface ViewClassement {
		void showContent(List<Classement> classements, boolean fromCache);

		void showNodata();

		void setMenuArray(List<String> menu);
	}

	interface ViewEffectif {
		void showContent(List<Joueur> joueurs, boolean fromCache);

		void showNodata();
	}

	interface ViewVideos {
		void showContent(List<Video> videos, boolean fromCache);

		void showNodata();

		/**
		 * The screen's list adapter, for the presenter to read.
		 */
		ListAdapter getAdapter();
	}
}
