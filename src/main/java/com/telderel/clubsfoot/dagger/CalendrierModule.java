/*
 * Dagger module for FragmentCalendrier, holding the screen it was built with.
 */
package com.telderel.clubsfoot.dagger;

import com.telderel.clubsfoot.mvp.interactor.InteractorCalendrier;
import com.telderel.clubsfoot.mvp.presenter.PresenterCalendrier;
import com.telderel.clubsfoot.mvp.view.FragmentCalendrier;
import com.telderel.clubsfoot.mvp.view.Views;

import dagger.Module;
import dagger.Provides;

@Module(injects = FragmentCalendrier.class)
public class CalendrierModule {

	private Views.ViewCalendrier view;

	public CalendrierModule(Views.ViewCalendrier view) {
		this.view = view;
	}

	@Provides
	public PresenterCalendrier providePresenter() {
		// Each call gives a new presenter bound to that screen and a new InteractorCalendrier.
		return new PresenterCalendrier(view, new InteractorCalendrier());
	}
}
