/*
 * A zero-argument function that does nothing and returns Unit, shared as INSTANCE; AppDataProvider
 * passes it to the onboarding repository.
 */
package app.data;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
	public static final NoOpAction INSTANCE;

	NoOpAction() {
		super(0);
	}

	static {
		NoOpAction noOpAction = new NoOpAction();
		INSTANCE = noOpAction;

	}

	@Override
	public Object invoke() {
		doNothing();
		return Unit.INSTANCE;
	}

	public final void doNothing() {
	}
}
