/*
 * Confirm callback of the mandatory-session popup: when the session is already saved it calls
 * joinSession, otherwise it marks attendance as true; in both cases it then dismisses the popup it
 * was given.
 */
package app.session;

import kotlin.Unit;

import app.ui2.ConfirmationDialog;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MandatoryPopupConfirmAction extends Lambda implements Function0 {
    final boolean sessionIsSaved;
    final SessionDetailsFragment fragment;
    final ConfirmationDialog popup;

    MandatoryPopupConfirmAction(boolean sessionIsSaved, SessionDetailsFragment sessionDetailsFragment, ConfirmationDialog confirmationDialog) {
        super(0);
        this.sessionIsSaved = sessionIsSaved;
        this.fragment = sessionDetailsFragment;
        this.popup = confirmationDialog;
    }

    public final void confirm() {
        if (this.sessionIsSaved) {
            this.fragment.getViewModel().joinSession();
        } else {
            this.fragment.getViewModel().setSessionAttendance(true);
        }
        // The dismiss comes after the view model call, so the popup closes only once the request
        // has been issued.
        this.popup.dismiss();
    }

    @Override
    public Object invoke() {
        confirm();
        return Unit.INSTANCE;
    }
}
