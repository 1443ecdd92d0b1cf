/*
 * Posts one CDP event; CdpEventSender supplies the Basic token string.
 */
package app.analytics

import at.intros.api.models.CDPAnalyticsEventPayload

interface AnalyticsRepository {

    suspend fun trackEvent(basicToken: String, payload: CDPAnalyticsEventPayload)
}
