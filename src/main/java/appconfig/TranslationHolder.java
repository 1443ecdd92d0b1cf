/*
 * Exposes the application's current translation as read-only LiveData, read once from the app data
 * when the holder is created; nothing here updates it later.
 */
package appconfig;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenredor.App;
import com.zenredor.data.model.Translation;

@SuppressWarnings("unused")
public final class TranslationHolder {

    private final MutableLiveData<Translation> translationSource = new MutableLiveData<>(App.Companion.getInstance().getData().getTranslation());
    private final LiveData<Translation> translations = translationSource;

    public final LiveData<Translation> getTranslations() {
        return translations;
    }
}
