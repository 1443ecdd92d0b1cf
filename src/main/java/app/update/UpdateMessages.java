/*
 * Shows an indefinite snackbar with a RESTART action that restarts the app from its launcher
 * screen. Tapping the action starts LauncherActivity and finishes the current activity together
 * with the activities below it in the task.
 */
package app.update;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zenredor.ui.launcher.LauncherActivity;

import events.grip.ngashow.R;

public abstract class UpdateMessages {

    private static final void restartApp(Activity activity) {
        activity.startActivity(new Intent(activity, LauncherActivity.class));
        // Runs after startActivity so the launcher is already queued before this task's activities
        // close.
        activity.finishAffinity();
    }

    public static final void showRestartSnackBar(
      final Activity activity,
      View view,
      String message
   ) {
      // -2 keeps the snackbar shown until it is dismissed
      final Snackbar snackbar = Snackbar.make(view, message, -2);
      snackbar.setAction("RESTART", clicked -> onRestartClicked(activity, clicked));
      // The action text takes its colour from the colorAccent resource, resolved against the
      // activity.
      snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
      snackbar.show();
   }

   private static final void onRestartClicked(Activity activity, View view) {
      restartApp(activity);
   }
}
