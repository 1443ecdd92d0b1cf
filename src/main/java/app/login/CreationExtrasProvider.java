package app.login;

import androidx.fragment.app.Fragment;

import i1.CreationExtras;

import wi.Function0;

import xi.Intrinsics;
import xi.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0<CreationExtras> {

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

		extras = this.fragment.K1().n();
		Intrinsics.e(extras, "requireActivity().defaultViewModelCreationExtras");
		return extras;
	}
}
