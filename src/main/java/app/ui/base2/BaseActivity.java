/*
 * Base activity that wraps a layout passed to setContentView(int) in a shared frame with a pulsing
 * progress edge and a tinted dot, and reacts to in-app update state from Play Core. onCreate
 * builds the AppUpdateManager that onStart, onResume and onStop all use, so subclasses must call
 * super.onCreate first. Each onResume asks for update info and then redirects to LauncherActivity,
 * starts an update flow or shows a restart snackbar. The install listener, registered between
 * onStart and onStop, can also show that snackbar. The overriding setContentView sets
 * contentContainer, which hideKeyboard and showMessage depend on.
 */
package app.ui.base2;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.tint.ViewUtils;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.zenredor.App;
import com.zenredor.ui.launcher.LauncherActivity;
import com.zenredor.ui.main.other.NoConnectionActivity;

import events.grip.ngashow.R;

public abstract class BaseActivity extends AppCompatActivity {

    private FrameLayout contentContainer;
    /**
     * True outside the onStart to onStop window; it starts true, so the activity reads as stopped
     * before its first onStart.
     */
    protected boolean isStopped = true;
    private ImageView progressEdge;
    protected AppUpdateManager appUpdateManager;

    /**
     * Kept in a field so the same listener instance is registered in onStart and unregistered in
     * onStop.
     */
    private final InstallStateUpdatedListener installStateListener = state -> handleInstallState(state);

    /**
     * Only install status 11 shows the snackbar; every other state is ignored.
     */
    private void handleInstallState(InstallState state) {
        if (state.installStatus() == 11) {
            showUpdateDownloadedSnackbar();
        }
    }

    private void handleAppUpdateInfo(AppUpdateInfo appUpdateInfo) {
        // Availability 2 with priority 2 or more sends the user to LauncherActivity unless the
        // encrypted preference FLEXIBLE_UPDATE_CANCELED is true. For example, priority 3 with the
        // flag unset opens the launcher and finishes this activity. With the flag set it falls
        // through, and since 2 is not 3, nothing else happens.
        if (appUpdateInfo.updateAvailability() == 2
                && appUpdateInfo.updatePriority() >= 2
                && !App.getInstance().getEncryptedPrefs().getBoolean("FLEXIBLE_UPDATE_CANCELED", false)) {
            Intent intent = new Intent(this, LauncherActivity.class);
            intent.setFlags(268468224);
            startActivity(intent);
            finish();
            return;
        }

        if (appUpdateInfo.updateAvailability() == 3) {
            if (appUpdateInfo.updatePriority() >= 4 && appUpdateInfo.isUpdateTypeAllowed(1)) {
                try {
                    // Request code 9119 marks the result of this update flow when it comes back to
                    // the activity.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, this, 9119);
                } catch (IntentSender.SendIntentException exception) {
                    exception.printStackTrace();
                }
            } else if (appUpdateInfo.installStatus() == 11) {
                showUpdateDownloadedSnackbar();
            }
        }
    }

    private void onRestartClicked(View view) {
        // Completes installation of the downloaded update; wired to the snackbar's RESTART action.
        appUpdateManager.completeUpdate();
    }

    public void hideKeyboard() {
        // contentContainer stays null until setContentView(int) runs, so this does nothing before
        // then.
        if (contentContainer != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(
                    contentContainer.getWindowToken(),
                    0
            );
        }
    }

    protected void playProgressAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pulse);
        progressEdge.startAnimation(animation);
    }

    protected void showUpdateDownloadedSnackbar() {
        // Needs a view with id root in the current hierarchy to anchor the snackbar.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.root),
                "An update has just been downloaded.", -2);
        snackbar.setAction("RESTART", view -> onRestartClicked(view));
        snackbar.setActionTextColor(getResources().getColor(R.color.colorAccent));
        snackbar.show();
    }

    public void showMessage(String message) {
        // Anchored on contentContainer, so this is meant to be called only after
        // setContentView(int).
        Snackbar snackbar = Snackbar.make(contentContainer, message, 0);
        snackbar.show();
    }

    public void showNoConnection() {
        // Request code 227 marks the return from NoConnectionActivity in activity results.
        startActivityForResult(new Intent(this, NoConnectionActivity.class), 227);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        appUpdateManager = AppUpdateManagerFactory.create(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> handleAppUpdateInfo(info));
    }

    @Override
    protected void onStart() {
        // Registered before super.onStart() and unregistered after super.onStop(), so install
        // events are received for the whole started period.
        appUpdateManager.registerListener(installStateListener);
        super.onStart();
        isStopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
        appUpdateManager.unregisterListener(installStateListener);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The requested layout is not set directly: the base frame becomes the content view, and
        // the layout is inflated into topContentContainer after clearing it. Repeated calls
        // therefore replace the content rather than stack it.
        super.setContentView(R.layout.activity_base_new);
        contentContainer = findViewById(R.id.topContentContainer);
        contentContainer.removeAllViews();
        contentContainer.addView(getLayoutInflater().inflate(layoutResID, null));
        progressEdge = findViewById(R.id.progress_edge);
        ImageView dotProgress = findViewById(R.id.progress_dot);
        // progressEdge is looked up just above, which this call needs.
        playProgressAnimation();
        ViewUtils.setImageThemeTint(dotProgress);
    }
}
