package app.leads.notes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import at.intros.api.models.teams.TeamMember

/**
 * Suggestions for an "@" mention in a note: the team members whose name contains the text typed
 * after the last "@". A tap on a row hands its member to onMentionClicked.
 */
class MentionAdapter(
    private val onMentionClicked: (TeamMember) -> Unit
) : BaseAdapter(), Filterable {

    private var members: List<TeamMember> = emptyList()
    private var shown: List<TeamMember> = emptyList()

    /**
     * Replaces the members and shows all of them until the next filter.
     */
    fun setMembers(list: List<TeamMember>) {
        members = list.toList()
        shown = members
        notifyDataSetChanged()
    }

    override fun getCount(): Int = shown.size

    override fun getItem(position: Int): TeamMember = shown[position]

    override fun getItemId(position: Int): Long = shown[position].userID.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        val member = getItem(position)
        (view as TextView).text = member.name
        view.setOnClickListener { onMentionClicked(member) }
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null or blank query matches every member; otherwise the name must contain it,
            // ignoring case.
            val query = constraint?.toString()?.trim().orEmpty()
            val matches = if (query.isEmpty()) members else members.filter { it.name.contains(query, ignoreCase = true) }
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            shown = (results?.values as? List<TeamMember>) ?: emptyList()
            notifyDataSetChanged()
        }
    }
}
