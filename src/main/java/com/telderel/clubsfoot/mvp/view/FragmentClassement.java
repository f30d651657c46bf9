/*
 * Shows a ranking list for one type taken from the fragment's arguments. onActivityCreated passes
 * that type to the injected presenter, which answers with showContent, showNodata or setMenuArray.
 * setMenuArray stores the menu entries and rebuilds the options menu; picking an entry asks
 * ActivityMain to replace this fragment with a new one for that entry's title, so every switch
 * runs the whole load again.
 */
package com.telderel.clubsfoot.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.telderel.clubsfoot.ActivityMain;
import com.telderel.clubsfoot.ApplicationBase;
import com.telderel.clubsfoot.FragmentBase;
import com.telderel.clubsfoot.R;
import com.telderel.clubsfoot.adapters.ClassementAdapter;
import com.telderel.clubsfoot.dagger.ClassementModule;
import com.telderel.clubsfoot.models.Classement;
import com.telderel.clubsfoot.mvp.presenter.PresenterClassement;
import com.telderel.clubsfoot.utils.LoadingLayout;

import java.util.List;

import javax.inject.Inject;

public class FragmentClassement extends FragmentBase implements Views.ViewClassement {

    private static final String ARG_TYPE = "type";
    /**
     * Null until the presenter calls setMenuArray; onCreateOptionsMenu adds nothing while it is
     * null.
     */
    private List<String> menu;
    private String type;

    @Inject
    PresenterClassement presenter;

    private ListView liste;

    private LoadingLayout mLayout;

    public static FragmentClassement newInstance(String type) {
        FragmentClassement fragment = new FragmentClassement();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentClassement() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type stays null and is passed to presenter.start as null.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected void injectDagger() {
        og = ((ApplicationBase) getActivity().getApplication()).getObjectGraph().plus(new ClassementModule(this));
        og.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A fresh LoadingLayout for each view creation, so a recreated view does not reuse an
        // older wrapper.
        mLayout = new LoadingLayout(getActivity());
        View v = mLayout.getViewInflated(R.layout.fragment_classement, container);
        liste = (ListView) v.findViewById(R.id.liste);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.start(type);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.pageClassement);
    }

    @Override
    public void showContent(List<Classement> classements, boolean fromCache) {
        // A new adapter per call replaces the previous list, so repeated results never pile up.
        ClassementAdapter adapter = new ClassementAdapter(getActivity());
        adapter.addAll(classements);
        liste.setAdapter(adapter);
        mLayout.setStatut(1);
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
        // The menu can be built before setMenuArray has run, hence the null check.
        if (this.menu != null) {
            for (String s : this.menu) {
                menu.add(s);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The chosen title becomes the type of a new FragmentClassement; the selection is always
     * reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ((ActivityMain) getActivity()).changeFragment(newInstance((String) item.getTitle()));
        return true;
    }

    @Override
    public void setMenuArray(List<String> menu) {
        this.menu = menu;
        // Asks the system to call onCreateOptionsMenu again so the new entries appear.
        getActivity().invalidateOptionsMenu();
    }
}
