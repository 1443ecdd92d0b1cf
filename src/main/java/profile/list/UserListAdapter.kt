package profile.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.ui.binding.ListItemProfileBinding
import app.ui.tint.ViewUtils
import at.intros.api.models.User

/**
 * Paged list of profiles for ListProfileFragment: one row per user with picture, name and
 * headline. A tap on a row hands its user to onUserClicked.
 */
class UserListAdapter(
    private val onUserClicked: (User) -> Unit
) : PagingDataAdapter<User, UserListAdapter.UserViewHolder>(UserDiffCallback) {

    private var backgroundColor: Int = 0
    private var textColor: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder =
        UserViewHolder(ListItemProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        // A placeholder (null) row is left as it is until its page arrives.
        getItem(position)?.let { holder.bind(it) }
    }

    /**
     * Rebinds every row, so rows already on screen take the new colours.
     */
    fun setColors(backgroundColor: Int, textColor: Int) {
        this.backgroundColor = backgroundColor
        this.textColor = textColor
        notifyDataSetChanged()
    }

    inner class UserViewHolder(private val binding: ListItemProfileBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(user: User) {
            binding.userName.text = user.name
            binding.userHeadline.text = user.headlineOrJobTitle
            binding.userHeadline.visibility = if (user.headlineOrJobTitle.isBlank()) View.GONE else View.VISIBLE
            ImageLoader.loadAvatar(binding.userPicture, user.pictureUrl)
            binding.root.setOnClickListener { onUserClicked(user) }

            binding.root.setBackgroundColor(backgroundColor)
            ViewUtils.setTextColor(textColor, binding.userName, binding.userHeadline)
            ViewUtils.setImageTint(textColor, binding.arrowIcon)
            binding.separator.setBackgroundColor(textColor)
        }
    }

    private object UserDiffCallback : DiffUtil.ItemCallback<User>() {
        override fun areItemsTheSame(oldItem: User, newItem: User): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: User, newItem: User): Boolean = oldItem == newItem
    }
}
