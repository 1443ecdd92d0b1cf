package com.zenredor.external.lannelio;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import app.container.ContainerRepository;

import appconfig.AppPreferences;
import appconfig.TranslationHolder;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * View model for Expo FP screens.
 */
@HiltViewModel
public final class LanneLioViewModel extends ViewModel {

    private final LiveData containers;
    private final LiveData translations;
    private final boolean shouldShowOptIn;

    @Inject
    public LanneLioViewModel(@NotNull ContainerRepository containerRepository,
                           @NotNull TranslationHolder dictionary,
                           @NotNull AppPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(containerRepository, "containerRepository");
        Intrinsics.checkNotNullParameter(dictionary, "dictionary");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.containers = Transformations.distinctUntilChanged(containerRepository.getContainer());
        this.translations = dictionary.getTranslations();
        SharedPreferences prefs = sharedPreferences.getPreferences().getValue();
        // Opt-in shows only when the preferences are already loaded and the flag is unset. A null
        // preferences value yields false. The value is read once here, so a flag set later is not
        // seen by this instance.
        this.shouldShowOptIn = prefs != null && !prefs.getBoolean("IS_FLOOR_PLAN_OPT_IN_ALREADY_SHOWN", false);
    }


    /**
     * Get live data of the current expo fp container
     *
     * @return containers
     */
    @NotNull
    public final LiveData getContainers() {
        // The same LiveData instance is returned for the lifetime of this model.
        return containers;
    }

    /**
     * Check if FP opt in needs to be shown
     *
     * @return should show opt in
     */
    public final boolean getShouldShowOptIn() {
        return shouldShowOptIn;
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
