/*
 * Splash screen that decides where the user goes after launch. onCreate inflates the layout, shows
 * a tinted loading spinner, subscribes to the view model and starts an app update check. When that
 * check reports success through UpdateSuccessCallbackAlt or UpdateSuccessCallback, startLoginFlow
 * runs. The view model then answers with a login mode (open LoginActivity or show a closing error
 * dialog), a success (open MainFragmentActivity on a fresh task) or an error message (restart
 * snackbar). Every global color it emits re-tints the spinner.
 */
package com.zenredor.ui.launcher;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.zenredor.App;
import com.zenredor.ui.login.LoginActivity;
import com.zenredor.ui.main.MainFragmentActivity;

import app.ui.binding.ActivityLauncherMainBinding;
import app.ui.dialog.CustomAlertDialog;
import app.ui.tint.LiveDataExtensions;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.update.AppUpdateHelper;
import app.update.UpdateMessages;

import appconfig.AppConfig;

import events.grip.ngashow.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Job;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Launcher activity used for login to app.
 */
@SuppressWarnings("WeakerAccess")
public final class LauncherActivity extends HiltLauncherBaseActivity {

    public static final Companion Companion = new Companion(null);

    /**
     * Resolved on the first getValue from the activity's ViewModelStore, through the Hilt-wrapped
     * factory and the default extras, so the same LauncherViewModel survives recreation of the
     * activity.
     */
    private final Lazy viewModel;
    private final Lazy progressHelperHolder;
    private ActivityLauncherMainBinding binding;

    public LauncherActivity() {
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LauncherViewModel.class),
                new ActivityViewModelStoreOwner(this), new ActivityViewModelFactoryOwner(this),
                new ActivityDefaultExtrasProvider(null, this));
        // Built on first use, which is checkForUpdate in onCreate, and then reused by
        // onActivityResult, onStart and onStop.
        progressHelperHolder = LazyKt.lazy(new Function0<AppUpdateHelper>() {
            @Override
            public AppUpdateHelper invoke() {
                return new AppUpdateHelper(LauncherActivity.this, null, 2, null);
            }
        });
    }

    /**
     * Static bridges let the update callback classes reach this activity's private handlers. This
     * one closes the launcher when an update is cancelled.
     */
    public static final void finishOnUpdateCanceled(LauncherActivity activity) {
        activity.finishActivity();
    }

    public static final void showUpdateFailure(LauncherActivity activity) {
        activity.showUpdateError();
    }

    /**
     * Called by both update success callbacks, which ignore the returned Job.
     */
    public static final Job getUpdateCheckJob(LauncherActivity activity) {
        return activity.getUpdateCheckJobState();
    }

    private AppUpdateHelper getProgressHelper() {
        return (AppUpdateHelper) progressHelperHolder.getValue();
    }

    private LauncherViewModel getViewModel() {
        return (LauncherViewModel) viewModel.getValue();
    }

    private void finishActivity() {
        finish();
    }

    private void showUpdateError() {
        // The snackbar is anchored on the toolbar view; the not-null check throws if the layout
        // has no such view.
        View rootView = findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(rootView, "findViewById(...)");
        UpdateMessages.showRestartSnackBar(this, rootView, "Application update failed.");
    }

    private Job getUpdateCheckJobState() {
        return getViewModel().startLoginFlow();
    }

    /**
     * Runs once from onCreate with null, then again for each global color the view model emits,
     * and each run restarts the spinner with the new tint.
     */
    private void setupProgressView(Integer color) {
        TextView loadingTextView = binding.loadingText;
        // The loading text is set before the try block, so it still shows if loading the GIF asset
        // fails.
        loadingTextView.setText(App.Companion.getInstance().getData().getTranslation().getSplashLoadingText());
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(),
                binding.loadingText);
        try {
            GifDrawable gifDrawable = new GifDrawable(getAssets(), "new_spinner_animation.gif");
            gifDrawable.setCornerRadius(20000.0F);

            // A null color falls back to AppConfig's primary color. One tint is shared by the
            // spinner, the sponsor image and the status bar.
            final int tintColor = color != null ? color : AppConfig.getInstance().getPrimaryColor();

            binding.spinnerAnimationView.setImageDrawable(gifDrawable);
            ViewExtensionsKt.tintDrawable(gifDrawable, tintColor);
            binding.sponsorImageIv.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);

            ViewExtensionsKt.setStatusBarTint(getWindow(), tintColor);
            gifDrawable.start();
        } catch (Throwable t) {
            Log.d("LauncherActivity", "Error when setting up progress view", t);
        }
    }

    private void observeViewModel() {
        LiveDataExtensions.observeOnce(getViewModel().getLoginInfo(), this, new Function1<LoginModeResolver.LoginMode, Unit>() {
            @Override
            public Unit invoke(LoginModeResolver.LoginMode loginMode) {
                Intrinsics.checkNotNullParameter(loginMode, "it");
                // The four login modes share one path: the launch intent's extras are copied onto
                // the LoginActivity intent, and the launcher finishes so that back does not return
                // to it.
                switch (loginMode) {
                    case REGULAR:
                    case SSO:
                    case SSO_PASS:
                    case SAP:
                        Intent loginActivityIntent = new Intent(LauncherActivity.this, LoginActivity.class);
                        loginActivityIntent.putExtras(getIntent());
                        LauncherActivity.this.startActivity(loginActivityIntent);
                        LauncherActivity.this.finish();
                        break;
                    case UNKNOWN:
                        // UNKNOWN keeps the user here with a dialog whose close button finishes
                        // the activity through ErrorDialogCloseListener.
                        CustomAlertDialog.Builder loginFailedDialog = new CustomAlertDialog.Builder(LauncherActivity.this);
                        loginFailedDialog.setMessage("SSO login not available! Please contact support");
                        loginFailedDialog.setLeftButton(App.Companion.getInstance().getData().getTranslation().getUtilClose(), new ErrorDialogCloseListener(LauncherActivity.this));
                        loginFailedDialog.createAndShow(null, null, null);
                        break;
                }
                return Unit.INSTANCE;
            }
        });
        LiveDataExtensions.observeOnce(getViewModel().getSuccess(), this, new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit unit) {
                Intrinsics.checkNotNullParameter(unit, "it");
                Intent intent = new Intent(LauncherActivity.this, MainFragmentActivity.class).putExtras(getIntent());
                Intrinsics.checkNotNullExpressionValue(intent, "putExtras(...)");
                // NEW_TASK with CLEAR_TASK removes every existing activity of the task, so back
                // from the main screen cannot return to the launcher.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                LauncherActivity.this.startActivity(intent);
                LauncherActivity.this.finish();
                return Unit.INSTANCE;
            }
        });
        LiveDataExtensions.observeOnce(getViewModel().getErrorMessage(), this, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String errorMessage) {
                // The error text is shown as a restart snackbar on the toolbar, the same way as a
                // failed update.
                Intrinsics.checkNotNullParameter(errorMessage, "it");
                AppCompatActivity appCompatActivity = LauncherActivity.this;
                View rootView = appCompatActivity.findViewById(R.id.toolbar);
                Intrinsics.checkNotNullExpressionValue(rootView, "findViewById(...)");
                UpdateMessages.showRestartSnackBar(appCompatActivity, rootView, errorMessage);
                return Unit.INSTANCE;
            }
        });
        // Unlike the other three streams, this one is observed with plain observe, so every color
        // change re-runs setupProgressView while the activity is started.
        LiveData<Integer> globalColor = getViewModel().getGlobalColor();

        final Function1<Integer, Unit> observer = new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer it) {
                LauncherActivity.updateProgressFromResult(LauncherActivity.this, it);
                return Unit.INSTANCE;
            }
        };

        globalColor.observe(this, new ObserverWrapper(observer));
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the update flow's activity result to the helper with three outcomes: success
        // starts the login flow, failure shows the restart snackbar and cancel finishes the
        // launcher.
        getProgressHelper().onActivityResult(
                resultCode,
                requestCode,
                new UpdateSuccessCallback(this),
                new UpdateFailureCallback(this),
                new UpdateCanceledCallback(this));
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setupProgressView, which reads its views, and before any
        // global color arrives.
        binding = ActivityLauncherMainBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        setContentView(binding.getRoot());

        setupProgressView(null);
        observeViewModel();
        // Started last. On success the Alt callback runs startLoginFlow, whose results reach the
        // observers registered just above.
        getProgressHelper().checkForUpdate(this,
                new UpdateSuccessCallbackAlt(this),
                new UpdateFailureCallbackAlt(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The install listener is registered only while the activity is started and removed again
        // in onStop, so the two calls must stay paired.
        getProgressHelper().registerInstallListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getProgressHelper().unregisterInstallListener();
    }

    public static final void updateProgressFromResult(LauncherActivity activity, Integer color) {
        activity.setupProgressView(color);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }


}
