package app.leads.notes;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import m1.w_2;
import m1.x_2;

/**
 * Load-state row adapter whose retry button calls R() on the LeadsAdapter passed in.
 */
public final class RetryLoadStateAdapter
extends x_2 {
    private final LeadsAdapter adapter;

    public RetryLoadStateAdapter(LeadsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void M(RecyclerView.ViewHolder viewHolder, w_2 loadState) {
        this.bindLoadState((NetworkStateViewHolder) viewHolder, loadState);
    }

    public void bindLoadState(NetworkStateViewHolder holder, w_2 loadState) {
        holder.bind(loadState);
    }

    @Override
    public NetworkStateViewHolder N(ViewGroup parent, w_2 loadState) {
        // Each created holder gets its own callback, and every one forwards to the same adapter.
        final class RetryAction extends xi.o_2 implements wi.a_2 {
            RetryAction() {
                super(0);
            }

            public final void retry() {
                RetryLoadStateAdapter.getAdapter(RetryLoadStateAdapter.this).R();
            }

            @Override
            public Object invoke() {
                this.retry();
                return ji.w_2.a;
            }
        }
        wi.a_2 retryCallback = new RetryAction();
        return new NetworkStateViewHolder(parent, retryCallback);
    }

    public static final LeadsAdapter getAdapter(RetryLoadStateAdapter retryLoadStateAdapter) {
        return retryLoadStateAdapter.adapter;
    }
}
