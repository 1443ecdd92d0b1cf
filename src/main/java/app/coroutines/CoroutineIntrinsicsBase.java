package app.coroutines;

abstract class CoroutineIntrinsicsBase {

	/**
	 * A single enum constant, so identity comparison with == is reliable.
	 */
	public static Object getCOROUTINE_SUSPENDED() {
		return CoroutineSingletons.COROUTINE_SUSPENDED;
	}
}
