/*
 * Declares one hook that receives a TicketWalletFragment2 through onAttached.
 */
package pdfview;

public interface TicketWalletCallback {
   void onAttached(TicketWalletFragment2 fragment);
}
