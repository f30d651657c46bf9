/*
 * Dagger module for FragmentEffectif, holding the screen it was built with.
 */
package com.telderel.clubsfoot.dagger;

import com.telderel.clubsfoot.mvp.interactor.InteractorEffectif;
import com.telderel.clubsfoot.mvp.presenter.PresenterEffectif;
import com.telderel.clubsfoot.mvp.view.FragmentEffectif;
import com.telderel.clubsfoot.mvp.view.Views;

import dagger.Module;
import dagger.Provides;

@Module(injects = FragmentEffectif.class)
public class EffectifModule {

	private Views.ViewEffectif view;

	public EffectifModule(Views.ViewEffectif view) {
		this.view = view;
	}

	@Provides
	public PresenterEffectif providePresenter() {
		// Each call gives a new presenter bound to that screen and a new InteractorEffectif.
		return new PresenterEffectif(view, new InteractorEffectif());
	}
}
