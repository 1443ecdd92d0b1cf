package components;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Utility class to find generated components.
 */
public abstract class ComponentFinder {
  public static Object findComponent(Object componentHolder, Class<?> componentClass) {
    // Holders implementing GeneratedComponentManager are unwrapped through generatedComponent()
    // repeatedly until a GeneratedComponent is reached. A
    // wrong componentClass then fails in cast with ClassCastException.
    if (componentHolder instanceof GeneratedComponent) {
      return componentClass.cast(componentHolder);
    } else if (componentHolder instanceof GeneratedComponentManager) {
      return findComponent(
          ((GeneratedComponentManager<?>) componentHolder).generatedComponent(), componentClass);
    } else {
      // A null holder matches neither check and fails here on getClass().
      throw new IllegalStateException(
          String.format(
              "Given component holder %s does not implement %s or %s",
              componentHolder.getClass(),
              GeneratedComponent.class,
              GeneratedComponentManager.class));
    }
  }
}
