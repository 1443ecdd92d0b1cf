/*
 * Bound function reference to onUpdateCheckFailed, used for activity results; invoking it shows
 * the update-failed restart snackbar on the receiver activity.
 */
package app.ui.base2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class FailureCallback extends FunctionReferenceImpl implements Function0 {

    FailureCallback(Object receiver) {
        super(0, receiver, BaseUpdateActivity.class, "onUpdateCheckFailed", "onUpdateCheckFailed()V", 0);
    }

    public final void onFailure() {
        BaseUpdateActivity.onUpdateCheckFailed((BaseUpdateActivity) this.receiver);
    }

    @Override
    public Object invoke() {
        onFailure();
        // Returns Unit because Function0 has to return a value.
        return Unit.INSTANCE;
    }
}
