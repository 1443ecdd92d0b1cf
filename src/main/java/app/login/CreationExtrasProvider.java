/*
 * Supplies CreationExtras to a fragment's view-model lazy. It returns the producer's result when a
 * producer exists and gives a non-null value, and otherwise the host activity's default extras.
 */
package app.login;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {

	final Fragment fragment;
	final Function0 extrasProducer;

	public CreationExtrasProvider(Function0 function0, Fragment fragment) {
		super(0);
		this.extrasProducer = function0;
		this.fragment = fragment;
	}

	@Override
	public final CreationExtras invoke() {
		Function0 producer =  this.extrasProducer;
		CreationExtras extras;
		if (producer != null) {
			extras = (CreationExtras) producer.invoke();
			if (extras != null) {
				return extras;
			}
		}

		// requireActivity throws IllegalStateException when the fragment is not attached, so this
		// must not run before attachment.
		extras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
		Intrinsics.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
		return extras;
	}
}
