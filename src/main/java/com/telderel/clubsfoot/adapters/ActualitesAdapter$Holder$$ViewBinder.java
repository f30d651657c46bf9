/*
 * Fills in an ActualitesAdapter.Holder by finding the title, provider, date and description text
 * views in the source view and storing each in its matching field. unbind clears the same four
 * fields. The image-row binder extends this class and runs this binding first.
 */
package com.telderel.clubsfoot.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telderel.clubsfoot.R;

public class ActualitesAdapter$Holder$$ViewBinder<T extends ActualitesAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and its message names the field. Every news
    // layout given to a Holder therefore needs all four ids.
    view = finder.findRequiredView(source, R.id.titre, "field 'titre'");
    target.titre = finder.castView(view, R.id.titre, "field 'titre'");
    view = finder.findRequiredView(source, R.id.fournisseur, "field 'fournisseur'");
    target.fournisseur = finder.castView(view, R.id.fournisseur, "field 'fournisseur'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
  }

  /**
   * Nulling the fields means the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.titre = null;
    target.fournisseur = null;
    target.date = null;
    target.description = null;
  }
}
