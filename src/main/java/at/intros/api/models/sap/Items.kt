package at.intros.api.models.sap

import va.c_2

/**
 * All three fields default to null, so an Items can be built empty.
 */
data class Items(
    @c_2("status")
    val status: String? = null,
    @c_2("article_label")
    val articleLabel: String? = null,
    @c_2("download_link")
    val downloadLink: String? = null
)
