/*
 * Extends the plain news-row binding with the image view. bind and unbind first handle the
 * parent's four text fields and then the image field, so a HolderImage ends up with all five views
 * set.
 */
package com.telderel.clubsfoot.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.clubsfoot.R;

public class ActualitesAdapter$HolderImage$$ViewBinder<T extends ActualitesAdapter.HolderImage> extends ActualitesAdapter$Holder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.image = null;
  }
}
