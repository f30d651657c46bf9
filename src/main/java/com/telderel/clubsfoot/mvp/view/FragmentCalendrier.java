/*
 * Shows match fixtures in a three-tab pager and lists competitions in the options menu.
 * injectDagger extends the application graph with a CalendrierModule built around this view and
 * injects the presenter; onActivityCreated starts the presenter, which answers through showContent
 * or showNodata. showContent stores the map in the static ApplicationBase.calendrier and gives the
 * pager a new adapter whose pages are FragmentCalendrierVP instances keyed by tab. Choosing a menu
 * item sends its title to presenter.changeCompetition.
 */
package com.telderel.clubsfoot.mvp.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telderel.clubsfoot.ApplicationBase;
import com.telderel.clubsfoot.FragmentBase;
import com.telderel.clubsfoot.R;
import com.telderel.clubsfoot.dagger.CalendrierModule;
import com.telderel.clubsfoot.models.CalendrierMatch;
import com.telderel.clubsfoot.mvp.presenter.PresenterCalendrier;
import com.telderel.clubsfoot.utils.LoadingLayout;
import com.viewpagerindicator.TabPageIndicator;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class FragmentCalendrier extends FragmentBase implements Views.ViewCalendrier {

    /**
     * A set, so a competition shared by many matches adds one menu item; iteration order, and
     * hence menu order, is not fixed.
     */
    private Set<String> listeCompetitions = new HashSet<>();
    /**
     * The string resource ids act both as tab labels and as keys: showContent reads the map entry
     * under R.string.tabTous, and each id is passed to FragmentCalendrierVP.newInstance.
     */
    public static final int ALL = R.string.tabTous;
    public static final int PLAYED = R.string.tabResultats;
    public static final int UNPLAYED = R.string.tabCalendrier;

    @Bind(R.id.viewPager)
    public ViewPager viewPager;
    @Bind(R.id.viewPagerIndicator)
    public TabPageIndicator viewPagerIndicator;

    @Inject
    PresenterCalendrier presenter;

    private LoadingLayout mLayout;

    public static FragmentCalendrier newInstance() {
        FragmentCalendrier fragment = new FragmentCalendrier();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentCalendrier() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so it already exists when onCreateView inflates through it.
        mLayout = new LoadingLayout(getActivity());
        setHasOptionsMenu(true);
    }

    @Override
    protected void injectDagger() {
        // og is FragmentBase's field; og.inject fills the presenter field through
        // FragmentCalendrier$$InjectAdapter.
        og = ((ApplicationBase) getActivity().getApplication()).getObjectGraph().plus(new CalendrierModule(this));
        og.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = mLayout.getViewInflated(R.layout.fragment_calendrier, container);
        // Fills viewPager and viewPagerIndicator through FragmentCalendrier$$ViewBinder;
        // showContent dereferences both, so this must happen before the presenter answers.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starting here, after onCreateView, means the bound views exist when the presenter calls
        // back.
        presenter.start();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.pageCalendrier);
    }

    @Override
    public void showContent(Map<Integer, List<CalendrierMatch>> calendrier, boolean fromCache) {
        // First load only: collect the competitions for the options menu
        if (viewPagerIndicator.getVisibility() == View.GONE) {
            // Only the ALL tab list is read, so competitions are taken from every match; because
            // the indicator is made visible below, later calls skip this block and the menu keeps
            // the first load's competitions.
            for (CalendrierMatch cm : calendrier.get(R.string.tabTous)) {
                listeCompetitions.add(cm.getCompetition());
            }
            // Makes the system call onCreateOptionsMenu again, which adds the names just
            // collected.
            getActivity().invalidateOptionsMenu();
        }
        ApplicationBase.calendrier = calendrier;
        // A new adapter on each call rebuilds the pages from the newly stored map.
        viewPager.setAdapter(new CalendrierPagerAdapter(getChildFragmentManager()));

        viewPagerIndicator.setViewPager(viewPager);
        viewPagerIndicator.setVisibility(View.VISIBLE);
        mLayout.setStatut(1);
        // Data served from cache still shows, with a long toast warning.
        if (fromCache) {
            Toast.makeText(getActivity(), getString(R.string.problemeDonnees), Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void showNodata() {
        mLayout.setStatut(-1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Each item's title is the competition name, which onOptionsItemSelected reads back as the
        // filter value.
        for (String s : listeCompetitions) {
            menu.add(s);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is taken as a competition, and returning true marks the selection as
        // handled.
        presenter.changeCompetition((String) item.getTitle());
        return true;
    }

    private final class CalendrierPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Array order sets tab order: position 0 ALL, 1 PLAYED, 2 UNPLAYED.
         */
        protected final int[] CONTENT = new int[]{ALL, PLAYED, UNPLAYED};

        /**
         * Fixed at the array length, 3, so getItem and getPageTitle never index past CONTENT.
         */
        private int mCount = CONTENT.length;

        public CalendrierPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return FragmentCalendrierVP.newInstance(CONTENT[position]);
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Turns the tab's resource id into the text the indicator shows.
            return getString(CONTENT[position]);
        }
    }
}
