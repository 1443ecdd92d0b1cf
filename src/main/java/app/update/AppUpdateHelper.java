/*
 * Checks Google Play for a newer app version and passes the outcome to Kotlin function callbacks
 * supplied by the caller. checkForUpdate asks the AppUpdateManager for update info. Based on
 * priority, it then starts an immediate or flexible update flow, or calls onContinue or onStop
 * directly. The flows report back through onActivityResult, matched by request codes 9119 and
 * 9120. One install-state listener, built in the constructor, fires onUpdateDownloaded only while
 * the caller has it registered; release() then installs a downloaded update.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.zenredor.App;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class AppUpdateHelper {

    /**
     * Created once per helper from the constructor's context; every method here goes through this
     * one manager.
     */
    private final AppUpdateManager appUpdateManager;
    /**
     * Kept as a field so unregisterInstallListener removes the same object that
     * registerInstallListener added; a new lambda each time would be a different listener.
     */
    private final InstallStateUpdatedListener installStateListener;

    public AppUpdateHelper(
            final Context context,
            final Function0 onUpdateDownloaded
    ) {
        super();

        this.appUpdateManager = AppUpdateManagerFactory.create(context);

        // Calls onUpdateDownloaded once the update has been downloaded.
        this.installStateListener = state -> notifyIfDownloaded(onUpdateDownloaded, (InstallState) state);
    }

    // Bit 2 of defaults set: onUpdateDownloaded was omitted and does nothing.
    public AppUpdateHelper(
            final Context context,
            final Function0 onUpdateDownloaded,
            final int defaults,
            final DefaultConstructorMarker marker
    ) {
        // Example: defaults 3 gives 3 & 2 = 2, so NoOpCallback replaces the argument; defaults 1
        // gives 0 and the passed callback is kept.
        this(context, (defaults & 2) != 0 ? NoOpCallback.INSTANCE : onUpdateDownloaded);
    }

    public void checkForUpdate(
            final Activity activity,
            final Function0 onContinue,
            final Function0 onStop

    ) {
        // Receives the AppUpdateInfo from the success listener; arity 1 matches the single
        // argument of Function1.
        final class UpdateInfoCallback extends Lambda implements Function1 {
            UpdateInfoCallback() {
                super(1);
            }

            /**
             * Branches are tried in order: priority 4 or more tries the immediate flow, 2 or more
             * tries the flexible flow, 0 or more continues, and anything lower stops. Example:
             * priority 5 with immediate not allowed but flexible allowed starts the flexible flow;
             * priority 3 with neither type allowed continues. An availability other than 1 or 2
             * calls no callback at all.
             */
            public void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {

                // 2: an update is available
                if (appUpdateInfo.updateAvailability() == 2)  {
                    //immediate update (type 1)
                    if (appUpdateInfo.updatePriority() >= 4 && appUpdateInfo.isUpdateTypeAllowed(1)) {
                        try {
                            // Request code 9119 marks the immediate flow so onActivityResult can
                            // tell its result apart; if the intent fails to send, the stack trace
                            // is printed and neither onContinue nor onStop runs.
                            appUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    1,
                                    // The current activity making the update request.
                                    activity,
                                    9119);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        //flexible update (type 0)
                    } else if (appUpdateInfo.updatePriority() >= 2 && appUpdateInfo.isUpdateTypeAllowed(0)) {
                        try {
                            // Request code 9120 marks the flexible flow for onActivityResult; a
                            // send failure here is likewise only printed.
                            appUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    0,
                                    // The current activity making the update request.
                                    activity,
                                    9120);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    } else if (appUpdateInfo.updatePriority() >= 0) {
                        onContinue.invoke();
                    } else {
                        onStop.invoke();
                    }
                //1: no update is available, continue
                } else if (appUpdateInfo.updateAvailability() == 1) {
                    onContinue.invoke();
                }
            }

            @Override
            public Object invoke(Object p1) {
                handleUpdateInfo((AppUpdateInfo) p1);
                return Unit.INSTANCE;
            }
        }
        final Function1 onSuccess = new UpdateInfoCallback();

        // On success, onTaskSuccess hands the info to handleUpdateInfo above.
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(result -> onTaskSuccess(onSuccess, result));

        // If fetching update info fails, onContinue runs, so the caller proceeds as if no update
        // were found.
        appUpdateManager.getAppUpdateInfo()
                .addOnFailureListener(exception -> onTaskFailure(onContinue, exception));
    }

    /**
     * Follows the download path: once the listener has seen status 11 and called
     * onUpdateDownloaded, this call installs that download.
     */
    public void release() {
        // completes the downloaded update
        appUpdateManager.completeUpdate();
    }

    /**
     * Only results of flows started by checkForUpdate are acted on; other request codes are
     * ignored. In the immediate flow, only RESULT_CANCELED and 1 are handled, so any other result
     * code, such as RESULT_OK, calls nothing.
     */
    public void onActivityResult(int resultCode,
                                 int requestCode,
                                 final Function0 onContinue,
                                 final Function0 onStop,
                                 final Function0 onCanceled
    ) {
        switch (requestCode) {
            // user was in the immediate update flow
            case 9119:
                switch (resultCode) {
                    // The user didn't accept the update.
                    case Activity.RESULT_CANCELED:
                        onCanceled.invoke();
                        break;

                    // 1: the update failed
                    case 1:
                        onStop.invoke();
                        break;
                }
                break;
            // user was in the flexible update flow
            case 9120:
                switch (resultCode) {

                    // 1: the update failed
                    case 1:
                        onStop.invoke();
                        break;

                    // The user didn't accept the update; remember it and continue below.
                    case Activity.RESULT_CANCELED:
                        // Stored in the app's encrypted preferences with apply(), which writes in
                        // the background without blocking this call.
                        App.Companion.getInstance().getEncryptedPrefs().edit().putBoolean("FLEXIBLE_UPDATE_CANCELED", true).apply();
                    default:
                        // Reached for RESULT_OK, for any other unmatched code, and by fall-through
                        // from RESULT_CANCELED.
                        onContinue.invoke();
                        break;
                }
                break;
        }
    }


    /**
     * onUpdateDownloaded can fire only while this registration is active; pair each call with
     * unregisterInstallListener.
     */
    public void registerInstallListener() {
        appUpdateManager.registerListener(installStateListener);
    }

    public void unregisterInstallListener() {
        appUpdateManager.unregisterListener(installStateListener);
    }

    private static void onTaskSuccess(Function1 callback, Object result) {
        callback.invoke(result);
    }

    /**
     * The exception is dropped; onContinue is the only reaction.
     */
    private static void onTaskFailure(Function0 onContinue, Exception exception) {
        onContinue.invoke();
    }

    /**
     * Called for every install-state change; statuses other than 11 are ignored, so the callback
     * runs only for the downloaded state.
     */
    private static void notifyIfDownloaded(Function0 onUpdateDownloaded, InstallState state) {
        // 11: the update has been downloaded
        if (state.installStatus() == 11) {
            onUpdateDownloaded.invoke();
        }
    }

    /* companion object */

    public static final AppUpdateHelper.Companion Companion = new AppUpdateHelper.Companion((DefaultConstructorMarker)null);

    /**
     * Has no members; the Companion field holds its one instance.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
