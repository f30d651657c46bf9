/*
 * Sets up process-wide state in onCreate: ActiveAndroid's database, which the saved match copies
 * use, an empty Dagger graph that each screen extends with its own module, and the remote config
 * ActivityMain reads.
 */
package com.telderel.clubsfoot;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.telderel.clubsfoot.models.CalendrierMatch;
import com.telderel.clubsfoot.utils.RemoteConfig;

import java.util.List;
import java.util.Map;

import dagger.ObjectGraph;

public class ApplicationBase extends Application {

	/**
	 * The calendar's matches by tab, as FragmentCalendrier last showed them; its tabs read it.
	 */
	public static Map<Integer, List<CalendrierMatch>> calendrier;

	private ObjectGraph objectGraph;

	@Override
	public void onCreate() {
		super.onCreate();
		ActiveAndroid.initialize(this);
		objectGraph = ObjectGraph.create();
		RemoteConfig.getInstance().load(this);
	}

	public ObjectGraph getObjectGraph() {
		return objectGraph;
	}
}
