/*
 * Dagger binding that creates and injects FragmentActualites. attach asks the linker for the
 * PresenterActualites binding and the members binding of FragmentBase, and getDependencies reports
 * both as member-injection dependencies. get builds a new fragment each call (NOT_SINGLETON) and
 * runs injectMembers on it. That sets the presenter field and then lets the FragmentBase binding
 * inject the inherited members.
 */
package com.telderel.clubsfoot.mvp.view;

import com.telderel.clubsfoot.FragmentBase;
import com.telderel.clubsfoot.mvp.presenter.PresenterActualites;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FragmentActualites$$InjectAdapter extends Binding<FragmentActualites> implements MembersInjector<FragmentActualites>, Provider<FragmentActualites> {
  private Binding<PresenterActualites> presenter;
  private Binding<FragmentBase> supertype;

  public FragmentActualites$$InjectAdapter() {
    super("com.telderel.clubsfoot.mvp.view.FragmentActualites", "members/com.telderel.clubsfoot.mvp.view.FragmentActualites", NOT_SINGLETON, FragmentActualites.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Both bindings must be resolved here, before get or injectMembers run; until then the fields
    // are null.
    presenter = (Binding<PresenterActualites>) linker.requestBinding("com.telderel.clubsfoot.mvp.presenter.PresenterActualites", FragmentActualites.class, getClass().getClassLoader());
    supertype = (Binding<FragmentBase>) linker.requestBinding("members/com.telderel.clubsfoot.FragmentBase", FragmentActualites.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FragmentActualites get() {
    FragmentActualites result = new FragmentActualites();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FragmentActualites object) {
    // The subclass field is filled first, then the superclass members.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}
