/*
 * Injection interface: HiltTicketWalletBase casts its generated component to this type and calls
 * inject once per fragment instance.
 */
package pdfview;

public interface TicketWalletFragmentComponent {
    void inject(TicketWalletFragment fragment);
}
