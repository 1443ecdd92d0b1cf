/*
 * Bound function reference to onUpdateCheckSuccessful, used for activity results; invoking it
 * calls the activity's empty onUpdateSuccess, so it has no visible effect.
 */
package app.ui.base2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SuccessCallback extends FunctionReferenceImpl implements Function0 {

    SuccessCallback(Object receiver) {
        super(0, receiver, BaseUpdateActivity.class, "onUpdateCheckSuccessful", "onUpdateCheckSuccessful()V", 0);
    }

    public final void onSuccess() {
        // The receiver must be a BaseUpdateActivity, or this cast fails.
        BaseUpdateActivity.onUpdateCheckSuccessful((BaseUpdateActivity) this.receiver);
    }

    @Override
    public Object invoke() {
        onSuccess();
        return Unit.INSTANCE;
    }
}
