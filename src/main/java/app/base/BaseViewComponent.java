/*
 * Joins the view-model injector and view component builder under one generated component type.
 */
package app.base;

import dagger.hilt.internal.GeneratedComponent;
import app.injection.ViewModelInjector;
import app.viewmodel.ViewModelComponent;

public interface BaseViewComponent extends ViewModelInjector, ViewModelComponent.ViewComponentBuilder, GeneratedComponent {
}
