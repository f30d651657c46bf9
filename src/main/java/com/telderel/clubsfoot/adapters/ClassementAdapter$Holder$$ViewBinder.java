/*
 * Fills in a ClassementAdapter.Holder with twelve views of a standings row. These are the row
 * container, the team name, the numeric columns (points, position, played, win, draw, lost, ga),
 * the positionFor label and its container, and the change icon. unbind nulls the same twelve
 * fields. A missing id or a view of the wrong type makes binding fail with a message naming the
 * field.
 */
package com.telderel.clubsfoot.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.clubsfoot.R;

public class ClassementAdapter$Holder$$ViewBinder<T extends ClassementAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // row is cast to ViewGroup, so the layout's row id must belong to a ViewGroup. HolderAppTeam
    // walks its children to find the points view.
    view = finder.findRequiredView(source, R.id.row, "field 'row'");
    target.row = finder.castView(view, R.id.row, "field 'row'");
    view = finder.findRequiredView(source, R.id.teamname, "field 'teamname'");
    target.teamname = finder.castView(view, R.id.teamname, "field 'teamname'");
    view = finder.findRequiredView(source, R.id.points, "field 'points'");
    target.points = finder.castView(view, R.id.points, "field 'points'");
    view = finder.findRequiredView(source, R.id.position, "field 'position'");
    target.position = finder.castView(view, R.id.position, "field 'position'");
    view = finder.findRequiredView(source, R.id.played, "field 'played'");
    target.played = finder.castView(view, R.id.played, "field 'played'");
    view = finder.findRequiredView(source, R.id.win, "field 'win'");
    target.win = finder.castView(view, R.id.win, "field 'win'");
    view = finder.findRequiredView(source, R.id.draw, "field 'draw'");
    target.draw = finder.castView(view, R.id.draw, "field 'draw'");
    view = finder.findRequiredView(source, R.id.lost, "field 'lost'");
    target.lost = finder.castView(view, R.id.lost, "field 'lost'");
    view = finder.findRequiredView(source, R.id.ga, "field 'ga'");
    target.ga = finder.castView(view, R.id.ga, "field 'ga'");
    view = finder.findRequiredView(source, R.id.positionFor, "field 'positionFor'");
    target.positionFor = finder.castView(view, R.id.positionFor, "field 'positionFor'");
    // containerPositionFor has to be a LinearLayout. The competition holders make it visible in
    // their constructors.
    view = finder.findRequiredView(source, R.id.containerPositionFor, "field 'containerPositionFor'");
    target.containerPositionFor = finder.castView(view, R.id.containerPositionFor, "field 'containerPositionFor'");
    // changement receives the change icon, or no drawable, in Holder.fill.
    view = finder.findRequiredView(source, R.id.changement, "field 'changement'");
    target.changement = finder.castView(view, R.id.changement, "field 'changement'");
  }

  /**
   * Each field bound above is cleared here in the same order.
   */
  @Override public void unbind(T target) {
    target.row = null;
    target.teamname = null;
    target.points = null;
    target.position = null;
    target.played = null;
    target.win = null;
    target.draw = null;
    target.lost = null;
    target.ga = null;
    target.positionFor = null;
    target.containerPositionFor = null;
    target.changement = null;
  }
}
