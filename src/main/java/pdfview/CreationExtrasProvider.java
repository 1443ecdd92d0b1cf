/*
 * Chooses the creation extras for a view model. It uses the given producer's result when the
 * producer exists and returns non-null. Otherwise it uses the lazily resolved owner's default
 * extras, or CreationExtras.Empty when that owner does not implement
 * HasDefaultViewModelProviderFactory. Calling invoke resolves the lazy owner if it has not been
 * resolved yet.
 */
package pdfview;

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
      Function0 producer = this.extrasProducer;
      CreationExtras extras;
      if(producer != null) {
         extras = (CreationExtras)producer.invoke();
         if(extras != null) {
            return extras;
         }
      }

      // With a null producer, which is what the wallet fragment passes, every call reaches this
      // fallback.
      ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazy.getValue();
      HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
      if(factoryOwner != null) {
         extras = factoryOwner.getDefaultViewModelCreationExtras();
      } else {
         extras = CreationExtras.Empty.INSTANCE;
      }

      return extras;
   }
}
