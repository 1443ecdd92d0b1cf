/*
 * Supplies the notifications onboarding screen with container and translation data as LiveData,
 * and records in shared preferences that the floor-plan opt-in was shown. Both LiveData sources
 * are captured once in the constructor and are shared by every observer of this ViewModel.
 */
package com.zenredor.ui.onboarding.notifications;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.container.ContainerRepository;

import kotlin.Unit;

import appconfig.TranslationHolder;
import appconfig.AppPreferences;

public final class NotificationsOnboardingViewModel extends ViewModel {
    
    private final AppPreferences sharedPref;
    
    private final LiveData containerLiveData;
    private final LiveData dictionaryLiveData;
    
    @javax.inject.Inject()
    public NotificationsOnboardingViewModel(ContainerRepository containerRepository, TranslationHolder dictionary,
            AppPreferences sharedPref) {
        super();
        this.sharedPref = sharedPref;
        // distinctUntilChanged drops emissions equal to the previous value, so observers are not
        // re-notified for an unchanged container.
        containerLiveData = Transformations.distinctUntilChanged(containerRepository.getContainer());
        dictionaryLiveData = dictionary.getTranslations();
    }
    
    public final LiveData getContainerLiveData() {
        return containerLiveData;
    }
    
    public final LiveData getDictionaryLiveData() {
        return dictionaryLiveData;
    }
    
    /**
     * Returns Unit.INSTANCE once the flag write is queued, or null when the preferences LiveData
     * holds no value yet; apply writes to disk asynchronously.
     */
    public final Unit markFloorPlanOptInShown() {
        SharedPreferences preferences = (SharedPreferences) sharedPref.getPreferences().getValue();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                SharedPreferences.Editor updatedEditor = editor.putBoolean("IS_FLOOR_PLAN_OPT_IN_ALREADY_SHOWN", true);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                    return Unit.INSTANCE;
                }
            }
        }
        return null;
    }
}
