package com.selvelor.advertising.http.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.selvelor.advertising.error.ErrorType;
import com.selvelor.advertising.http.delegates.ImageHttpDelegate;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the picture at the first URL given to execute, sets it on the image view, then tells
 * the delegate.
 */
public class ImageHttpTask extends AsyncTask<String, String, Bitmap> {

	private ImageView imageView = null;
	private ImageHttpDelegate imageHttpDelegate = null;

	public ImageHttpTask(ImageView imageView, ImageHttpDelegate imageHttpDelegate) {
		this.imageView = imageView;
		this.imageHttpDelegate = imageHttpDelegate;
	}

	// Returns null when the download fails or the data is no picture.
	@Override
	protected Bitmap doInBackground(String... uri) {
		try {
			InputStream in = new URL(uri[0]).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		if (result == null) {
			this.imageHttpDelegate.onImageFailure(new Exception("The ad picture could not be loaded."), ErrorType.AD_ERROR);
		} else {
			this.imageView.setImageBitmap(result);
			this.imageHttpDelegate.onImageSuccess(this.imageView);
		}
	}
}
