/*
 * Shows a paged list of user profiles for one list type taken from the fragment arguments, with a
 * search field that filters it and toolbar, list and search colors and labels taken from view
 * model data. onViewCreated wires refresh, the recycler view and search, then starts the observers
 * and the first unfiltered load. Each search replaces the observed LiveData from the view model
 * and feeds its paging data into the adapter. Clicking a user opens a direct chat or a profile
 * depending on the list type, and refresh() starts a tracking call chosen by that same type;
 * listType is set in onCreate before any of these run.
 */
package profile.list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import at.intros.api.models.User
import app.ui.base2.Refreshable
import com.zenredor.data.model.Translation
import com.zenredor.ui.main.MainFragmentActivity
import com.zenredor.ui.main.profile.listProfile.ListProfileViewModel
import com.zenredor.database.entity.container.ThemeColors
import app.ui.binding.FragmentListProfileBinding
import kotlinx.coroutines.launch
import app.ui.tint.StringUtils
import app.ui.tint.ViewUtils
import app.ui.tint.ViewUtils.setStrokeColor
import app.ui.tint.tintRelativeCompoundDrawables

class ListProfileFragment : HiltFragment(), Refreshable {

    private lateinit var binding: FragmentListProfileBinding
    private lateinit var listType: String
    private val viewModel by viewModels<ListProfileViewModel>()
    /**
     * Keeps the current source so the next search can detach it; otherwise earlier queries would
     * keep submitting pages into the same adapter.
     */
    private var profilesLiveData: LiveData<*>? = null

    private fun searchUsers(query: String? = null) {
        // Removes the previous query's observers before subscribing to the new source.
        profilesLiveData?.removeObservers(viewLifecycleOwner)
        val profiles = viewModel.loadProfilesByInterest(listType, query)
        profilesLiveData = profiles
        profiles.observe(viewLifecycleOwner) { pagingData ->
            pagingData?.let {
                // submitData suspends while the adapter collects the stream, so it runs in a
                // coroutine bound to the view lifecycle and is cancelled with the view.
                viewLifecycleOwner.lifecycleScope.launch {
                    (binding.recyclerView.adapter as? UserListAdapter)?.submitData(it)
                }
            }
        }
    }

    private fun FragmentListProfileBinding.onSearchQueryChanged(query: String) {
        // Empty text reloads the unfiltered list; with "ab" the clear button shows but the current
        // results stay, and with "abc" a filtered search starts.
        if (query.isEmpty()) {
            searchClearButton.visibility = View.GONE
            searchUsers()
        } else {
            searchClearButton.visibility = View.VISIBLE
            // Only search once at least three characters are entered
            if (query.length >= 3) {
                searchUsers(query)
            }
        }
    }

    private fun onUserClicked(user: User) {
        if (listType == "interested_in_you") {
            // A user without an id is passed on as -1 in both branches.
            MainFragmentActivity.getInstance().openChatDirect(user.id ?: -1)
        } else {
            MainFragmentActivity.showProfile(user.id ?: -1)
        }
    }

    private fun FragmentListProfileBinding.applyThemeColors(themeColors: ThemeColors?) {
        // Every color goes through parseColorOrDefault, so a null themeColors or a null field
        // falls back to that helper's default.
        toolbar.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors?.themeNavBgColor))

        recyclerView.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors?.themeMainBgColor))

        searchContainer.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors?.themeContentBgColor))

        swipeRefreshLayout.setColorSchemeColors(StringUtils.parseColorOrDefault(themeColors?.themePrimaryBgColor))

        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(themeColors?.themePrimaryBgColor), activityMainLoadingDotImage)

        ViewUtils.setTextColor(StringUtils.parseColorOrDefault(themeColors?.themeNavTextIconColor), toolbarTitle)

        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(themeColors?.themeNavTextIconColor), backArrow)

        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(themeColors?.themeContentTextIconColor), searchClearButton)

        searchSeparator.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors?.themeContentTextIconColor))

        setStrokeColor(StringUtils.parseColorOrDefault(themeColors?.themeContentTextIconColor), searchEditText)
        searchEditText.setTextColor(StringUtils.parseColorOrDefault(themeColors?.themeContentTextIconColor))
        searchEditText.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors?.themeContentBgColor))
        searchEditText.tintRelativeCompoundDrawables(StringUtils.parseColorOrDefault(themeColors?.themeContentTextIconColor))

        (recyclerView.adapter as? UserListAdapter)?.setColors(
            StringUtils.parseColorOrDefault(themeColors?.themeContentBgColor),
            StringUtils.parseColorOrDefault(themeColors?.themeContentTextIconColor)
        )
    }

    private fun FragmentListProfileBinding.setupClickListeners() {
        searchClearButton.setOnClickListener { searchEditText.text.clear() }
        // The back arrow does not reload the list; refreshList only notifies the main activity and
        // hides the keyboard.
        backArrow.setOnClickListener { refreshList() }
    }

    private fun refreshList() {
        notifyMainActivity()
        mainActivity.hideKeyboard()
    }

    private fun observeViewModel() {
        // Each container emission reapplies all colors, including the adapter's; the adapter
        // exists by then because setupViews runs before observeViewModel.
        viewModel.containerLiveData.observe(viewLifecycleOwner) { container ->
            binding.applyThemeColors(container?.themeColors)
        }

        viewModel.dictionaryLiveData.observe(viewLifecycleOwner) { translation ->
            binding.applyListLabel(translation)
        }
    }

    private fun setupRecyclerView() = binding.recyclerView.apply {
        layoutManager = LinearLayoutManager(requireContext())
        adapter = UserListAdapter(::onUserClicked).apply {
            // The loading views show while either the first load or a page append is in progress;
            // prepend state is not checked.
            addLoadStateListener { loadStates ->
                val isLoading = loadStates.refresh is LoadState.Loading || loadStates.append is LoadState.Loading
                setLoadingState(isLoading)
            }
        }
    }

    private fun FragmentListProfileBinding.setupSearch() {
        searchEditText.apply {
            // The hint is read once from the current dictionary value, so if translations have not
            // arrived yet it stays null.
            hint = viewModel.dictionaryLiveData.value?.exhibitorListSearchForName
            addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    onSearchQueryChanged(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    private fun FragmentListProfileBinding.setupRefresh() = swipeRefreshLayout.apply {
        setOnRefreshListener {
            // Reruns the current query only when it has at least three characters, otherwise
            // reloads the unfiltered list; the swipe spinner is cleared at once and progress shows
            // through setLoadingState instead.
            searchUsers(searchEditText.text.toString().takeIf { it.length >= 3 })
            isRefreshing = false
        }
    }

    private fun FragmentListProfileBinding.applyListLabel(translation: Translation) {
        // Any list type not matched here gets an empty title.
        toolbarTitle.text = when (listType) {
            "scanned_you" -> translation.scannedByListLabel
            "interested" -> translation.homeInterested
            "interested_in_you" -> translation.homeInterestedInYou
            "scanned" -> translation.scannedListLabel
            "skipped" -> translation.homeSkipped
            else -> ""
        }
    }

    private fun setupViews() {
        binding.setupRefresh()
        setupRecyclerView()
        binding.setupSearch()
    }

    private fun setLoadingState(isLoading: Boolean) = binding.apply {
        recyclerViewProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
        loadingAnimationFrame.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument falls back to the "interested" list.
        listType = arguments?.getString("BUNDLE_INTERESTED_TYPE") ?: "interested"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentListProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun refresh() {
        // An unmatched list type starts no tracking call.
        when (listType) {
            "interested_in_you" -> viewModel.launchPrimaryTracking()
            "interested" -> viewModel.launchSecondaryTracking()
            "scanned_you" -> viewModel.launchQuaternaryTracking()
            "scanned" -> viewModel.launchTertiaryTracking()
            "skipped" -> viewModel.launchQuinaryTracking()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: the adapter must exist before colors are applied and before searchUsers
        // submits data, since both cast binding.recyclerView.adapter and do nothing if it is
        // absent.
        setupViews()
        observeViewModel()
        binding.setupClickListeners()
        // Starts the initial load with no query.
        searchUsers()
    }

    companion object
}
