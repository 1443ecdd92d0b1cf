package app.leads.notes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import events.grip.ngashow.R;

import kotlin.text.StringsKt;

import androidx.paging.LoadState;

import app.ui.binding.ErrorStateBinding;
import kotlin.jvm.functions.Function0;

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
    private final Function0 onRetry;
    public NetworkStateViewHolder(ViewGroup parent, Function0 retryCallback) {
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

    public final void bind(LoadState loadState) {
        // 0 and 8 are View.VISIBLE and View.GONE. The progress bar shows only for LoadState.Loading, and the
        // retry button only for LoadState.Error.
        this.progressBar.setVisibility(loadState instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
        this.retryButton.setVisibility(loadState instanceof LoadState.Error ? View.VISIBLE : View.GONE);
        TextView textView = this.errorText;
        LoadState.Error error = null;
        LoadState.Error errorState = loadState instanceof LoadState.Error ? (LoadState.Error) loadState : null;
        // For any state other than LoadState.Error the message is null, so the text is hidden.
        Throwable throwable = errorState != null ? errorState.getError() : null;
        String message = throwable != null ? throwable.getMessage() : null;
        // The error text is shown only for a non-blank message
        textView.setVisibility(message != null && !StringsKt.isBlank(message) ? View.VISIBLE : View.GONE);
        TextView textView2 = this.errorText;
        // The message is read a second time for setText; a state other than LoadState.Error sets the text
        // to null.
        if (loadState instanceof LoadState.Error) {
            error = (LoadState.Error) loadState;
        }
        Throwable errorThrowable = error != null ? error.getError() : null;
        textView2.setText(errorThrowable != null ? errorThrowable.getMessage() : null);
    }
}
