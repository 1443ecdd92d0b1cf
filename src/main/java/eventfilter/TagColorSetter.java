/*
 * Colors the tag section header to match its open or closed state. Called with a content text
 * color string and a primary background color string, it paints the tag name in the primary
 * background color while the tag list is visible, and in the content text color otherwise. It
 * tints the tag arrow with the content text color either way. The fragment's tag toggle runs it
 * after flipping the list's visibility.
 */
package eventfilter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.EventFilterBinding;
import app.ui.tint.StringUtils;
import app.ui.tint.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TagColorSetter extends Lambda<Unit> implements Function2<String, String, Unit> {
    /**
     * Binding captured from the toggle that created this setter; invoke reads views from it.
     */
    final EventFilterBinding $binding;

    TagColorSetter(EventFilterBinding $binding) {
        super(2);
        this.$binding = $binding;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(String contentTextColor, String primaryBgColor) {
        // A null color string throws here, before any view has been changed.
        Intrinsics.checkNotNullParameter(contentTextColor, "contentTextColor");
        Intrinsics.checkNotNullParameter(primaryBgColor, "primaryBgColor");
        TextView textView = this.$binding.filterTagName;
        LinearLayout linearLayout = $binding.filterTagValuesContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "filterTagValuesContainer");
        // Only a visible list switches the name color.
        textView.setTextColor(linearLayout.getVisibility() == View.VISIBLE ? StringUtils.parseColorOrDefault(primaryBgColor) : StringUtils.parseColorOrDefault(contentTextColor));
        // Returns setImageTint's result as the function's Unit.
        return ViewUtils.setImageTint(StringUtils.parseColorOrDefault(contentTextColor), $binding.tagArrow);
    }
}
