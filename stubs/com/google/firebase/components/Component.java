// Stand-in for Firebase (not served here): com.google.firebase.components.Component, with the
// members that the project's copy of the components runtime's CycleDetector
// (app.inject.DependencyGraphValidator) reads. Nothing here builds components.
package com.google.firebase.components;

import java.util.Set;

public final class Component<T> {

    private static final int VALUE = 0;

    private final Set<Class<? super T>> providedInterfaces;
    private final Set<Dependency> dependencies;
    private final int type;

    private Component(Set<Class<? super T>> providedInterfaces, Set<Dependency> dependencies, int type) {
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.type = type;
    }

    public Set<Class<? super T>> getProvidedInterfaces() {
        return providedInterfaces;
    }

    public Set<Dependency> getDependencies() {
        return dependencies;
    }

    public boolean isValue() {
        return type == VALUE;
    }
}
