package at.intros.api.models.postmodels

import va.c_2

/**
 * Wraps one non-null scan ID; data-class equality compares only that string.
 */
data class PostScanId (
    @c_2("scan_id")
    val scanId: String
)
