package app.chat.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenredor.database.entity.container.ThemeColors
import app.ui.base2.Refreshable
import app.ui.binding.ChatListBinding
import app.ui.tint.StringUtils.parseColorOrDefault
import app.ui.tint.TextViewTypefaceHelper.applyTypeface
import app.ui.tint.ViewUtils.setImageTint
import app.ui.tint.tintBackground
import at.intros.api.models.ChatItem
import com.zenredor.App
import com.zenredor.data.model.Translation
import com.zenredor.ui.main.menu.chat.ChatListViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChatListFragment : HiltFragment(), Refreshable {

    private lateinit var binding: ChatListBinding
    private val chatListViewModel: ChatListViewModel by viewModels()
    private var chatsLiveData: LiveData<*>? = null

    private fun onChatItemClicked(chatItem: ChatItem, position: Int) {
        // A null unread count is treated as zero.
        val remainingCount = (chatItem.newMessagesCount ?: 0)

        chatListViewModel.loadRemainingUnread(remainingCount).observe(viewLifecycleOwner) { markAsSeen ->
            val adapter = binding.recyclerView.adapter as? ChatListAdapter
            // Marks the row at the position captured at click time.
            adapter?.markRead(position)
        }

        // The chat opens at once, without waiting for the unread load to finish.
        mainActivity.showChatDialog(chatItem, false)
    }

    private fun searchChats(searchKeyword: String? = null) {
        // Each search makes a new LiveData, so the previous one is no longer observed.
        chatsLiveData?.removeObservers(viewLifecycleOwner)
        val chats = chatListViewModel.searchChats(searchKeyword)
        chatsLiveData = chats
        chats.observe(viewLifecycleOwner) { pagingData ->
            pagingData?.let {
                // submitData suspends while this PagingData is collected, so it runs in a
                // coroutine. A later submission supersedes the earlier one.
                viewLifecycleOwner.lifecycleScope.launch {
                    // The adapter is looked up when data arrives, so data goes to the adapter
                    // current at that moment. Before the first theme emission there is none, and
                    // the page is dropped.
                    val adapter = binding.recyclerView.adapter as? ChatListAdapter
                    adapter?.submitData(it)
                }
            }
        }
    }

    private fun applyTheme(themeColors: ThemeColors?): ChatListBinding =
        binding.apply {
            root.setBackgroundColor(parseColorOrDefault(themeColors?.themeMainBgColor))
            toolbarTitle.setTextColor(parseColorOrDefault(themeColors?.themeMainTextIconColor))

            recyclerView.tintBackground(parseColorOrDefault(themeColors?.themeMainBgColor))

            toolbar.setBackgroundColor(parseColorOrDefault(themeColors?.themeMainBgColor))
            swipeRefreshLayout.setColorSchemeColors(parseColorOrDefault(themeColors?.themePrimaryBgColor))
            setImageTint(parseColorOrDefault(themeColors?.themeMainTextIconColor), emptyChatImage)

            // Every containerState emission builds a new ChatListAdapter and starts a fresh
            // unfiltered search, so a theme change resets the list and drops any active search.
            setupRecycler(
                itemBackgroundColor = parseColorOrDefault(themeColors?.themeContentBgColor),
                itemTextColor = parseColorOrDefault(themeColors?.themeContentTextIconColor),
                accentColor = parseColorOrDefault(themeColors?.themePrimaryBgColor),
                unreadTextColor = parseColorOrDefault(themeColors?.themePrimaryTextColor)
            )
        }


    private fun bindAppState(): ChatListBinding =
        binding.apply {
            with(App.getInstance()) {
                applyTypeface(latoRegular, emptyChatText)
                applyTypeface(latoBold, toolbarTitle)
            }
        }

    private fun registerFragmentResults() {
        registerSearchListener()
        registerUpdateListener()
    }

    private fun applyTranslation(translation: Translation): ChatListBinding =
        binding.apply {
            emptyChatText.text = translation.noConnectionsText
            toolbarTitle.text = translation.conversationTitle
        }

    private fun observeViewModel(): ChatListViewModel =
        chatListViewModel.apply {
            containerState.observe(viewLifecycleOwner) { container ->
                applyTheme(container?.themeColors)
            }

            dictionaryState.observe(viewLifecycleOwner) { translation ->
                applyTranslation(translation!!)
            }

            userState.observe(viewLifecycleOwner) {}
        }

    private fun setupRecycler(
        itemBackgroundColor: Int,
        itemTextColor: Int,
        accentColor: Int,
        unreadTextColor: Int
    ): RecyclerView =
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ChatListAdapter(
                itemBackgroundColor,
                itemTextColor,
                accentColor,
                unreadTextColor,
                ::onChatItemClicked,
                { date: Int? -> chatListViewModel.formatTime(date) }
            )

            (adapter as? ChatListAdapter)?.addLoadStateListener { loadState ->
                val isLoading = loadState.refresh is LoadState.Loading ||
                        loadState.append is LoadState.Loading

                // The spinner also shows while further pages load, not only on a full refresh.
                setRefreshingState(isLoading)

                // Hide the list only when the adapter is present and holds no items
                visibility = if ((adapter as? ChatListAdapter)?.itemCount == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            searchChats()

        }

    private fun registerSearchListener() {
        activity?.supportFragmentManager?.setFragmentResultListener(
            "SEARCH_CHAT_REQUEST_KEY", viewLifecycleOwner
        ) { _, bundle ->
            val searchKeyword = bundle.getString("SEARCH_CHAT_BUNDLE_KEY")
            // Only a missing keyword is ignored. An empty string still runs a search.
            searchKeyword?.let { searchChats(it) }
        }
    }

    private fun setupRefresh(): SwipeRefreshLayout =
        binding.swipeRefreshLayout.apply {
            setOnRefreshListener {
                // Pull-to-refresh reloads without a keyword, so any active search is cleared.
                searchChats()
            }
        }

    private fun registerUpdateListener() {
        // This is tied to the fragment's lifecycle, not the view's, so it survives view
        // recreation. Registering again with the same key on the activity's manager replaces the
        // earlier listener.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "UPDATE_CHAT_LIST_REQUEST_KEY", this
        ) { _, bundle ->
            if (bundle.getBoolean("UPDATE_CHAT_LIST_BUNDLE_KEY", false)) {
                searchChats()
            }
        }
    }

    private fun setRefreshingState(refreshing: Boolean): ChatListBinding =
        binding.apply {
            swipeRefreshLayout.isRefreshing = refreshing
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ChatListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (!isVisibleToUser) return
        refresh()
    }

    override fun refresh() {
        // This may be called while the view is gone. It does nothing until a view exists.
        if (isRemoving || isDetached || view == null) return

        chatListViewModel.trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These helpers touch binding, which is only set in onCreateView.
        registerFragmentResults()
        setupRefresh()
        observeViewModel()
        bindAppState()
    }

    companion object {
    }
}
