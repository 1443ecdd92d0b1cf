package app.ui.base2;

import ji.w_2;

import wi.a_2;

import xi.l_2;

/**
 * Passed to handleActivityResult. It calls onUpdateCheckFailed, which shows the update-failed
 * message.
 */
final class FailureCallback extends l_2 implements a_2 {

    FailureCallback(Object receiver) {
        super(0, receiver, BaseUpdateActivity.class, "onUpdateCheckFailed", "onUpdateCheckFailed()V", 0);
    }

    public final void onFailure() {
        BaseUpdateActivity.onUpdateCheckFailed((BaseUpdateActivity) this.n);
    }

    @Override
    public Object invoke() {
        onFailure();
        return w_2.a;
    }
}
