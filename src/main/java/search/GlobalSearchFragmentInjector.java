/*
 * Lets the Hilt component inject a GlobalSearchFragment; HiltGlobalSearchFragment casts its
 * component to this type.
 */
package search;

import com.zenredor.ui.main.search.GlobalSearchFragment;

public interface GlobalSearchFragmentInjector {
    void inject(GlobalSearchFragment fragment);
}
