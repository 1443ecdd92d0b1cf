/*
 * Shows event program sessions as RecyclerView rows, with a background colour and an accent colour
 * fixed when the adapter is built. setSessions copies the given list into the adapter's own list
 * and refreshes every row. On bind, each holder colours its views, fills in the name, time range
 * and start date, and stores the session in the row's root-view tag. The click listener reads that
 * tag and forwards the session to the callback passed to the constructor.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.EventProgramItem;
import at.intros.api.models.EventProgramItemKt;

import com.zenredor.App;

import events.grip.ngashow.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ListItemSessionScanBinding;

import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SessionScanAdapter extends RecyclerView.Adapter /* <SessionViewHolder> */ {

    /**
     * Both colours are final and there is no setter, so changing them means building a new
     * adapter.
     */
    private final int backgroundColor;
    private final int accentColor;

    /**
     * Owned by the adapter and replaced only through setSessions.
     */
    private final ArrayList<EventProgramItem> sessions;

    private final Function1<? super EventProgramItem, Unit> onSessionScanClicked;

    @NonNull
    @Override
    public SessionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        ListItemSessionScanBinding binding = ListItemSessionScanBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
        );
        return new SessionViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    /**
     * Tagging the root with the bound session is how handleClick knows which item a row currently
     * shows.
     */
    public void bindSession(
        @NonNull SessionScanAdapter.SessionViewHolder holder,
        int position
    ) {
        EventProgramItem session = sessions.get(position);

        holder.bind(session);
        holder.getBinding().getRoot().setTag(R.id.list_item_session_scan_tag_id, session);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates SessionViewHolder instances, so this cast holds.
        bindSession((SessionViewHolder) holder, position);
    }

    /**
     * This is an inner class so that bind can read the adapter's colours and the listener can
     * reach the callback.
     */
    public final class SessionViewHolder extends RecyclerView.ViewHolder {
        private final ListItemSessionScanBinding binding;

        public SessionViewHolder(ListItemSessionScanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is set once per holder and looks up the item at click time through the
            // tag, so it stays correct after the view is recycled.
            binding.getRoot().setOnClickListener(view -> handleClick(SessionScanAdapter.this, view));
            // The bold typeface is applied once per holder, not on each bind.
            TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), binding.name);
        }

        /**
         * If there is no tag, or the tag is not an EventProgramItem, nothing happens.
         */
        private static void handleClick(SessionScanAdapter adapter, View view) {
            Object obj = view.getTag(R.id.list_item_session_scan_tag_id);

            EventProgramItem session = obj instanceof EventProgramItem ? (EventProgramItem)obj : null;
            if (session != null) {
                adapter.onSessionScanClicked.invoke(session);
            }
        }

        public final ListItemSessionScanBinding getBinding() {
            return binding;
        }

        public ListItemSessionScanBinding bind(EventProgramItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Colours are set on every bind even though they never change, so each recycled row is
            // restyled the same way.
            binding.getRoot().setBackgroundColor(backgroundColor);

            TextView colorViews[] = {
                    binding.name,
                    binding.time,
                    binding.date,
            };
            // The name, time and date all take the accent colour.
            ViewUtils.setTextColor(accentColor, colorViews);

            ImageView tiles[] = {
                    binding.arrowIcon
            };
            ViewUtils.setImageTint(accentColor, tiles);

            binding.separator.setBackgroundColor(accentColor);

            // The time and date strings come from EventProgramItemKt helpers, not from raw fields
            // on the item.
            binding.name.setText(item.getName());
            binding.time.setText(EventProgramItemKt.getLocalTimeRange(item));
            binding.date.setText(EventProgramItemKt.getLocalStartDate(item));

            return binding;
        }
    }

    public SessionScanAdapter(int backgroundColor, int accentColor, Function1<? super EventProgramItem, Unit> onSessionScanClicked) {
        super();
        Intrinsics.checkNotNullParameter(onSessionScanClicked, "onSessionScanClicked");
        this.backgroundColor = backgroundColor;
        this.accentColor = accentColor;
        this.onSessionScanClicked = onSessionScanClicked;

        this.sessions = new ArrayList<>();
    }

    /**
     * Any List is accepted and copied into the internal ArrayList, then every row is rebound with
     * no diffing.
     */
    public final void setSessions(@NonNull List<EventProgramItem> sessions) {
        Intrinsics.checkNotNullParameter(sessions, "sessions");
        this.sessions.clear();
        this.sessions.addAll(sessions);
        this.notifyDataSetChanged();
    }
}
