/*
 * Kotlin function reference to BaseUpdateActivity.onUpdateCheckCanceled, bound to an activity
 * receiver; invoking it finishes that activity and returns Unit.
 */
package app.ui.base2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class CanceledCallback extends FunctionReferenceImpl implements Function0 {

    CanceledCallback(Object receiver) {
        super(0, receiver, BaseUpdateActivity.class, "onUpdateCheckCanceled", "onUpdateCheckCanceled()V", 0);
    }

    public final void onCanceled() {
        // The receiver must be a BaseUpdateActivity, or this cast fails.
        BaseUpdateActivity.onUpdateCheckCanceled((BaseUpdateActivity) this.receiver);
    }

    @Override
    public Object invoke() {
        onCanceled();
        return Unit.INSTANCE;
    }
}
