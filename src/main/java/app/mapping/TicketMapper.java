/*
 * Flattens an orders response into one list of ticket models. toTicketList walks each order and
 * each of its tickets. It adds a model for the ticket itself through toTicket, and one model for
 * each public transport item through toItemTicket. Every model carries the given fair and
 * username, and the order date as its update time.
 */
package app.mapping;

import at.intros.api.models.sap.Items;
import at.intros.api.models.sap.Orders;
import at.intros.api.models.sap.OrdersResponse;
import at.intros.api.models.sap.Poats;
import at.intros.api.models.sap.PublicTransport;
import at.intros.api.models.sap.Tickets;

import java.util.ArrayList;
import java.util.List;

import com.zenredor.database.entity.ticketwall.TicketModel;

/**
 * Mapper for SAP ticket entities.
 */
public abstract class TicketMapper {

    /**
     * Takes name, status and barcode from the ticket, and first name, last name and company from
     * its badge data. The badge fields are null when there is no badge data, and the download link
     * is always null.
     */
    private static final TicketModel toTicket(Tickets $this$toTicket, String fair,  String username, String updatedAt) {
        TicketModel    ticketModel;

        // Only tickets with a barcode are mapped
        if ($this$toTicket.getBarcode() == null) {
            ticketModel = null;
        } else
            ticketModel = new TicketModel(
                    0L,
                    fair,
                    username,
                    $this$toTicket.getName(),
                    $this$toTicket.getBadgeData() != null ? $this$toTicket.getBadgeData().getFirstName(): null,
                    $this$toTicket.getBadgeData() != null ? $this$toTicket.getBadgeData().getLastName(): null,
                    $this$toTicket.getBadgeData() != null ? $this$toTicket.getBadgeData().getCompany(): null,
                    $this$toTicket.getStatus(),
                     $this$toTicket.getBarcode(),
                     null,
                    updatedAt
            );
        return ticketModel;
    } // -- toTicket()


    /**
     * Item models take label, status and download link from the public transport item, and badge
     * fields from the parent ticket. The barcode is always null. A null item gives null, and the
     * caller skips it.
     */
    private static final TicketModel toItemTicket(Tickets $this$toItemTicket, String fair,  String username, String updatedAt, Items item) {
        TicketModel ticketModel;


        if (item == null) {
            ticketModel = null;
        } else
            ticketModel = new TicketModel(
                0L,
                fair,
                username,
                item.getArticleLabel(),
                $this$toItemTicket.getBadgeData() != null ? $this$toItemTicket.getBadgeData().getFirstName(): null,
                $this$toItemTicket.getBadgeData() != null ? $this$toItemTicket.getBadgeData().getLastName(): null,
                $this$toItemTicket.getBadgeData() != null ? $this$toItemTicket.getBadgeData().getCompany(): null,
                item.getStatus(),
                null,
                item.getDownloadLink(),
                updatedAt
        );
        return ticketModel;
    } // -- toItemTicket()



    /**
     * Example: an order with ticket A, which has a barcode and no items, and ticket B, which has
     * no barcode and one transport item, yields two models: A's own model and B's item model.
     */
    public static final List<TicketModel> toTicketList(
            final OrdersResponse $this$toTicketList,
            final String fair,
            final String username
    ) {
        final List allTickets = (List) (new ArrayList());
        // Missing orders, tickets, poats, public transport or items each just skip that level, so
        // a response without orders gives an empty list.
        final Iterable orders = $this$toTicketList.getOrders();
        if (orders != null) {
            for (final Orders order : (Iterable<Orders>) orders) {
                final Iterable tickets = order.getTickets();
                if (tickets != null) {
                    for (final Tickets ticket : (Iterable<Tickets>) tickets) {
                        final TicketModel ticketEntity = toTicket(ticket, fair, username, order.getOrderDate());
                        if (ticketEntity != null) {
                            allTickets.add(ticketEntity);
                        }
                        // Included public transport items:
                        final Poats poats = ticket.getPoats();
                        final PublicTransport ptPoat;
                        if (poats != null) {
                            ptPoat = poats.getPublicTransport();
                        } else {
                            ptPoat = null;
                        }

                        final Iterable items;
                        if (ptPoat != null) {
                            items = ptPoat.getItems();
                        } else {
                            items = null;
                        }
                        if (items != null) {
                            for (final Items item : (Iterable<Items>) items) {
                                final TicketModel itemEntity = toItemTicket(ticket, fair, username, order.getOrderDate(), item);
                                if (itemEntity != null) {
                                    allTickets.add(itemEntity);
                                }
                            }
                        }
                    }
                }
            }
        }

        return allTickets;
    } // -- toTicketList()


}
