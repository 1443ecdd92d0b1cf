package pdfview;

import ii.a_2;

import vg.d_2;

public abstract class TicketWalletClassLookup implements a_2 {
   /**
    * Passes that class name through d_2.d and casts the result to String.
    */
   public static String lookupViewModelClassName() {
      return (String)d_2.d(TicketWalletClassNames.viewModelClassName());
   }
}
