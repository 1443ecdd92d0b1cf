package app.animation;

import xi.h_2;

public abstract class Transition {
    /**
     * The marker is never read; every path ends in the private no-argument constructor.
     */
    public Transition(h_2 marker) {
        this();
    }

    private Transition() {}
}
