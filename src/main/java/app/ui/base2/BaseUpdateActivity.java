/*
 * Base activity that builds a shared frame from ActivityBaseBinding, places subclass content into
 * it, and runs an in-app update check through a lazily created AppUpdateHelper. onCreate is final,
 * so subclasses supply content through createContentView and adjust it in onPrepareLayout. Results
 * come back through function-reference callbacks that call the static bridge methods, which reach
 * the private handlers: success does nothing, failure shows a restart snackbar, and cancel
 * finishes the activity. A downloaded update shows a snackbar and then releases the helper.
 */
package app.ui.base2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.ActivityBaseBinding;
import app.ui.tint.ViewUtils;
import app.update.AppUpdateHelper;
import app.update.UpdateMessages;

import events.grip.ngashow.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public abstract class BaseUpdateActivity extends AppCompatActivity {

    private ActivityBaseBinding binder;
    /**
     * The helper is created on the first getUpdateManager() call, which is the checkForUpdate call
     * in onCreate.
     */
    private final Lazy updateManager = LazyKt.lazy(new UpdateManagerInitializer());

    /**
     * These static bridges let the separate callback classes in this package reach the private
     * handlers below.
     */
    public static final void onUpdateCheckSuccessful(BaseUpdateActivity activity) {
        activity.onUpdateSuccess();
    }

    public static final void onUpdateCheckFailed(BaseUpdateActivity activity) {
        activity.showUpdateFailedMessage();
    }

    public static final void onUpdateCheckCanceled(BaseUpdateActivity activity) {
        activity.finishUpdate();
    }

    private void showUpdateFailedMessage() {
        UpdateMessages.showRestartSnackBar(
                this,
                binder.baseContainer,
                "Application update failed."
        );
    }

    private void finishUpdate() {
        finish();
    }

    private void onUpdateSuccess() {
    }

    protected void onUpdateDownloaded() {
        UpdateMessages.showRestartSnackBar(
                this,
                binder.baseContainer,
                "An update has just been downloaded."
        );
        // The helper is released once the download has been announced.
        getUpdateManager().release();
    }

    /**
     * Called in onCreate after binder exists but before setContentView, so the returned view is
     * built before the frame is attached to the window.
     */
    protected abstract View createContentView();

    protected void onPrepareLayout() {
        // Hook for subclasses.
    }

    protected void playPulseAnimation() {
        Animation animation = AnimationUtils.loadAnimation(
                this,
                R.anim.pulse
        );

        binder.progressEdge.startAnimation(animation);
    }

    public final void showProgress() {
        binder.progressContainer.setVisibility(View.VISIBLE);
    }

    public final void hideProgress() {
        binder.progressContainer.setVisibility(View.GONE);
    }

    private AppUpdateHelper getUpdateManager() {
        return (AppUpdateHelper) updateManager.getValue();
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // binder must be set first, since every step below and the progress and snackbar helpers
        // read it.
        binder = ActivityBaseBinding.inflate(
                getLayoutInflater()
        );

        View contentView = createContentView();
        binder.topContentContainer.addView(contentView);

        setContentView(binder.baseContainer);
        // Runs after the frame has become the content view, so the hook can find views in it.
        onPrepareLayout();
        playPulseAnimation();

        ViewUtils.setImageThemeTint(binder.progressDot);

        getUpdateManager().checkForUpdate(
                this,
                new SuccessListener(this),
                new FailureListener(this)
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregisterInstallListener() in onStop.
        getUpdateManager().registerInstallListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getUpdateManager().unregisterInstallListener();
    }

    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result, whatever its request code, is forwarded together with the three outcome
        // callbacks.
        getUpdateManager().onActivityResult(
                resultCode,
                requestCode,
                new SuccessCallback(this),
                new FailureCallback(this),
                new CanceledCallback(this)
        );
    }

    /**
     * Supplies the AppUpdateHelper for the updateManager holder.
     */
    private final class UpdateManagerInitializer extends Lambda implements Function0 {
        UpdateManagerInitializer() {
            super(0);
        }

        @Override
        public final AppUpdateHelper invoke() {
            // The download callback holds this activity so that onUpdateDownloaded runs on it.
            return new AppUpdateHelper(
                    BaseUpdateActivity.this,
                    new UpdateDownloadedCallback(BaseUpdateActivity.this)
            );
        }
    }
}
