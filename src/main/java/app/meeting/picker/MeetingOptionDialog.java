/*
 * Shows a styled dialog that lists meeting options (locations, dates or timeslots) in a
 * RecyclerView, under a coloured title on a tinted card. The constructor gives the list adapter
 * three function references bound to this dialog. An item tap therefore goes from the adapter to a
 * reference, then to a static selectX method, then to a private onXSelected handler. Each handler
 * passes the item and its position to the caller's callback, then runs delay, then dismisses the
 * dialog. optionType, the colours, isLastSelected and both formatters go to the adapter, which
 * uses them for the rows.
 */
package app.meeting.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meetings.MeetingOptionsAdapter;
import app.ui.binding.CreateMeetingDateOptionsBinding;
import app.ui.tint.ViewExtensionsKt;

import at.intros.api.models.Location;
import at.intros.api.models.Timeslot;
import at.intros.api.models.meeting.MeetingDate;

import events.grip.ngashow.R;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingOptionDialog extends Dialog {
    private final String optionType;
    private final int containerColor;
    private final int textColor;
    private final Function1<Integer, Boolean> isLastSelected;
    private final Function2<Location, Integer, Unit> onLocationClicked;
    private final Function2<MeetingDate, Integer, Unit> onDateClicked;
    private final Function2<Timeslot, Integer, Unit> onTimeClicked;
    private final Function1<Timeslot, String> formatTime;
    private final Function1<MeetingDate, String> formatMeetingDate;
    private final Function0<Unit> delay;
    private final List<Object> options;

    public MeetingOptionDialog(
            final Context context,
            final String optionType,
            final String dialogTitle,
            final int containerColor,
            final int textColor,
            final Function1<Integer, Boolean> isLastSelected,
            final Function2<Location, Integer, Unit> onLocationClicked,
            final Function2<MeetingDate, Integer, Unit> onDateClicked,
            final Function2<Timeslot, Integer, Unit> onTimeClicked,
            final Function1<Timeslot, String> getFormattedTime,
            final Function1<MeetingDate, String> getFormattedMeetingDate,
            final Function0<Unit> delay,
            final List<Object> options
    ) {
        // super must come first in Java, so a null context reaches Dialog's constructor before
        // checkNotNullParameter can reject it.
        super(context, R.style.DialogPopupStyle);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(optionType, "optionType");
        Intrinsics.checkNotNullParameter(dialogTitle, "dialogTitle");
        Intrinsics.checkNotNullParameter(isLastSelected, "isLastSelected");
        Intrinsics.checkNotNullParameter(onLocationClicked, "onLocationClicked");
        Intrinsics.checkNotNullParameter(onDateClicked, "onDateClicked");
        Intrinsics.checkNotNullParameter(onTimeClicked, "onTimeClicked");
        Intrinsics.checkNotNullParameter(getFormattedTime, "getFormattedTime");
        Intrinsics.checkNotNullParameter(getFormattedMeetingDate, "getFormattedMeetingDate");
        Intrinsics.checkNotNullParameter(delay, "delay");
        Intrinsics.checkNotNullParameter(options, "options");

        this.optionType = optionType;
        this.containerColor = containerColor;
        this.textColor = textColor;
        this.isLastSelected = isLastSelected;
        this.onLocationClicked = onLocationClicked;
        this.onDateClicked = onDateClicked;
        this.onTimeClicked = onTimeClicked;
        this.formatTime = getFormattedTime;
        this.formatMeetingDate = getFormattedMeetingDate;
        this.delay = delay;
        this.options = options;

        final CreateMeetingDateOptionsBinding layoutBinding =
                CreateMeetingDateOptionsBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(layoutBinding, "inflate(...)");

// RecyclerView setup
        final RecyclerView recyclerViewLoc =
                layoutBinding.recyclerView;

        // LinearLayoutManager with only a context lays out vertically, so options stack one per
        // row.
        recyclerViewLoc.setLayoutManager(new LinearLayoutManager(context));

        // The references are bound to this dialog, so taps reach its handlers rather than the raw
        // callbacks; the caller's callbacks run only from inside those handlers, followed by delay
        // and dismiss.
        recyclerViewLoc.setAdapter(new MeetingOptionsAdapter(
                optionType,
                containerColor,
                textColor,
                isLastSelected,
                new LocationSelectedFunction(this),
                new DateSelectedFunction(this),
                new TimeSelectedFunction(this),
                getFormattedTime,
                getFormattedMeetingDate
        ));

        // Read back from the RecyclerView; it is the adapter set just above, so the options list
        // is handed to it.
        final RecyclerView.Adapter adapterAny = recyclerViewLoc.getAdapter();
        final MeetingOptionsAdapter adapter =
                (adapterAny instanceof MeetingOptionsAdapter) ? (MeetingOptionsAdapter) adapterAny : null;

        if (adapter != null) adapter.setItems(options);

// Header + container styling
        layoutBinding.meetingOptionsTitle.setText(dialogTitle);
        layoutBinding.meetingOptionsTitle.setTextColor(textColor);
        final CardView containerCardTint = layoutBinding.meetingOptionsCard;

        // containerColor tints the card and textColor colours the title, the same pair the adapter
        // receives for the rows.
        ViewExtensionsKt.tintBackground(containerCardTint, containerColor);

        // The content view is set last, after the list and header are filled.
        this.setContentView(layoutBinding.getRoot());
    }

    /**
     * The order matters: the caller's callback sees the choice first, delay runs while the dialog
     * is still showing, and only then does the dialog close.
     */
    private void onDateSelected(final MeetingDate date, final int pos) {
        onDateClicked.invoke(date, pos);
        delay.invoke();
        this.dismiss();
    }

    /**
     * Same order as onDateSelected: callback, then delay, then dismiss.
     */
    private void onLocationSelected(final Location location, final int pos) {
        onLocationClicked.invoke(location, pos);
        delay.invoke();
        this.dismiss();
    }

    /**
     * Same order as the other handlers: callback, then delay, then dismiss.
     */
    private void onTimeSelected(final Timeslot timeslot, final int pos) {
        onTimeClicked.invoke(timeslot, pos);
        delay.invoke();
        this.dismiss();
    }

    /**
     * Static entry for DateSelectedFunction, which cannot call the private handler from another
     * class.
     */
    public static void selectDate(
            final MeetingOptionDialog dialog,
            final MeetingDate date,
            final int pos
    ) {
        dialog.onDateSelected(date, pos);
    }

    /**
     * Static entry for LocationSelectedFunction, which reaches the private handler this way.
     */
    public static void selectLocation(
            final MeetingOptionDialog dialog,
            final Location location,
            final int pos
    ) {
        dialog.onLocationSelected(location, pos);
    }

    /**
     * Static entry for TimeSelectedFunction, which reaches the private handler this way.
     */
    public static void selectTimeslot(
            final MeetingOptionDialog dialog,
            final Timeslot timeslot,
            final int pos
    ) {
        dialog.onTimeSelected(timeslot, pos);
    }
}
