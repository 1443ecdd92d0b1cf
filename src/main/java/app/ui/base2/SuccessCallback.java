package app.ui.base2;

import ji.w_2;

import wi.a_2;

import xi.l_2;

/**
 * Passed to handleActivityResult. It calls onUpdateCheckSuccessful, and the receiver must be a
 * BaseUpdateActivity.
 */
final class SuccessCallback extends l_2 implements a_2 {

    SuccessCallback(Object receiver) {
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
