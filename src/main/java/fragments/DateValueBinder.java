/*
 * Makes one inflated date filter row clickable. populateDateFilters hands it to
 * DateRangeHelper.safeLet together with the row's section tag and the value stored on its
 * checkbox. bindClickListener then puts a listener on the row root. That listener forwards the key
 * and value to ScheduleFilterFragment.onFilterValueSelected, which passes them on to the view
 * model's applyFilter.
 */
package fragments;

import android.view.View;

import app.ui.binding.ItemFilterValueBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DateValueBinder extends Lambda<Unit> implements Function2<String, String, Unit> {
    final ItemFilterValueBinding $binding;
    final ScheduleFilterFragment fragment;

    DateValueBinder(ItemFilterValueBinding itemFilterValueBinding, ScheduleFilterFragment scheduleFilterFragment) {
        super(2);
        this.$binding = itemFilterValueBinding;
        this.fragment = scheduleFilterFragment;
    }

    /**
     * Static helper so the anonymous listener only needs the fragment, key and value, not this
     * binder.
     */
    private static final void onItemClicked(ScheduleFilterFragment this$0, String key, String value, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(key, "$key");
        Intrinsics.checkNotNullParameter(value, "$value");
        ScheduleFilterFragment.onFilterValueSelected(this$0, key, value);
    }

    /**
     * The key and value are captured when the listener is bound, so a click sends exactly the tags
     * the row had when it was built.
     */
    public final void bindClickListener(final String key, final String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // The listener sits on the row root, not the checkbox; the checkbox's ticked state is set
        // separately from view-model data by updateDateCheckboxes.
        this.$binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onItemClicked(fragment, key, value, view);
            }
        });
    }

    @Override
    public Unit invoke(String str, String str2) {
        bindClickListener(str, str2);
        return Unit.INSTANCE;
    }
}
