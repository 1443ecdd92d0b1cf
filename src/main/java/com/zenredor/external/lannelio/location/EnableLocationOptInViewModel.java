/*
 * Exposes the shared translations stream to the location opt-in screen. The injected holder's
 * LiveData is read once in the constructor and returned unchanged by getTranslations, so every
 * caller observes the same instance.
 */
package com.zenredor.external.lannelio.location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import appconfig.TranslationHolder;

/**
 * View model for the FP location opt in screen.
 */
@HiltViewModel
public final class EnableLocationOptInViewModel extends ViewModel {

    private final LiveData translations;

    @Inject
    public EnableLocationOptInViewModel(@NotNull TranslationHolder dictionary) {
        // Throws at once if Java code passes a null holder.
        Intrinsics.checkNotNullParameter(dictionary, "dictionary");
        this.translations = dictionary.getTranslations();
    }


    /**
     * Get live data of translations
     *
     * @return translations
     */
    @NotNull
    public final LiveData getTranslations() {
        return translations;
    }

}
