/*
 * Fragment listing news for one page, either the flux page or the mercato page. newInstance stores
 * the page in the arguments. injectDagger reads it back to build a NewsModule and inject the
 * presenter. onCreateView sets up the list and asks the presenter for the first batch. The
 * presenter answers through showContent, showNodata and showLoading, which switch the
 * LoadingLayout state. Refresh, endless scrolling and item clicks all go back to the presenter,
 * which loads more items or opens one by uid.
 */
package com.telderel.clubsfoot.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telderel.clubsfoot.ApplicationBase;
import com.telderel.clubsfoot.FragmentBase;
import com.telderel.clubsfoot.R;
import com.telderel.clubsfoot.adapters.ActualitesAdapter;
import com.telderel.clubsfoot.dagger.NewsModule;
import com.telderel.clubsfoot.models.Actualite;
import com.telderel.clubsfoot.mvp.presenter.PresenterActualites;
import com.telderel.clubsfoot.utils.EndlessScrollListener;
import com.telderel.clubsfoot.utils.JSONSimple;
import com.telderel.clubsfoot.utils.LoadingLayout;

import java.util.List;

import javax.inject.Inject;

public class FragmentActualites extends FragmentBase implements Views.ViewActualite, AdapterView.OnItemClickListener 
{

	/**
	 * Values for PAGE_ARG; getTitle treats any value other than PAGE_FLUX as the mercato page.
	 */
	public static final int PAGE_FLUX = 0;
	public static final int PAGE_MERCATO = 1;
	
	@Inject PresenterActualites presenter;
	
	public static final String PAGE_ARG = "page";
	
	/**
	 * Set in injectDagger and read by getTitle.
	 */
	private int currentPage;
	private ActualitesAdapter mAdapter;
	private ListView liste;
	private LoadingLayout mLayout;

	public static FragmentActualites newInstance(int page) {

		FragmentActualites fragment = new FragmentActualites();
		Bundle args = new Bundle();
		args.putInt(PAGE_ARG, page);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
        // Created here so it exists when onCreateView inflates the list through it.
        mLayout = new LoadingLayout(getActivity());
	}

    @Override
    protected String getTitle() {
        return getString(currentPage == PAGE_FLUX ? R.string.pageFlux : R.string.pageMercato);
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
        View v = mLayout.getViewInflated(R.layout.listview, container);
		mAdapter = new ActualitesAdapter(getActivity());
		liste = (ListView) v.findViewById(R.id.liste);
		liste.setOnScrollListener(onScrollListener());
        liste.setAdapter(mAdapter);
		liste.setOnItemClickListener(this);
		// The first batch is requested with 0 as its start value.
		presenter.start(0, JSONSimple.LoadingMethod.INIT); //defini a quelle methode va s'executer la requete
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void showContent(List<Actualite> actualites, boolean fromCache) 
	{
		// Results are appended, not replaced; refresh relies on the clear in
		// onOptionsItemSelected.
		mAdapter.addAll(actualites);
		mAdapter.notifyDataSetChanged();
        // The three callbacks use 1 for content, -1 for no data and 0 for loading.
        mLayout.setStatut(1);

	}
	
	@Override
	public void showNodata() 
	{
        mLayout.setStatut(-1);
	}

	@Override
	public void showLoading() {
        mLayout.setStatut(0);
    }

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_news, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
		if (item.getItemId() == R.id.action_refresh) {
			// The adapter is emptied first so refreshed items are not appended after the old ones.
			mAdapter.clear();
			mAdapter.notifyDataSetChanged();
			presenter.start(0, JSONSimple.LoadingMethod.REFRESH);
            result = true;
		} else {
            result = super.onOptionsItemSelected(item);
        }

		return result;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) 
	{
		presenter.onNewsClicked(mAdapter.getItem(position).getUid());
	}

	@Override
	public void setScrollListener(boolean value)
	{
		// The presenter can turn endless loading off (null listener) and back on with a new
		// listener.
		liste.setOnScrollListener(value ? onScrollListener() : null);
	}
	
	public EndlessScrollListener onScrollListener()
	{
		// The datetime of the last listed item is the cursor for the next batch, so the adapter
		// must hold at least one item when onLoadMore fires.
		return new EndlessScrollListener() { @Override public void onLoadMore(int page, int totalItemsCount) { presenter.start(mAdapter.getItem(mAdapter.getCount()-1).getDatetime(), JSONSimple.LoadingMethod.SCROLL); }};
	}

    @Override
    protected void injectDagger() {
        // Without arguments the page stays PAGE_FLUX; getInt also defaults to 0, which is
        // PAGE_FLUX.
        currentPage = PAGE_FLUX;
        if (getArguments() != null) {
            currentPage = getArguments().getInt(PAGE_ARG);
        }
        // The application graph is extended with a NewsModule built from this view and the page,
        // and the resulting graph fills presenter.
        og = ((ApplicationBase) getActivity().getApplication()).getObjectGraph().plus(new NewsModule(this, currentPage));
        og.inject(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
