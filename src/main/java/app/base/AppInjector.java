/*
 * Declares the hook a component uses to inject the App instance.
 */
package app.base;

import com.zenredor.App;

public interface AppInjector {
    void injectApp(App app);
}
