/*
 * Fetches videos.json through JSONSimple and turns each array entry into a Video with
 * Video.fromJSON.
 */
package com.telderel.clubsfoot.mvp.interactor;

import com.telderel.clubsfoot.models.Video;
import com.telderel.clubsfoot.utils.JSONSimple;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos after the first from ones.
 */
public class InteractorVideos {

	public void loadData(int from, JSONSimple.JSONInteractorCallbacks<List<Video>> callbacks) {
		// FragmentVideos passes its row count, so with 20 rows shown the path is
		// videos.json?from=20.
		JSONSimple.load("videos.json?from=" + from, new JSONSimple.Parser<List<Video>>() {
			@Override
			public List<Video> parse(String json) throws JSONException {
				JSONArray array = new JSONArray(json);
				List<Video> videos = new ArrayList<>();
				for (int i = 0; i < array.length(); i++) {
					videos.add(Video.fromJSON(array.getJSONObject(i)));
				}
				return videos;
			}
		}, callbacks);
	}
}
