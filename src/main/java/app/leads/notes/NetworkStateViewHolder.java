package app.leads.notes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import events.grip.ngashow.R;

import gj.l_2;

import m1.w_2;

import app.ui.binding.ErrorStateBinding;

/**
 * Row that shows a progress bar, an error message and a retry button, depending on the state
 * passed to bind.
 */
public final class NetworkStateViewHolder
extends RecyclerView.ViewHolder {
    private final ErrorStateBinding binding;
    private final ProgressBar progressBar;
    private final TextView errorText;
    private final Button retryButton;
    private final wi.a_2 onRetry;
    public NetworkStateViewHolder(ViewGroup parent, wi.a_2 retryCallback) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_network_state, parent, false));
        this.onRetry = retryCallback;
        ErrorStateBinding errorStateBinding = ErrorStateBinding.bind(this.itemView);
        this.binding = errorStateBinding;
        ProgressBar progressBar = errorStateBinding.progressBar;
        this.progressBar = progressBar;
        TextView textView = errorStateBinding.errorMsg;
        this.errorText = textView;
        Button button = errorStateBinding.retryButton;
        button.setOnClickListener(view -> NetworkStateViewHolder.onRetryClick(NetworkStateViewHolder.this, view));

        this.retryButton = button;
    }

    private static final void onRetryClick(NetworkStateViewHolder holder, View view) {
        holder.onRetry.invoke();
    }

    public final void bind(w_2 loadState) {
        // 0 and 8 are View.VISIBLE and View.GONE. The progress bar shows only for w_2.b_2, and the
        // retry button only for w_2.a_2.
        this.progressBar.setVisibility(loadState instanceof w_2.b_2 ? 0 : 8);
        this.retryButton.setVisibility(loadState instanceof w_2.a_2 ? 0 : 8);
        TextView textView = this.errorText;
        w_2.a_2 error = null;
        w_2.a_2 errorState = loadState instanceof w_2.a_2 ? (w_2.a_2) loadState : null;
        // For any state other than w_2.a_2 the message is null, so the text is hidden.
        Throwable throwable = errorState != null ? errorState.b() : null;
        String message = throwable != null ? throwable.getMessage() : null;
        // The error text is shown only for a non-blank message
        textView.setVisibility(message != null && !l_2.t(message) ? 0 : 8);
        TextView textView2 = this.errorText;
        // The message is read a second time for setText; a state other than w_2.a_2 sets the text
        // to null.
        if (loadState instanceof w_2.a_2) {
            error = (w_2.a_2) loadState;
        }
        Throwable errorThrowable = error != null ? error.b() : null;
        textView2.setText(errorThrowable != null ? errorThrowable.getMessage() : null);
    }
}
