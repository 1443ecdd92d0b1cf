package pdfview;

import dagger.internal.Preconditions;

public abstract class TicketWalletClassLookup {
   /**
    * Passes that class name through Preconditions.checkNotNullFromProvides and casts the result
    * to String.
    */
   public static String lookupViewModelClassName() {
      return (String)Preconditions.checkNotNullFromProvides(TicketWalletClassNames.viewModelClassName());
   }
}
