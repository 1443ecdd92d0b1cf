/*
 * Exposes Kotlin's coroutine intrinsics as static Java calls: the two create methods build a
 * coroutine without starting or intercepting it, intercepted wraps one for its dispatcher, and the
 * suspension marker is read through the base class.
 */
package app.coroutines;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A static entry point that only delegates to kotlin's IntrinsicsKt and CoroutineIntrinsicsBase
 * and adds no logic of its own.
 */
public abstract class CoroutineIntrinsics extends CoroutineIntrinsicsBase {

	public static Continuation createCoroutine(
			final Function1 createCoroutine,
			final Continuation completion
	) {
		// The returned continuation does not run the body until it is resumed with Unit, so the
		// caller decides when to start it.
		return IntrinsicsKt.createCoroutineUnintercepted(createCoroutine, completion);
	}

	public static Continuation createCoroutineWithReceiver(
			final Function2 createCoroutine,
			final Object receiver,
			final Continuation completion
	) {
		return IntrinsicsKt.createCoroutineUnintercepted(createCoroutine, receiver, completion);
	}

	public static Continuation intercepted(final Continuation continuation) {
		return IntrinsicsKt.intercepted(continuation);
	}

	public static Object getCOROUTINE_SUSPENDED() {
		return CoroutineIntrinsicsBase.getCOROUTINE_SUSPENDED();
	}
}
