package app.viewmodel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Holds the entry point through which Hilt's view model factory reads the view models of the view
 * model component.
 */
public interface ViewModelComponent {

    /**
     * Gives HiltViewModelFactory the providers of the view models, keyed by view model class.
     */
    interface ViewComponentBuilder extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    }
}
