/*
 * A session's video state, passed to AttendanceApi's onVideoType callbacks.
 */
package app.attendance

enum class SessionRecordingState {
    STREAMING,
    RECORDING,
    NONE
}
