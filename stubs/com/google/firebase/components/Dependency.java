// Stand-in for Firebase (not served here): com.google.firebase.components.Dependency, with the
// members that the project's copy of the components runtime's CycleDetector
// (app.inject.DependencyGraphValidator) reads. Nothing here builds dependencies.
package com.google.firebase.components;

public final class Dependency {

    private static final int REQUIRED = 1;
    private static final int SET = 2;

    private final Class<?> anInterface;
    private final int type;

    private Dependency(Class<?> anInterface, int type) {
        this.anInterface = anInterface;
        this.type = type;
    }

    public Class<?> getInterface() {
        return anInterface;
    }

    public boolean isRequired() {
        return type == REQUIRED;
    }

    public boolean isSet() {
        return type == SET;
    }
}
