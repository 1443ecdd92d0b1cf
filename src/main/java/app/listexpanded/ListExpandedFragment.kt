/*
 * Shows one list as paged rows, loaded through ListExpandedViewModel and keyed by the url
 * argument, with a search field, a search-and-filter bar, and filter and sort bottom sheets.
 * onCreate reads the arguments, onViewCreated builds the views, and then observers on view-model
 * LiveData apply the theme, the translation, the loading state and the filter count. Every search
 * path ends in searchItems, which observes a searchAds result and hands it to the adapter. The
 * sheets send their results back as fragment results, and each result can start a new search. The
 * view model's filters are reset when the fragment is destroyed for good and when the bar's
 * filters are cleared.
 */
package app.listexpanded

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.intros.api.models.AdLocation
import at.intros.api.models.BannerAdInfo
import at.intros.api.models.ListExpandedModel
import app.ui.base2.Refreshable
import com.zenredor.data.model.Translation
import com.zenredor.ui.main.MainFragmentActivity
import com.zenredor.ui.main.menu.filter.SearchAndFilterView
import com.zenredor.ui.main.profile.listExpanded.ListExpandedViewModel
import app.ui.binding.FragmentListExpandedNewBinding
import events.grip.ngashow.R
import kotlinx.coroutines.launch
import app.listfilter.FilterFragment
import sortfilter.ListSortFragment
import com.zenredor.database.entity.container.ThemeColors
import app.ui.tint.StringUtils
import app.ui.tint.ViewUtils
import app.ui.tint.tintBackground
import app.ui.tint.tintDrawableBlended
import app.ui.tint.hideKeyboard

/**
 * Refreshable lets the host call refresh, which here only records a view of the list when an id
 * was passed.
 */
class ListExpandedFragment : InjectableFragment(), Refreshable {
    private lateinit var binding: FragmentListExpandedNewBinding

    /**
     * Set from the arguments in onCreate and left null when there are none. url keys both the
     * filter load and every search, and layout decides exhibitor styling and whether ads are
     * shown.
     */
    private var url: String? = null
    private var layout: String? = null
    private var listName: String? = null
    /**
     * Stays 0 without arguments, and Bundle.getLong also returns 0 for a missing key. A value of 0
     * means no view is tracked.
     */
    private var listId = 0L

    /**
     * viewModels scopes this to the fragment, so it and its filters survive configuration changes.
     */
    private val listViewModel: ListExpandedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("url")
        layout = arguments?.getString("layout")
        listName = arguments?.getString("name")
        listId = arguments?.getLong("id") ?: 0
        // These listeners are registered here rather than in onViewCreated so each is set once per
        // fragment instance. With this fragment as the lifecycle owner, results are delivered only
        // while it is at least started.
        registerListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is not cleared later, so code that touches it assumes onCreateView has already
        // run.
        binding = FragmentListExpandedNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // This is skipped during a configuration change so the chosen filters carry over to the
        // recreated fragment. Leaving the screen for good clears them.
        if (activity?.isChangingConfigurations != true) {
            listViewModel.resetFilters()
        }
        super.onDestroy()
    }

    override fun refresh() {
        if (listId != 0L) {
            listViewModel.trackItemView(listId)
        }
    }

    override fun onStop() {
        // Stops the pulse started by setupViews. It starts again only when the view is recreated.
        binding.loadingEdgeImage.clearAnimation()
        super.onStop()
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The order matters. setupViews creates the adapter first, so the theme observer's adapter
        // cast and the first submitData from observeItems both find it.
        setupViews()
        observeViewModel()
        setupClickListeners()
        observeItems()
    }

    private fun reloadList() {
        // Unlike resetFilters below, this clears the view model's filters before searching again
        // with no query.
        listViewModel.resetFilters()
        searchItems()
    }

    /**
     * Setting empty text also runs the field's TextWatcher, which searches only when the deleted
     * text was shorter than three characters. The explicit search that follows therefore always
     * runs with no query, whatever the previous length was.
     */
    private fun clearSearch(): FragmentListExpandedNewBinding {
        binding.globalSearchField
            .setText("")
        searchItems()
        return binding
    }

    private fun buildSearchHint(color: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // The ImageSpan covers this single space, so the icon is drawn in place of the hint's
        // first character.
        val space = " "
        builder
            .append(space)
        context?.let {
            val drawable =
                AppCompatResources
                    .getDrawable(
                        it,
                        R.drawable.ic_search_icon
                    )
            drawable?.let { d ->
                d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                d.tintDrawableBlended(color, ratio = .3f)
                builder.setSpan(
                    ImageSpan(d),
                    builder.length - space.length,
                    builder.length,
                    0
                )
                // Reached only when the icon drawable loaded; otherwise the hint is just the
                // space. The dictionary is read at call time. For example, placeholder "Search"
                // and listName "Speakers" give " Search Speakers" with the icon over the first
                // space. Without a listName, attendeeListTitle takes its place.
                listViewModel.dictionaryData.value.let {
                    builder
                        .append(it?.searchPlaceholder ?: "")
                        .append(
                            " "
                        ).append(
                            listName
                                ?: it?.attendeeListTitle
                                ?: ""
                        )
                }
            }
        }
        return builder
    }

    /**
     * Opens the filter sheet through the host activity and passes the list type from the view
     * model. The sheet answers under the request key handled in registerFilterListener.
     */
    private fun showFilterSheet() {
        mainActivity
            .addFragment(
                FilterFragment(),
                Bundle()
                    .apply {
                        putString(
                            "ARG_LIST_TYPE_IDS",
                            listViewModel.getListType()
                        )
                    },
                FilterFragment::class.java.name,
                "Bottom",
                "Bottom"
            )
    }

    /**
     * Each emission of loadFilters(url) refreshes the count shown in the bar. The first search,
     * with no query, runs right after subscribing.
     */
    private fun observeItems(): ListExpandedViewModel =
        listViewModel
            .apply {
                loadFilters(url)
                    .observe(
                        viewLifecycleOwner
                    ) {
                        updateFilterState()
                    }
                searchItems()
            }

    /**
     * Each call observes the LiveData that searchAds returns for url and the query. A null query
     * is passed through as is, and null emissions are ignored.
     */
    private fun searchItems(query: String? = null) {
        listViewModel
            .searchAds(
                url,
                query
            ).observe(viewLifecycleOwner) { items ->
                items
                    ?.let {
                        // submitData is a suspend call, so it runs in the view lifecycle's
                        // coroutine scope, which is cancelled when the view is destroyed. If the
                        // adapter is not a ListExpandedAdapter, nothing is submitted.
                        viewLifecycleOwner.lifecycleScope
                            .launch {
                                (binding.recyclerView.adapter as? ListExpandedAdapter)
                                    ?.submitData(it)
                            }
                    }
            }
    }

    /**
     * The match ignores case, so "Exhibitor_List" also matches. A null layout gives false.
     */
    private fun isExhibitorList() =
        layout
            .equals(
                "exhibitor_list",
                true
            )

    private fun openUserProfile(user: ListExpandedModel.ListExpandedUser) {
        MainFragmentActivity
            .showProfile(
                user.id
            )
    }

    /**
     * This leaves the view model's filters untouched. It only hides the keyboard and searches
     * again without a query, under whatever filters remain.
     */
    private fun resetFilters() {
        view?.hideKeyboard()
        searchItems()
    }

    private fun registerFilterListener() =
        parentFragmentManager
            .setFragmentResultListener("DO_LIST_FILTER_REQUEST_KEY", this) { _, bundle ->
                if (bundle.getBoolean("DO_LIST_FILTER_BUNDLE_KEY")) {
                    // The flag is read with getBoolean, so a result without it defaults to false
                    // and starts no search.
                    searchItems()
                }
            }

    /**
     * The image is made visible before the animation starts so the pulse can be seen. The
     * animation is loaded with the activity as context.
     */
    private fun startPulseAnimation(): ImageView =
        binding.loadingEdgeImage
            .apply {
                visibility = View.VISIBLE
                startAnimation(
                    AnimationUtils
                        .loadAnimation(
                            activity,
                            R.anim.pulse
                        )
                )
            }

    /**
     * Each color string goes through parseColorOrDefault, and null is passed when the container
     * has no theme colors. This runs from the container observer, so it repeats whenever the
     * container emits.
     */
    private fun applyTheme(colors: ThemeColors?): FragmentListExpandedNewBinding =
        binding
            .apply {
                recyclerView
                    .setBackgroundColor(
                        StringUtils
                            .parseColorOrDefault(
                                colors?.themeMainBgColor
                            )
                    )
                searchContainer
                    .setBackgroundColor(
                        StringUtils
                            .parseColorOrDefault(
                                colors?.themeNavBgColor
                            )
                    )
                ViewUtils
                    .setTextColor(
                        StringUtils
                            .parseColorOrDefault(
                                colors?.themeNavTextIconColor
                            ),
                        cancelSearchButton
                    )
                ViewUtils
                    .setImageTint(
                        StringUtils
                            .parseColorOrDefault(
                                colors?.themeNavTextIconColor
                            ),
                        toolbarBackButton,
                        questionIcon
                    )
                globalSearchField
                    .apply {
                        setHintTextColor(
                            StringUtils
                                .parseColorOrDefault(
                                    colors?.themeMainTextIconColor
                                )
                        )
                        setTextColor(
                            StringUtils
                                .parseColorOrDefault(
                                    colors?.themeMainTextIconColor
                                )
                        )
                        tintBackground(
                            StringUtils
                                .parseColorOrDefault(
                                    colors?.themeContentBgColor
                                )
                        )
                        val color =
                            StringUtils.parseColorOrDefault(
                                colors?.themeMainTextIconColor
                            )
                        // The hint is rebuilt here, so its placeholder and title reflect the
                        // dictionary value at the moment the theme is applied.
                        hint = buildSearchHint(color)
                    }
                (recyclerView.adapter as? ListExpandedAdapter)
                    ?.setColors(
                        StringUtils
                            .parseColorOrDefault(
                                colors?.themeContentBgColor
                            ),
                        StringUtils
                            .parseColorOrDefault(
                                colors?.themeMainTextIconColor
                            ),
                        StringUtils
                            .parseColorOrDefault(
                                colors?.themeMainBgColor
                            ),
                        StringUtils
                            .parseColorOrDefault(
                                colors?.themePrimaryBgColor
                            )
                    )
                // The bar gets the content background and main text/icon colors, the same two
                // colors the adapter receives first.
                searchAndFilterView
                    .applyColors(
                        StringUtils
                            .parseColorOrDefault(
                                colors?.themeContentBgColor
                            ),
                        StringUtils
                            .parseColorOrDefault(
                                colors?.themeMainTextIconColor
                            )
                    )
            }

    /**
     * This follows the same pattern as the filter listener. The sort sheet reports under its own
     * request key, and only a true flag starts a new search.
     */
    private fun registerSortListener() =
        parentFragmentManager
            .setFragmentResultListener(
                "DO_LIST_SORT_REQUEST_KEY",
                this
            ) { _, bundle ->
                if (bundle.getBoolean(
                        "DO_LIST_SORT_BUNDLE_KEY"
                    )
                ) {
                    searchItems()
                }
            }

    /**
     * The cancel and clear buttons both go through clearSearch, and back pops the host activity's
     * back stack.
     */
    private fun setupClickListeners(): FragmentListExpandedNewBinding =
        binding
            .apply {
                toolbarBackButton
                    .setOnClickListener {
                        mainActivity
                            .popBackStackSafely()
                    }
                cancelSearchButton
                    .setOnClickListener {
                        clearSearch()
                    }
                clearSearchButton
                    .setOnClickListener {
                        clearSearch()
                    }
            }

    /**
     * All observers use the view lifecycle owner, so they are removed when the view is destroyed
     * and attached again when it is recreated.
     */
    private fun observeViewModel(): ListExpandedViewModel =
        listViewModel
            .apply {
                getContainerLiveData()
                    .observe(
                        viewLifecycleOwner
                    ) {
                        applyTheme(
                            it?.themeColors
                        )
                    }
                dictionaryData
                    .observe(
                        viewLifecycleOwner
                    ) {
                        applyTranslation(
                            it
                        )
                    }
                loadingData
                    .observe(
                        viewLifecycleOwner
                    ) { isLoading ->
                        binding
                            .progressBarContainer
                            .visibility = if (isLoading) View.VISIBLE else View.GONE
                    }
                // The three filter streams all call updateFilterState. It ignores the emitted
                // value and reads the current count and filter availability from the view model.
                filterOptions
                    .observe(
                        viewLifecycleOwner
                    ) {
                        updateFilterState()
                    }
                filterValues
                    .observe(
                        viewLifecycleOwner
                    ) {
                        updateFilterState()
                    }
                filterState
                    .observe(
                        viewLifecycleOwner
                    ) {
                        updateFilterState()
                    }
            }

    private fun setupRecycler(): RecyclerView =
        binding
            .recyclerView
            .apply {
                layoutManager = LinearLayoutManager(context)
                // The adapter receives a snapshot of the dictionary value at creation time. It
                // also gets callbacks that load and track banner ads through the view model and a
                // row click that opens the user's profile. Ads are on for the exhibitor, attendee
                // and product layouts, compared ignoring case.
                adapter = ListExpandedAdapter(
                    listViewModel.dictionaryData.value,
                    isExhibitorList(),
                    hasAds(),
                    { adLocation: AdLocation -> listViewModel.loadBannerAd(adLocation) },
                    { bannerAd: BannerAdInfo -> listViewModel.trackBannerAd(bannerAd) },
                    { openUserProfile(it) })
                    .apply {
                        // The progress bar is visible while either refresh or append is Loading.
                        // For example, refresh NotLoading with append Loading keeps it visible,
                        // and prepend is not checked.
                        addLoadStateListener { loadState ->
                            binding.attendeeProgressBar
                                .visibility =
                                if (loadState
                                        .refresh ==
                                    LoadState
                                        .Loading ||
                                    loadState
                                        .append ==
                                    LoadState
                                        .Loading
                                ) {
                                    View
                                        .VISIBLE
                                } else {
                                    View
                                        .GONE
                                }
                        }
                    }
            }

    /**
     * Called once from onCreate. Both sheets report back through parentFragmentManager.
     */
    private fun registerListeners() {
        registerSortListener()
        registerFilterListener()
    }

    /**
     * Routes the bar's events. Clearing filters reloads with reset filters, while clearing or
     * cancelling the search only searches again. Typed text searches with that text, and the sort
     * and filter buttons open their sheets.
     */
    private fun setupSearchView(): SearchAndFilterView =
        binding
            .searchAndFilterView
            .apply {
                setFilterType(
                    SearchAndFilterView.FilterType.LISTS)
                setSearchAndFilterListener(object : SearchAndFilterView.SearchAndFilterListener {
                    override fun onSearchOpened() {
                        // no-op
                    }

                    override fun onFiltersCleared() {
                        reloadList()
                    }

                    override fun onSearchTextChanged(text: String?) {
                        searchItems(text)
                    }

                    override fun onSortClicked() {
                        showSortSheet()
                    }

                    override fun onSearchTextCleared() {
                        resetFilters()
                    }

                    override fun onSearchCancelled() {
                        resetFilters()
                    }

                    override fun onFilterClicked() {
                        showFilterSheet()
                    }
                })
            }

    private fun setupSearchField(): FragmentListExpandedNewBinding =
        binding
            .globalSearchField
            .let {
                // Typing searches once the text reaches three characters. For example, "ab" to
                // "abc" searches "abc" in onTextChanged, and "ab" to "a" searches "a" in
                // beforeTextChanged, where removeRange(1, 2) rebuilds the coming text. Going from
                // "abc" to "ab" searches in neither callback.
                it.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // When deleting text that is shorter than three characters, search with the remaining text
                        if (s != null && s.length < 3 && after < count) {
                            searchItems(s.removeRange(start, start + count).toString())
                        }
                    }
                    // The clear button is shown whenever the field holds any text, even when no
                    // search runs.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        s?.let {
                            if (it.length >= 3) {
                                searchItems(it.toString())
                            }
                            binding.clearSearchButton.visibility =
                                if (it.isNotEmpty()) View.VISIBLE else View.GONE
                        }
                    }
                    override fun afterTextChanged(s: Editable?) {
                        // No-op
                    }
                })
                // A focused field aligns its text to the start and shows the cancel button. An
                // unfocused field centers its text and hides the button.
                it.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    it.setGravity(
                        if (hasFocus) {
                            Gravity.START or Gravity.CENTER_VERTICAL
                        } else {
                            Gravity.CENTER
                        },
                    )
                    binding.cancelSearchButton.visibility =
                        if (hasFocus) View.VISIBLE else View.GONE
                }
                binding
            }

    /**
     * Called for each dictionary emission. Only the cancel button's label comes from the
     * translation.
     */
    private fun applyTranslation(translation: Translation): FragmentListExpandedNewBinding =
        binding
            .apply {
                cancelSearchButton
                    .text = translation.utilCancel
            }

    /**
     * This runs before any observer is attached, so updateFilterState first shows whatever count
     * the view model already holds.
     */
    private fun setupViews() {
        startPulseAnimation()
        setupRecycler()
        setupSearchView()
        setupSearchField()
        updateFilterState()
    }

    // Private helper methods
    private fun hasAds() =
        isExhibitorList() || layout.equals(
            "attendee_list",
            ignoreCase = true
        ) || layout.equals(
            "product_list",
            ignoreCase = true
        )

    /**
     * The sheet gets, under ARGS_IS_GROUP_SORTED, whether the view model considers url searchable.
     * Its answer comes back through registerSortListener.
     */
    private fun showSortSheet() {
        mainActivity
            .addFragment(
                ListSortFragment(), Bundle().apply {
                    putBoolean(
                        "ARGS_IS_GROUP_SORTED",
                        listViewModel.isSearchable(url)
                    )
                },
                ListSortFragment::class.java.name,
                "Bottom",
                "Bottom"
            )
    }

    /**
     * Reads the current values from the view model instead of an emitted value, so any observer or
     * setup step can call it.
     */
    private fun updateFilterState() {
        binding
            .searchAndFilterView
            .setFilterCountAndSort(
                listViewModel.getFilterCount(),
                listViewModel.getAvailableFilter()
            )
    }

    companion object
}
