package app.swipe;

/** Injects dependencies into the swipe fragment. */
public interface SwipeComponentInjector {
  /**
   * Called at most once per fragment, from HiltFragmentBase.injectOnce.
   */
  void inject(SwipeFragment fragment);
}
