/*
 * Recolours the date section header of the schedule filter screen after the section opens or
 * closes. toggleDateSection passes it to DateRangeHelper.safeLet with the content text/icon colour
 * string and the primary background colour string. The header title takes the primary colour while
 * the date values container is visible and the content colour while it is hidden. The arrow icon
 * is tinted with the content colour in both states.
 */
package fragments;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.ScheduleFilterBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.tint.StringUtils;
import app.ui.tint.ViewUtils;

final class DateColorUpdater extends Lambda<Unit> implements Function2<String, String, Unit> {
    final ScheduleFilterBinding $binding;

    DateColorUpdater(ScheduleFilterBinding scheduleFilterBinding) {
        // Arity two: invoke takes the two colour strings.
        super(2);
        this.$binding = scheduleFilterBinding;
    }

    @Override
    public Unit invoke(String str, String str2) {
        return updateHeaderColors(str, str2);
    }

    public final Unit updateHeaderColors(String contentTextColor, String primaryBgColor) {
        Intrinsics.checkNotNullParameter(contentTextColor, "contentTextColor");
        Intrinsics.checkNotNullParameter(primaryBgColor, "primaryBgColor");
        ScheduleFilterBinding scheduleFilterBinding = this.$binding;
        TextView textView = scheduleFilterBinding.filterNameDate;
        View dateContainer = scheduleFilterBinding.filterValuesDateContainer;
        Intrinsics.checkNotNullExpressionValue(dateContainer, "filterValuesDateContainer");
        // toggleDateSection flips the container's visibility before this runs, so the title colour
        // follows the section's new open or closed state.
        textView.setTextColor(dateContainer.getVisibility() == View.VISIBLE ? StringUtils.parseColorOrDefault(primaryBgColor) : StringUtils.parseColorOrDefault(contentTextColor));
        // The Unit returned by setImageTint is what invoke hands back.
        return ViewUtils.setImageTint(StringUtils.parseColorOrDefault(contentTextColor), this.$binding.filterDateArrowIcon);
    }
}
