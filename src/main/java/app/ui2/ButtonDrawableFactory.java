package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import androidx.core.graphics.drawable.DrawableCompat;

import events.grip.ngashow.R;

import app.ui.tint.ColorUtils;

/**
 * Utility object responsible for generating dynamic drawables for buttons.
 */
public final class ButtonDrawableFactory {

    /**
     * Singleton instance of ButtonDrawableFactory.
     */
    public static final ButtonDrawableFactory INSTANCE = new ButtonDrawableFactory();

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private ButtonDrawableFactory() { }

    /**
     * Creates a {@link StateListDrawable} with three color states: normal, pressed, and disabled.
     *
     * @param context The context used to access resources.
     * @param backgroundColor The base color for the normal state.
     * @param isFilled If true, the shape is filled with the background color.
     * @param isCircle If true, all corners are rounded with the button radius.
     * @param isComponent If true, only the bottom corners are rounded with the container radius.
     * @return A {@link StateListDrawable} for use as a button background.
     */
    public final StateListDrawable createStateDrawable(
            Context context,
            int backgroundColor,
            boolean isFilled,
            boolean isCircle,
            boolean isComponent
    ) {
        // Each state gets its own drawable because every shape carries its own colour and cannot
        // be shared between states.
        GradientDrawable backgroundDrawable = createShapeDrawable(context,
                backgroundColor, isFilled, isCircle, isComponent);
        GradientDrawable pressedBackgroundDrawable = createShapeDrawable(context,
                ColorUtils.darken(backgroundColor), isFilled, isCircle, isComponent);
        // Disabled keeps the base hue at half opacity, while pressed uses a darkened copy.
        GradientDrawable disabledBackgroundDrawable = createShapeDrawable(context,
                ColorUtils.withAlpha(backgroundColor, 0.5f), isFilled, isCircle, isComponent);

        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, so the order matters. Pressed is
        // checked before disabled, and the wildcard must come last or it would hide the other two.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedBackgroundDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledBackgroundDrawable);
        stateListDrawable.addState(StateSet.WILD_CARD, backgroundDrawable);

        return stateListDrawable;
    }

    /**
     * Constructs a basic GradientDrawable with given parameters.
     *
     * @param context The context for resource access.
     * @param color The stroke and fill color.
     * @param filled If true, the shape is filled with color.
     * @param circle If true, all corners are rounded with the button radius.
     * @param component If true, only the bottom corners are rounded with the container radius.
     * @return A customized {@link GradientDrawable}.
     */
    private GradientDrawable createShapeDrawable(
            Context context, int color, boolean filled, boolean circle, boolean component
    ) {
        GradientDrawable shapeDrawable = new GradientDrawable();

        // When both circle and component are true, the later setCornerRadii call replaces this
        // radius, so the component shape wins.
        if (circle) {
            shapeDrawable.setCornerRadius(
                    context.getResources().getDimension(R.dimen.button_radius)
            );
        }

        if (component) {
            // The int cast drops any fractional pixels before the value is used as a float radius.
            float cornerRadius = (int) context.getResources()
                    .getDimension(R.dimen.details_container_radius);

            // Top corners stay square, bottom corners are rounded
            shapeDrawable.setCornerRadii(
                    new float[]{
                            0f, 0f, 0f, 0f,
                            cornerRadius, cornerRadius, cornerRadius, cornerRadius
                    }
            );
        }

        // The stroke uses the same colour as the fill, so a filled button shows no separate border
        // colour. The width is truncated to whole pixels.
        shapeDrawable.setStroke(
                (int) context.getResources()
                .getDimension(R.dimen.button_stroke_width),
                color
        );

        // An unfilled shape gets a transparent body, so only the stroke is visible.
        if (filled) {
            DrawableCompat.setTint(shapeDrawable, color);
        } else {
            shapeDrawable.setColor(Color.TRANSPARENT);
        }

        return shapeDrawable;
    }

}
