package app.injection;

import dagger.hilt.android.components.ViewModelComponent;

/**
 * The view model component's own type in BaseViewComponent. It adds no injection method.
 */
public interface ViewModelInjector extends ViewModelComponent {
}
