// Stand-in for Firebase (not served here): com.google.firebase.components.DependencyCycleException,
// thrown by the project's copy of the components runtime's CycleDetector
// (app.inject.DependencyGraphValidator) with the components left in a cycle, which its message names.
package com.google.firebase.components;

import java.util.Arrays;
import java.util.List;

public class DependencyCycleException extends RuntimeException {

    public DependencyCycleException(List<Component<?>> componentsInCycle) {
        super("Dependency cycle detected: " + Arrays.toString(componentsInCycle.toArray()));
    }
}
