/*
 * Produces the CreationExtras for a lazily created view model. It uses an explicit producer's
 * extras when that producer gives non-null ones. Otherwise it falls back to the lazily resolved
 * store owner's default extras, or to empty extras when that owner offers none.
 */
package app.meeting.picker;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Lazy lazy;

    public CreationExtrasProvider(Function0 extrasProducer, Lazy lazy) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.lazy = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras result;
        Function0 producer = this.extrasProducer;
        // A null producer, or one that returns null, falls through to the owner; the assignment
        // inside the condition keeps any non-null result. Reading the lazy here resolves the owner
        // if nothing has resolved it yet.
        if (producer == null || (result = (CreationExtras) producer.invoke()) == null) {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazy.getValue();
            // Owners that do not implement HasDefaultViewModelProviderFactory get
            // CreationExtras.Empty.
            HasDefaultViewModelProviderFactory withExtras = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            result =
                    withExtras != null ?
                            withExtras.getDefaultViewModelCreationExtras()
                            : CreationExtras.Empty.INSTANCE;
        }

        return result;
    }
} // End CreationExtrasProvider
