/*
 * Dagger module for FragmentClassement, holding the screen it was built with.
 */
package com.telderel.clubsfoot.dagger;

import com.telderel.clubsfoot.mvp.interactor.InteractorClassement;
import com.telderel.clubsfoot.mvp.presenter.PresenterClassement;
import com.telderel.clubsfoot.mvp.view.FragmentClassement;
import com.telderel.clubsfoot.mvp.view.Views;

import dagger.Module;
import dagger.Provides;

@Module(injects = FragmentClassement.class)
public class ClassementModule {

	private Views.ViewClassement view;

	public ClassementModule(Views.ViewClassement view) {
		this.view = view;
	}

	@Provides
	public PresenterClassement providePresenter() {
		// Each call gives a new presenter bound to that screen and a new InteractorClassement.
		return new PresenterClassement(view, new InteractorClassement());
	}
}
