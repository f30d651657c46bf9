/*
 * Dagger module for FragmentActualites, holding the screen and the news page it was built with.
 */
package com.telderel.clubsfoot.dagger;

import com.telderel.clubsfoot.mvp.interactor.InteractorActualites;
import com.telderel.clubsfoot.mvp.presenter.PresenterActualites;
import com.telderel.clubsfoot.mvp.view.FragmentActualites;
import com.telderel.clubsfoot.mvp.view.Views;

import dagger.Module;
import dagger.Provides;

@Module(injects = FragmentActualites.class)
public class NewsModule {

	private Views.ViewActualite view;
	private int page;

	public NewsModule(Views.ViewActualite view, int page) {
		this.view = view;
		this.page = page;
	}

	@Provides
	public PresenterActualites providePresenter() {
		// The same page goes to the interactor, which puts it in the request, and to the
		// presenter.
		return new PresenterActualites(view, new InteractorActualites(page), page);
	}
}
