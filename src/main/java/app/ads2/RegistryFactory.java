/*
 * Supplies the initializer that BannerAdRegistry passes to LazyKt.lazy. The shared INSTANCE
 * creates a new BannerAdRegistry each time it is invoked.
 */
package app.ads2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class RegistryFactory extends Lambda implements Function0 {
	public static final RegistryFactory INSTANCE;


	static {
		INSTANCE = new RegistryFactory();

	}

	RegistryFactory() {
		super(0);
	} // -- init()


	@Override
	public final BannerAdRegistry invoke() {
		return new BannerAdRegistry();

	}
} // == class
