/*
 * Abstract, stateless base; the public marker constructor delegates to the private one.
 */
package app.animation;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Transition {
    public Transition(DefaultConstructorMarker marker) {
        this();
    }

    private Transition() {}
}
