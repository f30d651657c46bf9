/*
 * Shows a social page in a CustomWV web view wrapped by a LoadingLayout. The address defaults to
 * the remote config value "TWITTER" and is replaced by the url argument when one is given; the
 * title is then derived by comparing the address with that same config value. There is no
 * presenter and no injection.
 */
package com.telderel.clubsfoot.mvp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telderel.clubsfoot.FragmentBase;
import com.telderel.clubsfoot.utils.CustomWV;
import com.telderel.clubsfoot.utils.LoadingLayout;
import com.telderel.clubsfoot.utils.RemoteConfig;

public class FragmentTwitterFacebook extends FragmentBase {

    public static final String URL = "url";
    private LoadingLayout mLayout;

    private String url;

    public static FragmentTwitterFacebook newInstance(String url) {
        FragmentTwitterFacebook fragment = new FragmentTwitterFacebook();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentTwitterFacebook() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config value is read first as a default and is kept unless the arguments carry a
        // non-null url.
        url = RemoteConfig.getInstance().getString("TWITTER");
        if (getArguments().getString(URL) != null) {
            url = getArguments().getString(URL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = new LoadingLayout(getActivity());
        // The web view receives the same LoadingLayout that wraps it.
        CustomWV viewWebview = new CustomWV(getActivity(), mLayout);
        View view = mLayout.getViewInflated(viewWebview, container);
        viewWebview.loadUrl(url);
        return view;
    }

    /**
     * Empty because this fragment has no injected fields.
     */
    @Override
    protected void injectDagger() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes true to cacherPub once the activity exists.
        cacherPub(true);
    }

    @Override
    protected String getTitle() {
        // Any url other than the config value is titled "FACEBOOK"; for example, an argument equal
        // to the config value still gives "TWITTER".
        return url.equals(RemoteConfig.getInstance().getString("TWITTER")) ? "TWITTER" : "FACEBOOK";
    }
}
