/*
 * Loads a page of videos, stores them and shows them. On failure it shows the stored videos
 * flagged as cached, or no data if there are none. INIT and REFRESH clear the whole video table
 * first, while other loading methods only add to it. Saving runs on a background thread, and the
 * result is posted to the main thread and shown only if the fragment is still added. A click opens
 * the item's video URL with an ACTION_VIEW intent.
 */
package com.telderel.clubsfoot.mvp.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.telderel.clubsfoot.models.Video;
import com.telderel.clubsfoot.mvp.interactor.InteractorVideos;
import com.telderel.clubsfoot.mvp.view.Views;
import com.telderel.clubsfoot.utils.JSONSimple;

import java.util.List;

public class PresenterVideos {

	private Views.ViewVideos view;
	private InteractorVideos interactor;

	public PresenterVideos(Views.ViewVideos view, InteractorVideos interactor) {
		this.view = view;
		this.interactor = interactor;
	}

	public void start(int from, final JSONSimple.LoadingMethod method) {
		interactor.loadData(from, new JSONSimple.JSONInteractorCallbacks<List<Video>>() {
			@Override
			public void onSuccess(final List<Video> videos) {
				if (method == JSONSimple.LoadingMethod.REFRESH || method == JSONSimple.LoadingMethod.INIT) {
					// An empty first load falls back to the cache rather than clearing it.
					if (method == JSONSimple.LoadingMethod.INIT && videos.size() == 0) {
						//We don't have posts (all deleted?), we consider that this is an error
						onError();
						return;
					}

					// This delete runs on the callback's thread before the worker starts, so the
					// table is already empty when the new rows are written.
					new Delete().from(Video.class).execute();
				}
				(new Thread(new Runnable() {
					@Override
					public void run() {
						for (Video v : videos) {
							v.save();
						}
						// Shown only if the user is still on the screen.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								if (((Fragment)view).isAdded()) {
									// The view receives only this batch, not the whole stored
									// table.
									view.showContent(videos, false);
								}
							}
						});
					}
				})).start();
			}

			@Override
			public void onError() {
				// Pull from database
				List<Video> videos = new Select().from(Video.class).execute();
				if (videos == null || videos.size() <= 0) {
					view.showNodata();
				} else {
					view.showContent(videos, true);
				}
			}
		});
	}

	public void onItemClick(int position) {
		// The position indexes the view's adapter, and that item is cast to Video to read its URL.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(((Video)view.getAdapter().getItem(position)).getVideoUrl()));
		((Fragment)view).getActivity().startActivity(browserIntent);
	}
}
