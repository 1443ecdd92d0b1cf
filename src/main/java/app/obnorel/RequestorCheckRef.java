/*
 * Bound reference that lets an adapter call the fragment's private isRequestor. invoke casts its
 * argument to Integer and the receiver to ObnoRelFragment, then returns the boxed Boolean result.
 */
package app.obnorel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class RequestorCheckRef extends FunctionReferenceImpl implements Function1 {
    RequestorCheckRef(Object receiver) {
        super(1, receiver, ObnoRelFragment.class, "isRequestor", "isRequestor(Ljava/lang/Integer;)Z", 0);
    }

    public final Boolean invoke5(Integer num) {
        return ObnoRelFragment.isRequestorStatic((ObnoRelFragment) receiver, num);
    }

    @Override
    public Object invoke(Object object) {
        return this.invoke5((Integer) object);
    }
}
