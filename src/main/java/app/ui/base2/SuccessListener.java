package app.ui.base2;

import ji.w_2;

import wi.a_2;

import xi.l_2;

/**
 * Passed to checkForUpdate. It has the same target as SuccessCallback: onUpdateCheckSuccessful on
 * the receiver.
 */
final class SuccessListener extends l_2 implements a_2 {

    SuccessListener(Object receiver) {
        super(0, receiver, BaseUpdateActivity.class, "onUpdateCheckSuccessful", "onUpdateCheckSuccessful()V", 0);
    }

    public final void onSuccess() {
        BaseUpdateActivity.onUpdateCheckSuccessful((BaseUpdateActivity) this.n);
    }

    @Override
    public Object invoke() {
        onSuccess();
        return w_2.a;
    }
}
