/*
 * Dagger module for FragmentVideos, holding the screen it was built with.
 */
package com.telderel.clubsfoot.dagger;

import com.telderel.clubsfoot.mvp.interactor.InteractorVideos;
import com.telderel.clubsfoot.mvp.presenter.PresenterVideos;
import com.telderel.clubsfoot.mvp.view.FragmentVideos;
import com.telderel.clubsfoot.mvp.view.Views;

import dagger.Module;
import dagger.Provides;

@Module(injects = FragmentVideos.class)
public class VideosModule {

	private Views.ViewVideos view;

	public VideosModule(Views.ViewVideos view) {
		this.view = view;
	}

	@Provides
	public PresenterVideos providePresenter() {
		// Each call gives a new presenter bound to that screen and a new InteractorVideos.
		return new PresenterVideos(view, new InteractorVideos());
	}
}
