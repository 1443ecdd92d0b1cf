package injection;

import com.zenredor.ui.main.MainFragmentActivity;

/**
 * MainFragmentActivityBase casts its generated component to this type to inject the main activity
 * once.
 */
public interface MainFragmentActivityInjector {
    void injectMainFragmentActivity(MainFragmentActivity mainFragmentActivity);
}
