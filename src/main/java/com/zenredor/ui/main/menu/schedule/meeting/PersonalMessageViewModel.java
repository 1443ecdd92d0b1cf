/*
 * Gives a screen two LiveData streams built once in the constructor. The repository's container
 * goes through distinctUntilChanged, so observers skip a value equal to the previous one. The
 * translations come as is from the dictionary holder, and the getters return those same instances
 * every time.
 */
package com.zenredor.ui.main.menu.schedule.meeting;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import appconfig.TranslationHolder;

import app.container.ContainerRepository;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalMessageViewModel extends ViewModel {

    private final LiveData container;
    private final LiveData translations;

    public PersonalMessageViewModel(ContainerRepository containerRepository, TranslationHolder dictionary) {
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
