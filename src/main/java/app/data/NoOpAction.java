package app.data;

import ji.Unit;

import wi.Function0;

import xi.Lambda;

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
