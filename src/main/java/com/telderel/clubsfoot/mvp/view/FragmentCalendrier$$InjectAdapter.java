/*
 * Provides FragmentCalendrier instances and fills their injected fields from a Dagger 1 object
 * graph. attach asks the Linker for the presenter binding and for the FragmentBase members
 * binding; getDependencies reports both, and get and injectMembers then read them. attach must
 * therefore run before get or injectMembers, since until then both binding fields are null.
 * injectMembers sets the presenter first and then passes the same object to the FragmentBase
 * binding, so inherited injected fields are filled as well.
 */
package com.telderel.clubsfoot.mvp.view;

import com.telderel.clubsfoot.FragmentBase;
import com.telderel.clubsfoot.mvp.presenter.PresenterCalendrier;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger adapter for the {@link FragmentCalendrier} class.
 */
public final class FragmentCalendrier$$InjectAdapter extends Binding<FragmentCalendrier>
    implements Provider<FragmentCalendrier>, MembersInjector<FragmentCalendrier> {
    private Binding<PresenterCalendrier> presenter;
    private Binding<FragmentBase> supertype;

    public FragmentCalendrier$$InjectAdapter() {
        // The plain key is used when the fragment itself is requested, and the "members/" key when
        // only its fields are injected; NOT_SINGLETON makes each get build a new fragment.
        super("com.telderel.clubsfoot.mvp.view.FragmentCalendrier",
            "members/com.telderel.clubsfoot.mvp.view.FragmentCalendrier", NOT_SINGLETON,
            FragmentCalendrier.class);
    }

    @Override public void attach(Linker linker) {
        presenter = (Binding<PresenterCalendrier>) linker.requestBinding(
            "com.telderel.clubsfoot.mvp.presenter.PresenterCalendrier", FragmentCalendrier.class,
            getClass().getClassLoader());
        // The "members/" key asks only for FragmentBase's field injection, not for a way to
        // construct a FragmentBase.
        supertype = (Binding<FragmentBase>) linker.requestBinding(
            "members/com.telderel.clubsfoot.FragmentBase", FragmentCalendrier.class,
            getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
        // Both bindings go to the member-injection set and none to getBindings, because get uses
        // the no-argument constructor and needs nothing for it.
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }

    @Override public FragmentCalendrier get() {
        FragmentCalendrier result = new FragmentCalendrier();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(FragmentCalendrier object) {
        object.presenter = presenter.get();
        supertype.injectMembers(object);
    }
}
