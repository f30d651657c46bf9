/*
 * Looks up the pager and its tab indicator in an inflated layout by id and assigns them to the
 * fragment's public fields; unbind sets both fields back to null.
 */
package com.telderel.clubsfoot.mvp.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.clubsfoot.R;
import com.viewpagerindicator.TabPageIndicator;

public class FragmentCalendrier$$ViewBinder<T extends FragmentCalendrier> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout, so a missing view surfaces here and not as a later null dereference.
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.viewPagerIndicator, "field 'viewPagerIndicator'");
        target.viewPagerIndicator = finder.castView(view, R.id.viewPagerIndicator, "field 'viewPagerIndicator'");
    }

    @Override public void unbind(T target) {
        target.viewPager = null;
        target.viewPagerIndicator = null;
    }
}
