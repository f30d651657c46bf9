package com.telderel.clubsfoot;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import dagger.ObjectGraph;

/**
 * A screen of ActivityMain: injected before its presenter is used, titled once shown.
 */
public abstract class FragmentBase extends Fragment {

	protected ObjectGraph og;

	protected abstract void injectDagger();

	protected abstract String getTitle();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		injectDagger();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((ActivityBase) getActivity()).updateTitle(getTitle());
		cacherPub(false);
	}

	/**
	 * Hides ActivityMain's ad area, or shows it again.
	 */
	public void cacherPub(boolean value) {
		getActivity().findViewById(R.id.pub).setVisibility(value ? View.GONE : View.VISIBLE);
	}
}
