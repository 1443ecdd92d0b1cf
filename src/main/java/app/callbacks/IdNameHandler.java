package app.callbacks;

import kotlin.coroutines.Continuation;

public interface IdNameHandler {
	/**
	 * This is a Kotlin suspend signature, and the boxed id may be null.
	 */
	Object handle(Integer id, String name, Continuation continuation);
}
