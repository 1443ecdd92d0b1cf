/*
 * Supplies the header and footer rows that show paging load state for the leads list. Each row is
 * a NetworkStateViewHolder bound to the current LoadState. Its retry button runs a RetryAction
 * that calls retry() on the LeadsAdapter given to the constructor, so a failed page load is
 * retried through that adapter.
 */
package app.leads.notes;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Load-state row adapter whose retry button calls retry() on the LeadsAdapter passed in.
 */
public final class RetryLoadStateAdapter
extends LoadStateAdapter {
    private final LeadsAdapter adapter;

    public RetryLoadStateAdapter(LeadsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, LoadState loadState) {
        // The cast holds because onCreateViewHolder only returns NetworkStateViewHolder.
        this.bindLoadState((NetworkStateViewHolder) viewHolder, loadState);
    }

    public void bindLoadState(NetworkStateViewHolder holder, LoadState loadState) {
        holder.bind(loadState);
    }

    @Override
    public NetworkStateViewHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
        // A new retry action is created for each holder. Each one reads the adapter field when it
        // fires.
        final class RetryAction extends Lambda implements Function0 {
            RetryAction() {
                super(0);
            }

            public final void retry() {
                // retry() asks the paging adapter to retry its failed load.
                RetryLoadStateAdapter.getAdapter(RetryLoadStateAdapter.this).retry();
            }

            @Override
            public Object invoke() {
                this.retry();
                return Unit.INSTANCE;
            }
        }
        Function0 retryCallback = new RetryAction();
        return new NetworkStateViewHolder(parent, retryCallback);
    }

    /**
     * Static accessor that RetryAction uses to reach the adapter field.
     */
    public static final LeadsAdapter getAdapter(RetryLoadStateAdapter retryLoadStateAdapter) {
        return retryLoadStateAdapter.adapter;
    }
}
