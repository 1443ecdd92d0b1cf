package filters

import at.intros.api.models.AvailableFilter

/**
 * The two sort orders a list has besides its own filters: by name, and by the group order its URL
 * gives in group_id_order.
 */
object SortFilters {

    @JvmField
    val nameFilter = AvailableFilter(searchFilterKey = "name", searchFilter = "Name")

    @JvmField
    val groupFilter = AvailableFilter(searchFilterKey = "group_id_order")
}
