/*
 * Wires the six TextView fields of an ActivityActualiteLire to the views with matching ids, and
 * clears them again. bind looks each view up by id through the ButterKnife finder and casts it
 * into the target field. unbind nulls the same six fields so the activity no longer holds its
 * views.
 */
package com.telderel.clubsfoot.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telderel.clubsfoot.R;

public class ActivityActualiteLire$$ViewBinder<T extends ActivityActualiteLire> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds the view by id in source, which must contain all six ids, then casts it to the
   * field's type. The quoted text only names the field in the error raised when a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.suite, "field 'suite'");
    target.suite = finder.castView(view, R.id.suite, "field 'suite'");
    view = finder.findRequiredView(source, R.id.fournisseur, "field 'fournisseur'");
    target.fournisseur = finder.castView(view, R.id.fournisseur, "field 'fournisseur'");
    view = finder.findRequiredView(source, R.id.sur, "field 'sur'");
    target.sur = finder.castView(view, R.id.sur, "field 'sur'");
  }

  /**
   * Must clear exactly the fields bind assigned; afterwards the target's views are null and must
   * not be touched.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.description = null;
    target.date = null;
    target.suite = null;
    target.fournisseur = null;
    target.sur = null;
  }
}
