package app.ui.base2;

import ji.w_2;

import wi.a_2;

import xi.l_2;

/**
 * Passed to handleActivityResult. It calls onUpdateCheckCanceled, and that finishes the receiving
 * activity.
 */
final class CanceledCallback extends l_2 implements a_2 {

    CanceledCallback(Object receiver) {
        super(0, receiver, BaseUpdateActivity.class, "onUpdateCheckCanceled", "onUpdateCheckCanceled()V", 0);
    }

    public final void onCanceled() {
        BaseUpdateActivity.onUpdateCheckCanceled((BaseUpdateActivity) this.n);
    }

    @Override
    public Object invoke() {
        onCanceled();
        return w_2.a;
    }
}
