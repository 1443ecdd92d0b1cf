/*
 * Applies colors, tints, strokes and drawables to batches of views passed as varargs. Most methods
 * share one shape. An empty array returns null and touches nothing. A non-empty array returns
 * Unit.INSTANCE even when every element is null, because null elements are only skipped. Theme
 * variants read AppConfig.getInstance().getPrimaryColor() inside the loop, once per view. Much of
 * the drawing is handed to ViewExtensionsKt, DimenUtils and ColorUtils.
 */
package app.ui.tint;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import appconfig.AppConfig;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ViewUtils {
    /**
     * Needed to call setThemeBackgroundColor, the only instance method. The private constructor
     * keeps this the sole instance.
     */
    public static final ViewUtils INSTANCE = new ViewUtils();

    private ViewUtils() {
    }

    public static final Unit clearCompoundDrawables(TextView... textViews) {
        Intrinsics.checkNotNullParameter(textViews, "textViews");
        Unit u = null;
        // The double negation reduces to length == 0. An empty array becomes null, so the method
        // returns null without doing any work.
        if (!(!(textViews.length == 0))) {
            textViews = null;
        }
        if (textViews != null) {
            for (TextView textView : textViews) {
                if (textView != null) {
                    // Clears all four sides, leaving the TextView with no compound drawables.
                    textView.setCompoundDrawables(null, null, null, null);
                }
            }
            u = Unit.INSTANCE;
        }
        return u;
    }

    public static final Unit clearDrawableColorFilters(TextView... textViews) {
        Intrinsics.checkNotNullParameter(textViews, "textViews");
        Unit u = null;
        if (!(!(textViews.length == 0))) {
            textViews = null;
        }
        if (textViews != null) {
            for (TextView textView : textViews) {
                if (textView != null) {
                    // Reads the relative set (start, top, end, bottom), so in right-to-left
                    // layouts start and end are the right and left sides.
                    Drawable[] compoundDrawablesRelative = textView.getCompoundDrawablesRelative();
                    if (compoundDrawablesRelative != null) {
                        // The null test just above means this check cannot throw.
                        Intrinsics.checkNotNull(compoundDrawablesRelative);
                        for (Drawable drawable : compoundDrawablesRelative) {
                            if (drawable != null) {
                                // Only color filters are removed; tints set with setTint stay in
                                // place.
                                drawable.setColorFilter(null);
                            }
                        }
                    }
                }
            }
            u = Unit.INSTANCE;
        }
        return u;
    }

    public static final Unit setBackgroundColor(int i, View... viewArr) {
        Intrinsics.checkNotNullParameter(viewArr, "views");
        Unit u = null;
        if (!(!(viewArr.length == 0))) {
            viewArr = null;
        }
        if (viewArr != null) {
            for (View view : viewArr) {
                if (view != null) {
                    // A background that is not a color drawable is replaced by a solid color, so
                    // shapes set in layouts are lost.
                    view.setBackgroundColor(i);
                }
            }
            u = Unit.INSTANCE;
        }
        return u;
    }

    public static final Unit applyThemeBackground(View... viewArr) {
        Intrinsics.checkNotNullParameter(viewArr, "viewList");
        Unit u = null;
        if (!(!(viewArr.length == 0))) {
            viewArr = null;
        }
        if (viewArr != null) {
            for (View view : viewArr) {
                if (view != null) {
                    // Each view gets the primary color, Color.WHITE and 0.7f, all handed to
                    // tintBackgroundBlended.
                    ViewExtensionsKt.tintBackgroundBlended(view, AppConfig.getInstance().getPrimaryColor(), Color.WHITE, 0.7f);
                }
            }
            u = Unit.INSTANCE;
        }
        return u;
    }

    public static final Unit setStrokeColor(int i, View... viewArr) {
        Intrinsics.checkNotNullParameter(viewArr, "views");
        Unit u2 = null;
        if (!(!(viewArr.length == 0))) {
            viewArr = null;
        }
        if (viewArr != null) {
            for (View view : viewArr) {
                Drawable background = view != null ? view.getBackground() : null;
                GradientDrawable drawable;
                // Only GradientDrawable backgrounds take a stroke. Other backgrounds and null
                // views are skipped silently.
                if (background instanceof GradientDrawable) {
                    drawable = (GradientDrawable) background;
                } else {
                    drawable = null;
                }
                if (drawable != null) {
                    // The width is DimenUtils.dpToPx(1), and this stroke replaces any stroke the
                    // shape already had.
                    drawable.setStroke(DimenUtils.dpToPx(1), i);
                }
            }
            u2 = Unit.INSTANCE;
        }
        return u2;
    }

    public static final Unit setBackgroundTint(int i, View... viewArr) {
        Intrinsics.checkNotNullParameter(viewArr, "viewList");
        Unit u = null;
        if (!(!(viewArr.length == 0))) {
            viewArr = null;
        }
        if (viewArr != null) {
            for (View view : viewArr) {
                if (view != null) {
                    // Each non-null view and the color i go to tintBackground.
                    ViewExtensionsKt.tintBackground(view, i);
                }
            }
            u = Unit.INSTANCE;
        }
        return u;
    }

    public static final Unit setThemeButtonBackground(Button... buttonArr) {
        Intrinsics.checkNotNullParameter(buttonArr, "buttons");
        Unit u = null;
        if (!(!(buttonArr.length == 0))) {
            buttonArr = null;
        }
        if (buttonArr != null) {
            for (Button button : buttonArr) {
                if (button != null) {
                    // Works like setButtonBackground but reads the primary color for each button.
                    ViewExtensionsKt.tintBackground(button, AppConfig.getInstance().getPrimaryColor());
                }
            }
            u = Unit.INSTANCE;
        }
        return u;
    }

    public static final Unit setButtonBackground(int i, Button... buttonArr) {
        Intrinsics.checkNotNullParameter(buttonArr, "buttons");
        Unit u = null;
        if (!(!(buttonArr.length == 0))) {
            buttonArr = null;
        }
        if (buttonArr != null) {
            for (Button button : buttonArr) {
                if (button != null) {
                    // Each non-null button goes to tintBackground with color i.
                    ViewExtensionsKt.tintBackground(button, i);
                }
            }
            u = Unit.INSTANCE;
        }
        return u;
    }

    public static final Unit setButtonTint(int i, Button... buttonArr) {
        Intrinsics.checkNotNullParameter(buttonArr, "buttons");
        Unit u = null;
        if (!(!(buttonArr.length == 0))) {
            buttonArr = null;
        }
        if (buttonArr != null) {
            for (Button button : buttonArr) {
                if (button != null) {
                    // Each button goes to setButtonBorderColor with i; no tint list is set here.
                    ViewExtensionsKt.setButtonBorderColor(button, i);
                }
            }
            u = Unit.INSTANCE;
        }
        return u;
    }

    public static final Unit setThemeButtonTint(Button... buttonArr) {
        Intrinsics.checkNotNullParameter(buttonArr, "buttons");
        Unit u = null;
        if (!(!(buttonArr.length == 0))) {
            buttonArr = null;
        }
        if (buttonArr != null) {
            for (Button button : buttonArr) {
                if (button != null) {
                    // The primary-color counterpart of setButtonTint.
                    ViewExtensionsKt.setButtonBorderColor(button, AppConfig.getInstance().getPrimaryColor());
                }
            }
            u = Unit.INSTANCE;
        }
        return u;
    }

    public static final Unit setButtonTextColor(int i, Button... buttonArr) {
        Intrinsics.checkNotNullParameter(buttonArr, "buttons");
        Unit u = null;
        if (!(!(buttonArr.length == 0))) {
            buttonArr = null;
        }
        if (buttonArr != null) {
            // Button extends TextView, so the loop can type its variable as TextView.
            for (TextView textView : buttonArr) {
                if (textView != null) {
                    textView.setTextColor(i);
                }
            }
            u = Unit.INSTANCE;
        }
        return u;
    }

    public static final Unit setThemeButtonTextColor(Button... buttonArr) {
        Intrinsics.checkNotNullParameter(buttonArr, "buttons");
        Unit u = null;
        if (!(!(buttonArr.length == 0))) {
            buttonArr = null;
        }
        if (buttonArr != null) {
            for (TextView textView : buttonArr) {
                if (textView != null) {
                    textView.setTextColor(AppConfig.getInstance().getPrimaryColor());
                }
            }
            u = Unit.INSTANCE;
        }
        return u;
    }

    public static final Unit setTextTint(int i, TextView... textViewArr) {
        Intrinsics.checkNotNullParameter(textViewArr, "textViews");
        Unit u = null;
        if (!(!(textViewArr.length == 0))) {
            textViewArr = null;
        }
        if (textViewArr != null) {
            for (TextView textView : textViewArr) {
                if (textView != null) {
                    // Tints the TextView's compound drawables through tintCompoundDrawables, not
                    // its text color.
                    ViewExtensionsKt.tintCompoundDrawables(textView, i);
                }
            }
            u = Unit.INSTANCE;
        }
        return u;
    }

    public static final void setLayerTints(int i, int i2, LayerDrawable layerDrawable) {
        if (layerDrawable != null) {
            // With fewer than two layers, or a null drawable, nothing is tinted. With two or more,
            // layer 0 takes i and layer 1 takes i2. For a three-layer drawable, layer 2 keeps its
            // tint.
            if (!(layerDrawable.getNumberOfLayers() >= 2)) {
                layerDrawable = null;
            }
            if (layerDrawable != null) {
                Drawable drawable = layerDrawable.getDrawable(0);
                if (drawable != null) {
                    // ColorStateList.valueOf gives one color for every state.
                    drawable.setTintList(ColorStateList.valueOf(i));
                }
                Drawable drawable2 = layerDrawable.getDrawable(1);
                if (drawable2 != null) {
                    drawable2.setTintList(ColorStateList.valueOf(i2));
                }
            }
        }
    }

    public static final Unit setEditTextBackgroundTint(int i, EditText... editTextArr) {
        Intrinsics.checkNotNullParameter(editTextArr, "editTexts");
        Unit u = null;
        if (!(!(editTextArr.length == 0))) {
            editTextArr = null;
        }
        if (editTextArr != null) {
            for (EditText editText : editTextArr) {
                if (editText != null) {
                    // A single-color list applies i in every state, including focused and
                    // disabled.
                    editText.setBackgroundTintList(ColorStateList.valueOf(i));
                }
            }
            u = Unit.INSTANCE;
        }
        return u;
    }

    public static final Unit setEditTextColorAlpha(int i, EditText... editTextArr) {
        Intrinsics.checkNotNullParameter(editTextArr, "editTexts");
        Unit u = null;
        if (!(!(editTextArr.length == 0))) {
            editTextArr = null;
        }
        if (editTextArr != null) {
            for (EditText editText : editTextArr) {
                if (editText != null) {
                    // Passes i, Color.WHITE and 0.7f to setHintColor for each non-null EditText.
                    ViewExtensionsKt.setHintColor(editText, i, Color.WHITE, 0.7f);
                }
            }
            u = Unit.INSTANCE;
        }
        return u;
    }

    /**
     * A single-view version in which a null view is ignored rather than rejected.
     */
    public static final void setImageThemeTint(ImageView imageView) {
        if (imageView != null) {
            // Uses the state list from ColorUtils, which resolves to the primary color in every
            // state.
            imageView.setImageTintList(ColorUtils.createThemeColorStateList());
        }
    }

    public static final Unit setImagesThemeTint(ImageView... imageViewArr) {
        Intrinsics.checkNotNullParameter(imageViewArr, "imageViews");
        Unit u = null;
        if (!(!(imageViewArr.length == 0))) {
            imageViewArr = null;
        }
        if (imageViewArr != null) {
            for (ImageView imageView : imageViewArr) {
                // Null entries are passed on, and setImageThemeTint ignores them.
                setImageThemeTint(imageView);
            }
            u = Unit.INSTANCE;
        }
        return u;
    }

    public static final Unit setImageTint(int i, ImageView... imageViewArr) {
        Intrinsics.checkNotNullParameter(imageViewArr, "imageViews");
        Unit u = null;
        if (!(!(imageViewArr.length == 0))) {
            imageViewArr = null;
        }
        if (imageViewArr != null) {
            for (ImageView imageView : imageViewArr) {
                if (imageView != null) {
                    Drawable drawable = imageView.getDrawable();
                    // Views without a drawable are skipped, so an image set later is not tinted by
                    // this call.
                    if (drawable != null) {
                        Intrinsics.checkNotNull(drawable);
                        ViewExtensionsKt.tintDrawable(drawable, i);
                    }
                }
            }
            u = Unit.INSTANCE;
        }
        return u;
    }

    public static final Unit setThemeTextColor(TextView... textViewArr) {
        Intrinsics.checkNotNullParameter(textViewArr, "textViews");
        Unit u = null;
        if (!(!(textViewArr.length == 0))) {
            textViewArr = null;
        }
        if (textViewArr != null) {
            for (TextView textView : textViewArr) {
                if (textView != null) {
                    // The primary color is read for each view, so every view gets the value
                    // current at call time.
                    textView.setTextColor(AppConfig.getInstance().getPrimaryColor());
                }
            }
            u = Unit.INSTANCE;
        }
        return u;
    }

    public static final Unit setTextColor(int i, TextView... textViewArr) {
        Intrinsics.checkNotNullParameter(textViewArr, "textViews");
        Unit u = null;
        if (!(!(textViewArr.length == 0))) {
            textViewArr = null;
        }
        if (textViewArr != null) {
            for (TextView textView : textViewArr) {
                if (textView != null) {
                    // i is applied as is, alpha included, so a translucent color gives translucent
                    // text.
                    textView.setTextColor(i);
                }
            }
            u = Unit.INSTANCE;
        }
        return u;
    }

    /**
     * Unlike its neighbours this is an instance method, so callers go through ViewUtils.INSTANCE.
     */
    public final Unit setThemeBackgroundColor(View... viewArr) {
        Intrinsics.checkNotNullParameter(viewArr, "views");
        Unit u = null;
        if (!(!(viewArr.length == 0))) {
            viewArr = null;
        }
        if (viewArr != null) {
            for (View view : viewArr) {
                if (view != null) {
                    // Each non-null view gets the primary color as a plain background color.
                    view.setBackgroundColor(AppConfig.getInstance().getPrimaryColor());
                }
            }
            u = Unit.INSTANCE;
        }
        return u;
    }
}
