/*
 * Extension helpers on TicketModel: one tests whether the ticket name is missing, the other builds
 * a trimmed first-plus-last display name.
 */
package pdfview;

import kotlin.text.StringsKt;

import com.zenredor.database.entity.ticketwall.TicketModel;

import kotlin.jvm.internal.Intrinsics;

public abstract class TicketUtilsKt {
    public static final boolean isNullOrEmpty(TicketModel ticketModel) {
        Intrinsics.checkNotNullParameter(ticketModel, "<this>");
        CharSequence ticketTitle = ticketModel.getName();
        return ticketTitle == null || ticketTitle.length() == 0;
    }

    public static final String getDisplayName(TicketModel ticketModel) {
        Intrinsics.checkNotNullParameter(ticketModel, "<this>");
        String firstNameValue = ticketModel.getFirstName();
        String firstName = firstNameValue == null ? "" : firstNameValue;
        String lastName = ticketModel.getLastName();
        // Null parts become empty strings and the joined text is trimmed. For example, first "X"
        // with a null last name gives "X " and then "X", and two nulls give an empty string.
        return StringsKt.trim(firstName + " " + (lastName != null ? lastName : "")).toString();
    }
}
