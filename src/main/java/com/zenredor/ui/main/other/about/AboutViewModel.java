/*
 * Gives an about screen the app container and the translations as LiveData, both fetched once in
 * the constructor. The container stream goes through distinctUntilChanged, so an observer is not
 * called again for a value equal to the last one. The translations are returned just as the
 * dictionary holder gives them.
 */
package com.zenredor.ui.main.other.about;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import appconfig.TranslationHolder;

import app.container.ContainerRepository;

import kotlin.jvm.internal.Intrinsics;

public final class AboutViewModel extends ViewModel {

    private final LiveData container;
    private final LiveData translations;

    public AboutViewModel(ContainerRepository containerRepository, TranslationHolder dictionary) {
        Intrinsics.checkNotNullParameter(containerRepository, "containerRepository");
        Intrinsics.checkNotNullParameter(dictionary, "dictionary");

        this.container = Transformations.distinctUntilChanged(containerRepository.getContainer());
        this.translations = dictionary.getTranslations();
    }

    public final LiveData getContainer() {
        return container;
    }

    public final LiveData getTranslations() {
        return translations;
    }

}
