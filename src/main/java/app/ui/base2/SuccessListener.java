/*
 * Same as SuccessCallback but passed to checkForUpdate in onCreate; invoking it reaches the empty
 * onUpdateSuccess handler and returns Unit.
 */
package app.ui.base2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SuccessListener extends FunctionReferenceImpl implements Function0 {

    SuccessListener(Object receiver) {
        super(0, receiver, BaseUpdateActivity.class, "onUpdateCheckSuccessful", "onUpdateCheckSuccessful()V", 0);
    }

    public final void onSuccess() {
        BaseUpdateActivity.onUpdateCheckSuccessful((BaseUpdateActivity) this.receiver);
    }

    @Override
    public Object invoke() {
        onSuccess();
        return Unit.INSTANCE;
    }
}
