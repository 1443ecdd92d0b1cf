/*
 * Lead-note events; CalendarReminderRepositoryImpl's comments tell what each call records.
 */
package app.analytics

interface CalendarReminderRepository {

    suspend fun scheduleReminder(leadId: Long)

    suspend fun trackLead(leadId: Long)

    suspend fun linkTeam(leadId: Long, teamId: Long)

    suspend fun removeReminder(leadId: Long)
}
