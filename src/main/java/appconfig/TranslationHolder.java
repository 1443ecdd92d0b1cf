package appconfig;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenredor.App;

@SuppressWarnings("unused")
public final class TranslationHolder {

    private final MutableLiveData translationSource = new MutableLiveData(App.Companion.getInstance().getTranslationStore().getTranslation());
    /**
     * This is the same object as translationSource, exposed only under the LiveData type.
     */
    private final LiveData translations = translationSource;

    public final LiveData getTranslations() {
        return translations;
    }
}
