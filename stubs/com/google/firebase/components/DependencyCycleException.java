// Stand-in for Firebase (not served here): com.google.firebase.components.DependencyCycleException,
// thrown by the project's copy of the components runtime's CycleDetector
// (app.inject.DependencyGraphValidator) with the components left in a cycle.
package com.google.firebase.components;

import java.util.Arrays;
import java.util.List;

public class DependencyCycleException extends RuntimeException {

    private final List<Component<?>> componentsInCycle;

    public DependencyCycleException(List<Component<?>> componentsInCycle) {
        super("Dependency cycle detected: " + Arrays.toString(componentsInCycle.toArray()));
        this.componentsInCycle = componentsInCycle;
    }
}
