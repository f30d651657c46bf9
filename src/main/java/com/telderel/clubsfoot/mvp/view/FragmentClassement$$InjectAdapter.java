/*
 * Provides FragmentClassement instances and injects their presenter from a Dagger 1 object graph.
 * attach fetches the PresenterClassement binding and the FragmentBase members binding from the
 * Linker, and getDependencies reports both for member injection. get constructs with the
 * no-argument constructor and calls injectMembers, which sets presenter and then lets the
 * FragmentBase binding fill inherited fields. attach has to come first, because both later methods
 * use the bindings it stores.
 */
package com.telderel.clubsfoot.mvp.view;

import com.telderel.clubsfoot.FragmentBase;
import com.telderel.clubsfoot.mvp.presenter.PresenterClassement;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger adapter for the {@link FragmentClassement} class.
 */
public final class FragmentClassement$$InjectAdapter extends Binding<FragmentClassement>
    implements Provider<FragmentClassement>, MembersInjector<FragmentClassement> {
    private Binding<PresenterClassement> presenter;
    private Binding<FragmentBase> supertype;

    public FragmentClassement$$InjectAdapter() {
        // NOT_SINGLETON means every get call yields a separate fragment; the "members/" key covers
        // field injection into an existing instance.
        super("com.telderel.clubsfoot.mvp.view.FragmentClassement",
            "members/com.telderel.clubsfoot.mvp.view.FragmentClassement", NOT_SINGLETON,
            FragmentClassement.class);
    }

    @Override public void attach(Linker linker) {
        presenter = (Binding<PresenterClassement>) linker.requestBinding(
            "com.telderel.clubsfoot.mvp.presenter.PresenterClassement", FragmentClassement.class,
            getClass().getClassLoader());
        // Requests only FragmentBase's field injection, so FragmentBase never has to be
        // constructed by the graph.
        supertype = (Binding<FragmentBase>) linker.requestBinding(
            "members/com.telderel.clubsfoot.FragmentBase", FragmentClassement.class,
            getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }

    @Override public FragmentClassement get() {
        FragmentClassement result = new FragmentClassement();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(FragmentClassement object) {
        // The presenter is assigned before the superclass injection runs, on the same object.
        object.presenter = presenter.get();
        supertype.injectMembers(object);
    }
}
