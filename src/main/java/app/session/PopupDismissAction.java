/*
 * Cancel callback of the mandatory-session popup: it only dismisses the dialog it was built with,
 * leaving attendance untouched.
 */
package app.session;

import kotlin.Unit;

import app.ui2.ConfirmationDialog;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PopupDismissAction extends Lambda implements Function0 {
    final ConfirmationDialog popup;

    PopupDismissAction(ConfirmationDialog confirmationDialog) {
        super(0);
        this.popup = confirmationDialog;
    }

    public final void dismiss() {
        this.popup.dismiss();
    }

    @Override
    public Object invoke() {
        dismiss();
        return Unit.INSTANCE;
    }
}
