/*
 * Returns the fully qualified view model class name as a fixed string.
 */
package pdfview;

public abstract class TicketWalletClassNames {
   public static String viewModelClassName() {
      return "com.zenredor.ui.main.other.tickets.TicketWalletViewModel";
   }
}
