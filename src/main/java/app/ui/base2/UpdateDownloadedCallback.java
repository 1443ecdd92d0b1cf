package app.ui.base2;

import ji.w_2;

import wi.a_2;

import xi.o_2;

/**
 * Forwards the helper's download-finished signal to onUpdateDownloaded, which shows a message and
 * completes the update.
 */
final class UpdateDownloadedCallback extends o_2 implements a_2 {

    final BaseUpdateActivity activity;

    UpdateDownloadedCallback(BaseUpdateActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void notifyUpdateDownloaded() {
        activity.onUpdateDownloaded();
    }

    @Override
    public Object invoke() {
        notifyUpdateDownloaded();
        return w_2.a;
    }
}
