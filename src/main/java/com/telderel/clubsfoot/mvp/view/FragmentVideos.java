/*
 * Shows the videos screen: FragmentBase's onCreate runs injectDagger, which builds PresenterVideos
 * with this fragment as its view, before onCreateView calls the presenter. onCreateView starts the
 * first load from 0 and lets EndlessScrollListener ask for more; the presenter answers through
 * showContent or showNodata, which also set LoadingLayout's status. Clicks are passed on to the
 * presenter by position.
 */
package com.telderel.clubsfoot.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telderel.clubsfoot.ApplicationBase;
import com.telderel.clubsfoot.FragmentBase;
import com.telderel.clubsfoot.R;
import com.telderel.clubsfoot.dagger.VideosModule;
import com.telderel.clubsfoot.models.Video;
import com.telderel.clubsfoot.mvp.presenter.PresenterVideos;
import com.telderel.clubsfoot.utils.EndlessScrollListener;
import com.telderel.clubsfoot.utils.JSONSimple;
import com.telderel.clubsfoot.utils.LoadingLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * The club's videos, more of them as the list is scrolled; a click opens the video.
 */
public class FragmentVideos extends FragmentBase implements Views.ViewVideos, AdapterView.OnItemClickListener {

	@Inject
	PresenterVideos presenter;

	private VideosAdapter mAdapter;
	private LoadingLayout mLayout;

	public static FragmentVideos newInstance() {
		return new FragmentVideos();
	}

	@Override
	protected void injectDagger() {
		// Extends the application's graph with a module bound to this fragment; inject then fills
		// the presenter field.
		og = ((ApplicationBase) getActivity().getApplication()).getObjectGraph().plus(new VideosModule(this));
		og.inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mLayout = new LoadingLayout(getActivity());
		View v = mLayout.getViewInflated(R.layout.listview, container);
		mAdapter = new VideosAdapter(getActivity());
		ListView liste = (ListView) v.findViewById(R.id.liste);
		liste.setAdapter(mAdapter);
		liste.setOnItemClickListener(this);
		// The server skips the videos the list already shows.
		liste.setOnScrollListener(new EndlessScrollListener() {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				presenter.start(mAdapter.getCount(), JSONSimple.LoadingMethod.SCROLL);
			}
		});
		// INIT marks the first load, against SCROLL for the later ones.
		presenter.start(0, JSONSimple.LoadingMethod.INIT);
		return v;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.pageVideos);
	}

	@Override
	public void showContent(List<Video> videos, boolean fromCache) {
		// The cache holds the whole list, so it replaces the rows instead of adding to them.
		if (fromCache) {
			mAdapter.clear();
		}
		mAdapter.addAll(videos);
		// Status 1 shows the list, as CustomWV sets 1 when a page finishes; -1 below is the
		// failure state.
		mLayout.setStatut(1);
	}

	@Override
	public void showNodata() {
		mLayout.setStatut(-1);
	}

	@Override
	public ListAdapter getAdapter() {
		// Hands the presenter the adapter behind the shown rows.
		return mAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		presenter.onItemClick(position);
	}

	private static class VideosAdapter extends ArrayAdapter<Video> {

		VideosAdapter(Context context) {
			// Resource 0 is unused, since getView inflates video_row itself.
			super(context, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.video_row, parent, false);
			}
			Video video = getItem(position);
			// Picasso loads the thumbnail in the background into the row's ImageView, which may be
			// a recycled one.
			Picasso.with(getContext()).load(video.getThumbUrl()).into((ImageView) convertView.findViewById(R.id.image));
			((TextView) convertView.findViewById(R.id.titre)).setText(video.getTitle());
			((TextView) convertView.findViewById(R.id.date)).setText(video.getDate());
			((TextView) convertView.findViewById(R.id.fournisseur)).setText(video.getSource());
			return convertView;
		}
	}
}
