package at.intros.api.models

/**
 * A filter of a list: its key, its display name, the values that can be picked and, for facets,
 * the facet type ("tree" for nested values).
 */
interface IFilter {

    fun getKey(): String?

    fun getName(): String?

    fun getValues(): List<FilterValue>

    fun getFacetType(): String?
}
