/*
 * Reads Kotlin's COROUTINE_SUSPENDED marker for the public subclass to expose.
 */
package app.coroutines;

abstract class CoroutineIntrinsicsBase {

	public static Object getCOROUTINE_SUSPENDED() {
		return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
	}
}
