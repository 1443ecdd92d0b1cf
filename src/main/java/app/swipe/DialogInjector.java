/*
 * Declares one injection hook that receives a SwipeMatchDialog instance.
 */
package app.swipe;

public interface DialogInjector {
    public void inject(SwipeMatchDialog dialog);
}
