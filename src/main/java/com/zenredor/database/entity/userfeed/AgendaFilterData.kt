package com.zenredor.database.entity.userfeed

/**
 * The agenda filter of a feed block or item (columns date, track, stage, tag, each a JSON list).
 */
data class AgendaFilterData(
    val date: List<String>? = null,
    val track: List<String>? = null,
    val stage: List<String>? = null,
    val tag: List<String>? = null
) {
    /** True when at least one of the four lists has an entry. */
    fun hasFilters(): Boolean =
        !date.isNullOrEmpty() || !track.isNullOrEmpty() || !stage.isNullOrEmpty() || !tag.isNullOrEmpty()
}
