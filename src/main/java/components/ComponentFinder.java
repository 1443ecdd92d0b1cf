package components;

import ug.a_2;
import ug.b_2;

/**
 * Utility class to find generated components.
 */
public abstract class ComponentFinder {
  public static Object findComponent(Object componentHolder, Class<?> componentClass) {
    // Holders implementing b_2 are unwrapped through e() repeatedly until an a_2 is reached. A
    // wrong componentClass then fails in cast with ClassCastException.
    if (componentHolder instanceof a_2) {
      return componentClass.cast(componentHolder);
    } else if (componentHolder instanceof b_2) {
      return findComponent(
          ((b_2) componentHolder).e(), componentClass);
    } else {
      // A null holder matches neither check and fails here on getClass().
      throw new IllegalStateException(
          String.format(
              "Given component holder %s does not implement %s or %s",
              componentHolder.getClass(),
              a_2.class,
              b_2.class));
    }
  }
}
