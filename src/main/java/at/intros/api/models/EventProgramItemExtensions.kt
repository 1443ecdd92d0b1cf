@file:JvmName("EventProgramItemKt")

package at.intros.api.models

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Session times are epoch seconds; these compare them with the current time and format them in
 * the device's zone.
 */
private fun EventProgramItem.startMillis(): Long = dateStart * 1000

private fun EventProgramItem.endMillis(): Long = dateEnd * 1000

// Ended before now.
fun EventProgramItem.isInPast(): Boolean {
    return System.currentTimeMillis() > endMillis()
}

// Not started yet.
fun EventProgramItem.isInFuture(): Boolean {
    return System.currentTimeMillis() < startMillis()
}

// Started and not yet ended.
fun EventProgramItem.isHappeningNow(): Boolean {
    val now = System.currentTimeMillis()
    return now in startMillis()..endMillis()
}

// For example "Monday 06 May".
fun EventProgramItem.getLocalStartDate(): String {
    return SimpleDateFormat(EventProgramItem.LOCAL_START_DATE_FORMAT, Locale.getDefault()).format(Date(startMillis()))
}

// For example "09:00 - 10:30".
fun EventProgramItem.getLocalTimeRange(): String {
    val format = SimpleDateFormat(EventProgramItem.LOCAL_TIME_FORMAT, Locale.getDefault())
    return format.format(Date(startMillis())) + " - " + format.format(Date(endMillis()))
}

// A copy of the session carrying the user's new rating.
fun EventProgramItem.insertNewRating(rating: Int): EventProgramItem {
    return copy(feedback = rating)
}
