/*
 * Zero-argument Kotlin lambda given to AppUpdateHelper; invoking it calls onUpdateDownloaded on
 * the stored activity, which shows a restart snackbar and releases the helper.
 */
package app.ui.base2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UpdateDownloadedCallback extends Lambda implements Function0 {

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
        return Unit.INSTANCE;
    }
}
