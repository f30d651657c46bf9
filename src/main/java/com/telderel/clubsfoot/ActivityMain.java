/*
 * Builds the main screen: onCreate wires the drawer list to NavigationDrawerAdapter and an
 * ActionBarDrawerToggle, adds a SelvelorAdView to the pub container, and shows the news feed on a
 * first start. A drawer click maps the clicked item's string resource to a new fragment, which
 * changeFragment swaps into the content container before the drawer closes. The toggle built in
 * onCreate is then kept in step through onPostCreate, configuration changes and menu clicks.
 */
package com.telderel.clubsfoot;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvelor.advertising.SelvelorAdView;
import com.telderel.clubsfoot.menu.NavigationDrawerAdapter;
import com.telderel.clubsfoot.models.NavigationItem;
import com.telderel.clubsfoot.mvp.view.FragmentActualites;
import com.telderel.clubsfoot.mvp.view.FragmentCalendrier;
import com.telderel.clubsfoot.mvp.view.FragmentClassement;
import com.telderel.clubsfoot.mvp.view.FragmentEffectif;
import com.telderel.clubsfoot.mvp.view.FragmentTwitterFacebook;
import com.telderel.clubsfoot.mvp.view.FragmentVideos;
import com.telderel.clubsfoot.utils.RemoteConfig;

/**
 * The launcher: a drawer of the app's screens, the chosen screen above the ad area.
 */
public class ActivityMain extends ActivityBase implements AdapterView.OnItemClickListener {

	private DrawerLayout drawer;
	private ListView drawerList;
	private ActionBarDrawerToggle toggle;

	@Override
	protected int getLayout() {
		return R.layout.activity_main;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		drawer = (DrawerLayout) findViewById(R.id.drawer);
		drawerList = (ListView) findViewById(R.id.drawerList);
		drawerList.setAdapter(new NavigationDrawerAdapter(this));
		drawerList.setOnItemClickListener(this);
		// Opens and closes the drawer from the action bar's home button, which
		// setDisplayHomeAsUpEnabled below shows.
		toggle = new ActionBarDrawerToggle(this, drawer, R.string.drawerOpen, R.string.drawerClose);
		drawer.addDrawerListener(toggle);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((ViewGroup) findViewById(R.id.pub)).addView(new SelvelorAdView(this, getString(R.string.pub_slot)));
		// After a recreation the fragment manager restores the shown fragment itself, so adding
		// the feed again would replace the user's screen.
		if (savedInstanceState == null) {
			changeFragment(FragmentActualites.newInstance(FragmentActualites.PAGE_FLUX));
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Matches the toggle's icon to the drawer state restored in onCreate.
		toggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		toggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes a tap on the home button; other items go to the default handling.
		return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	public void changeFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 of NavigationDrawerAdapter is the match block and yields null, which this
		// check skips.
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof NavigationItem)) {
			return;
		}
		int resId = ((NavigationItem) item).getResId();
		Fragment fragment;
		// Each branch builds a new fragment; any other item, such as the feed, falls to the last
		// branch.
		if (resId == R.string.pageMercato) {
			fragment = FragmentActualites.newInstance(FragmentActualites.PAGE_MERCATO);
		} else if (resId == R.string.pageCalendrier) {
			fragment = FragmentCalendrier.newInstance();
		} else if (resId == R.string.pageClassement) {
			fragment = FragmentClassement.newInstance(null);
		} else if (resId == R.string.pageEffectif) {
			fragment = FragmentEffectif.newInstance();
		} else if (resId == R.string.pageVideos) {
			fragment = FragmentVideos.newInstance();
		} else if (resId == R.string.pageTwitter) {
			// Twitter and Facebook share one fragment, given the value RemoteConfig holds under
			// TWITTER or FACEBOOK.
			fragment = FragmentTwitterFacebook.newInstance(RemoteConfig.getInstance().getString("TWITTER"));
		} else if (resId == R.string.pageFacebook) {
			fragment = FragmentTwitterFacebook.newInstance(RemoteConfig.getInstance().getString("FACEBOOK"));
		} else {
			fragment = FragmentActualites.newInstance(FragmentActualites.PAGE_FLUX);
		}
		changeFragment(fragment);
		// The drawer closes only after the new screen is committed.
		drawer.closeDrawer(drawerList);
	}
}
