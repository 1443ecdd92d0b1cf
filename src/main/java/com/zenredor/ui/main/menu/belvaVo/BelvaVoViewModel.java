/*
 * Gives a menu screen the translations and the current container as LiveData, both taken from
 * injected sources when the ViewModel is built.
 */
package com.zenredor.ui.main.menu.belvaVo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import app.container.ContainerRepository;

import appconfig.TranslationHolder;

public final class BelvaVoViewModel extends ViewModel {
	private final LiveData containerData;

	private final LiveData dictionaryData;

	public final LiveData getContainerData() {
		return containerData;
	}

	public final LiveData getDictionaryData() {
		return dictionaryData;
	}

	public BelvaVoViewModel(
		TranslationHolder dictionary,
		ContainerRepository containerRepository
	) {
		super();
        this.dictionaryData = dictionary.getTranslations();
		// distinctUntilChanged drops an emission equal to the previous one, so observers are not
		// notified again when the repository republishes the same container.
		this.containerData = Transformations.distinctUntilChanged(containerRepository.getContainer());
	}
}
