/*
 * Builds FragmentEffectif objects and injects them from a Dagger 1 object graph. attach looks up
 * the PresenterEffectif binding and the FragmentBase members binding; getDependencies lists both
 * as member-injection dependencies. get makes a fragment and hands it to injectMembers, which
 * assigns presenter and then runs FragmentBase's field injection on the same object. Both get and
 * injectMembers depend on attach having stored the bindings.
 */
package com.telderel.clubsfoot.mvp.view;

import com.telderel.clubsfoot.FragmentBase;
import com.telderel.clubsfoot.mvp.presenter.PresenterEffectif;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger adapter for the {@link FragmentEffectif} class.
 */
public final class FragmentEffectif$$InjectAdapter extends Binding<FragmentEffectif>
    implements Provider<FragmentEffectif>, MembersInjector<FragmentEffectif> {
    private Binding<PresenterEffectif> presenter;
    private Binding<FragmentBase> supertype;

    public FragmentEffectif$$InjectAdapter() {
        // The "members/" key identifies field injection for this class; NOT_SINGLETON gives each
        // get its own instance.
        super("com.telderel.clubsfoot.mvp.view.FragmentEffectif",
            "members/com.telderel.clubsfoot.mvp.view.FragmentEffectif", NOT_SINGLETON,
            FragmentEffectif.class);
    }

    @Override public void attach(Linker linker) {
        presenter = (Binding<PresenterEffectif>) linker.requestBinding(
            "com.telderel.clubsfoot.mvp.presenter.PresenterEffectif", FragmentEffectif.class,
            getClass().getClassLoader());
        // Only FragmentBase's injected fields are requested, not a provider of FragmentBase
        // itself.
        supertype = (Binding<FragmentBase>) linker.requestBinding(
            "members/com.telderel.clubsfoot.FragmentBase", FragmentEffectif.class,
            getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }

    @Override public FragmentEffectif get() {
        FragmentEffectif result = new FragmentEffectif();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(FragmentEffectif object) {
        object.presenter = presenter.get();
        supertype.injectMembers(object);
    }
}
