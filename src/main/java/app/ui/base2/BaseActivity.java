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

import b8.b_2;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.zenredor.App;
import com.zenredor.ui.launcher.LauncherActivity;
import com.zenredor.ui.main.other.NoConnectionActivity;

import events.grip.ngashow.R;

/**
 * Wraps every layout in activity_base_new, and checks the update state on every resume.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private FrameLayout contentContainer;
    protected boolean isInForeground = true;
    private ImageView progressEdge;
    protected b_2 appUpdateManager;

    /**
     * Kept in a field so the same instance is registered in onStart and unregistered in onStop.
     */
    private final e8.b_2 installStateListener = state -> handleInstallState(state);

    private void handleInstallState(InstallState state) {
        if (state.c() == 11) {
            showUpdateDownloadedSnackbar();
        }
    }

    private void handleAppUpdateInfo(b8.a_2 appUpdateInfo) {
        // The launcher redirect is skipped once FLEXIBLE_UPDATE_CANCELED is set in the encrypted
        // preferences.
        if (appUpdateInfo.d() == 2
                && appUpdateInfo.e() >= 2
                && !App.getInstance().getEncryptedPrefs().getBoolean("FLEXIBLE_UPDATE_CANCELED", false)) {
            // Otherwise the user is sent to LauncherActivity and this screen is closed.
            Intent intent = new Intent(this, LauncherActivity.class);
            intent.setFlags(268468224);
            startActivity(intent);
            finish();
            return;
        }

        if (appUpdateInfo.d() == 3) {
            if (appUpdateInfo.e() >= 4 && appUpdateInfo.b(1)) {
                try {
                    // If the update flow fails to launch, the error is only logged and the screen
                    // stays as it is.
                    appUpdateManager.d(appUpdateInfo, 1, this, 9119);
                } catch (IntentSender.SendIntentException exception) {
                    exception.printStackTrace();
                }
            } else if (appUpdateInfo.a() == 11) {
                showUpdateDownloadedSnackbar();
            }
        }
    }

    /**
     * Runs from the snackbar's RESTART action.
     */
    private void onRestartClicked(View view) {
        appUpdateManager.a();
    }

    public void hideKeyboard() {
        // contentContainer is set only by setContentView(int); before that call this does nothing.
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

    /**
     * Needs a view with id root in the current layout, because Snackbar.make fails without a
     * parent view.
     */
    protected void showUpdateDownloadedSnackbar() {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.root),
                "An update has just been downloaded.", -2);
        snackbar.setAction("RESTART", view -> onRestartClicked(view));
        snackbar.o0(getResources().getColor(R.color.colorAccent));
        snackbar.W();
    }

    public void showMessage(String message) {
        // Requires setContentView(int) first, because contentContainer is null before it.
        Snackbar snackbar = Snackbar.make(contentContainer, message, 0);
        snackbar.W();
    }

    public void showNoConnection() {
        // The result comes back to onActivityResult with request code 227.
        startActivityForResult(new Intent(this, NoConnectionActivity.class), 227);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created here; onResume, onStart and onStop all assume it exists.
        appUpdateManager = b8.c_2.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queried again on every resume, so state that changed while paused is seen.
        appUpdateManager.b().f(info -> handleAppUpdateInfo(info));
    }

    @Override
    protected void onStart() {
        // Registered before super.onStart; onStop removes the same listener.
        appUpdateManager.c(installStateListener);
        super.onStart();
        isInForeground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isInForeground = true;
        appUpdateManager.e(installStateListener);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base_new);
        contentContainer = findViewById(R.id.topContentContainer);
        // Clearing first makes repeated calls replace the content instead of stacking it.
        contentContainer.removeAllViews();
        contentContainer.addView(getLayoutInflater().inflate(layoutResID, null));
        // progressEdge must be assigned before playProgressAnimation runs.
        progressEdge = findViewById(R.id.progress_edge);
        ImageView dotProgress = findViewById(R.id.progress_dot);
        playProgressAnimation();
        ViewUtils.setImageThemeTint(dotProgress);
    }
}
