/*
 * Base of the app's activities: onCreate sets the layout the subclass's getLayout names, and
 * updateTitle sets the action bar's title.
 */
package com.telderel.clubsfoot;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class ActivityBase extends AppCompatActivity {

	protected abstract int getLayout();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout());
	}

	public void updateTitle(String title) {
		getSupportActionBar().setTitle(title);
	}
}
