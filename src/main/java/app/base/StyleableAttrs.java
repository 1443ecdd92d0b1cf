package app.base;

import events.grip.ngashow.R;

/**
 * The app's own styleables (R.styleable) under the names the custom views in
 * com.zenredor.ui.uicomponents read them by.
 */
public final class StyleableAttrs {

    /** One boolean at index 0: fill the background with the main color. */
    public static final int[] GripTextView = R.styleable.GripTextView;

    /** Two booleans: index 0 filled, index 1 rounded corners. */
    public static final int[] GripCustomLinearLayout = R.styleable.GripCustomLinearLayout;

    private StyleableAttrs() {
    }
}
