/*
 * Shows the squad as a list of players. The adapter is created once with the view, and
 * onActivityCreated starts the injected presenter, which answers with showContent or showNodata.
 * showContent replaces the adapter's contents in place instead of setting a new adapter.
 */
package com.telderel.clubsfoot.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.telderel.clubsfoot.ApplicationBase;
import com.telderel.clubsfoot.FragmentBase;
import com.telderel.clubsfoot.R;
import com.telderel.clubsfoot.adapters.EffectifAdapter;
import com.telderel.clubsfoot.dagger.EffectifModule;
import com.telderel.clubsfoot.models.Joueur;
import com.telderel.clubsfoot.mvp.presenter.PresenterEffectif;
import com.telderel.clubsfoot.utils.LoadingLayout;

import java.util.List;

import javax.inject.Inject;

public class FragmentEffectif extends FragmentBase implements Views.ViewEffectif {

    @Inject
    PresenterEffectif presenter;
    private LoadingLayout mLayout;

    private EffectifAdapter mAdapter;
    private ListView liste;

    public static FragmentEffectif newInstance() {
        FragmentEffectif fragment = new FragmentEffectif();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentEffectif() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so onCreateView can inflate through it.
        mLayout = new LoadingLayout(getActivity());
        setHasOptionsMenu(true);
    }

    @Override
    protected void injectDagger() {
        og = ((ApplicationBase) getActivity().getApplication()).getObjectGraph().plus(new EffectifModule(this));
        og.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The shared listview layout must contain a view with id liste, which the next lines look
        // up.
        View v = mLayout.getViewInflated(R.layout.listview, container);
        mAdapter = new EffectifAdapter(getActivity());
        liste = (ListView) v.findViewById(R.id.liste);
        // The list keeps this one adapter; showContent only changes its contents.
        liste.setAdapter(mAdapter);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.start();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.pageEffectif);
    }

    @Override
    public void showContent(List<Joueur> joueurs, boolean fromCache) {
        // Clearing first makes a second call replace the players instead of appending them.
        mAdapter.clear();
        mAdapter.addAll(joueurs);
        mAdapter.notifyDataSetChanged();
        mLayout.setStatut(1);
        // Data served from cache is shown, along with a long warning toast.
        if (fromCache) {
            Toast.makeText(getActivity(), getString(R.string.problemeDonnees), Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void showNodata() {
        mLayout.setStatut(-1);
    }

}
