/*
 * Stateless Transition singleton, reached only through INSTANCE.
 */
package app.animation;

public final class EmptyTransition extends Transition {

    public static final EmptyTransition INSTANCE = new EmptyTransition();

    private EmptyTransition() {
        super(null);
    }
}
