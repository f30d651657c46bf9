/*
 * Wires the five view fields of an ActivityMatch (the event list, both team names and both scores)
 * to the views with matching ids, and releases them. bind looks each id up through the ButterKnife
 * finder and casts it into its field; unbind nulls those same fields.
 */
package com.telderel.clubsfoot.mvp.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telderel.clubsfoot.R;

public class ActivityMatch$$ViewBinder<T extends ActivityMatch> implements ButterKnife.ViewBinder<T> {
  /**
   * The source must contain all five ids; the quoted text only labels the field in the error for a
   * missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.liste, "field 'liste'");
    target.liste = finder.castView(view, R.id.liste, "field 'liste'");
    view = finder.findRequiredView(source, R.id.home, "field 'home'");
    target.home = finder.castView(view, R.id.home, "field 'home'");
    view = finder.findRequiredView(source, R.id.away, "field 'away'");
    target.away = finder.castView(view, R.id.away, "field 'away'");
    view = finder.findRequiredView(source, R.id.homeScore, "field 'homeScore'");
    target.homeScore = finder.castView(view, R.id.homeScore, "field 'homeScore'");
    view = finder.findRequiredView(source, R.id.awayScore, "field 'awayScore'");
    target.awayScore = finder.castView(view, R.id.awayScore, "field 'awayScore'");
  }

  /**
   * Clears exactly the fields bind set; the target's views are null after this.
   */
  @Override public void unbind(T target) {
    target.liste = null;
    target.home = null;
    target.away = null;
    target.homeScore = null;
    target.awayScore = null;
  }
}
