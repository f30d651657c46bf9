/*
 * Fills in a CalendrierAdapter.Holder by finding the match row's five text views in the source
 * view and storing each in its field. These are the two team names, the combined date and
 * competition line, and the two scores. unbind nulls the same five fields.
 */
package com.telderel.clubsfoot.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.clubsfoot.R;

public class CalendrierAdapter$Holder$$ViewBinder<T extends CalendrierAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, naming the field, when the row layout lacks the id. castView then casts
    // the view to the field's declared TextView type.
    view = finder.findRequiredView(source, R.id.equipe1, "field 'equipe1'");
    target.equipe1 = finder.castView(view, R.id.equipe1, "field 'equipe1'");
    view = finder.findRequiredView(source, R.id.dateEtCompetition, "field 'dateEtCompetition'");
    target.dateEtCompetition = finder.castView(view, R.id.dateEtCompetition, "field 'dateEtCompetition'");
    view = finder.findRequiredView(source, R.id.equipe2, "field 'equipe2'");
    target.equipe2 = finder.castView(view, R.id.equipe2, "field 'equipe2'");
    view = finder.findRequiredView(source, R.id.homeScore, "field 'homeScore'");
    target.homeScore = finder.castView(view, R.id.homeScore, "field 'homeScore'");
    view = finder.findRequiredView(source, R.id.awayScore, "field 'awayScore'");
    target.awayScore = finder.castView(view, R.id.awayScore, "field 'awayScore'");
  }

  /**
   * Clearing the fields releases the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.equipe1 = null;
    target.dateEtCompetition = null;
    target.equipe2 = null;
    target.homeScore = null;
    target.awayScore = null;
  }
}
