/*
 * Dialog button callback that finishes the given LauncherActivity. It closes the launcher after
 * the unknown-login-mode dialog.
 */
package com.zenredor.ui.launcher;

import app.ui.dialog.CustomAlertDialog;

public final class ErrorDialogCloseListener implements CustomAlertDialog.Callback {
    final LauncherActivity activity;

    ErrorDialogCloseListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
