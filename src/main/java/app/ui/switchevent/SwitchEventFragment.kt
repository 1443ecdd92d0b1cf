/*
 * Shows the containers a user can switch to, with a search box, translated labels and theme
 * colors, all driven by LiveData from SwitchEventViewModel. onViewCreated sets up the list, then
 * registers observers, then click listeners. Typing, the keyboard search action or the clear
 * button lead to searchContainers, which shows a loading state and subscribes to a fresh result
 * LiveData. Those results, like containerState, are rendered by showContainers. A selection made
 * in the adapter returns through onContainerChanged to the view model, and a later
 * switchStatusData emission pops the activity's back stack.
 */
package app.ui.switchevent

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentSwipeEventBinding
import app.ui.tint.StringUtils
import app.ui.tint.TextViewTypefaceHelper
import app.ui.tint.ViewUtils
import app.ui.tint.hideKeyboard
import app.ui.tint.setCursorColor
import app.ui.tint.tintRelativeCompoundDrawables
import com.zenredor.App
import com.zenredor.ui.main.MainFragmentActivity
import com.zenredor.ui.main.menu.more.switchevent.SwitchEventViewModel
import com.zenredor.database.entity.container.ContainerModel
import com.zenredor.database.entity.container.ThemeColors

class SwitchEventFragment : HiltFragment(), ContainerChangedListener {
    
    private lateinit var binding: FragmentSwipeEventBinding
    private val viewModel: SwitchEventViewModel by viewModels()
    /**
     * Created on first use and given this fragment, which implements ContainerChangedListener, so
     * the adapter can report a chosen container back through onContainerChanged.
     */
    private val adapter: ContainersAdapter by lazy { ContainersAdapter(this) }
    /**
     * Holds the LiveData of the latest search and its observer, so the next search can detach
     * them; both stay null until the first search runs.
     */
    private var searchResults: LiveData<out List<ContainerModel>>? = null
    private var searchObserver: Observer<List<ContainerModel>>? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSwipeEventBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager and adapter are attached before any observer registers, so list data
        // from containerState or a search always finds the adapter in place.
        setupViews()
        observeViewModel()
        setupClickListeners()
    }
    
    override fun onContainerChanged(container: ContainerModel) {
        viewModel.switchContainer(container)
    }
    
    private fun setupViews() {
        val latoRegular = App.getInstance().latoRegular
        TextViewTypefaceHelper.applyTypeface(
            latoRegular,
            binding.title,
            binding.searchEt
        )
        
        binding.communityOverlayJoinedLv.layoutManager = LinearLayoutManager(context)
        binding.communityOverlayJoinedLv.adapter = adapter
    }
    
    private fun observeViewModel() {
        viewModel.dictionaryData.observe(viewLifecycleOwner) { translation ->
            binding.title.text = translation.communitiesPopupJoined
            binding.searchEt.hint = StringUtils.toEditable(translation.communitiesPopupSearchBarPlaceholder)
            binding.dialogFragmentCommunityFilterNoSearchTv.text = translation.communitiesSearchNoneFound
            
            adapter.setTextOn(translation.communitiesCommunitiesSwipingButton)
            adapter.setTextOff(translation.communitiesCommunitiesSwipeButton)
        }
        
        viewModel.containerData.observe(viewLifecycleOwner) { container ->
            applyTheme(container?.themeColors)
        }
        
        viewModel.containerState.observe(viewLifecycleOwner) { containers ->
            showContainers(containers)
        }
        
        // The emitted value is ignored; any emission asks the activity to pop its back stack to
        // the entry tagged "SwitchEventFragment".
        viewModel.switchStatusData.observe(viewLifecycleOwner) {
            MainFragmentActivity.getInstance().popBackStackTo("SwitchEventFragment", true)
        }
        
        // Any emission shows the no-results layout; the list, progress bar and clear button are
        // left as they are.
        viewModel.switchStatusResult.observe(viewLifecycleOwner) {
            binding.dialogFragmentCommunityFilterNoSearchFl.visibility = View.VISIBLE
        }
        
        viewModel.userData.observe(viewLifecycleOwner) { user ->
            user?.containerId?.let {
                // The user's containerId is converted to Long for the adapter's selection; a null
                // user or null id leaves the current selection unchanged.
                adapter.setSelectedId(it.toLong())
            }
        }
        
        binding.searchEt.addTextChangedListener(object : TextWatcher {
            // Runs on every edit with the untrimmed text, unlike the keyboard search action, which
            // trims it; clearing the field therefore searches with an empty string.
            override fun afterTextChanged(s: Editable) {
                searchContainers(s.toString())
            }
            
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // onTextChanged fires before afterTextChanged. For example, typing "a" first shows
                // the button here, then searchContainers hides it while loading, and
                // showContainers shows it again once results arrive.
                binding.searchClearButton.visibility = if (TextUtils.isEmpty(s)) 
                    View.INVISIBLE else View.VISIBLE
            }
        })
    }
    
    private fun setupClickListeners() {
        binding.closeBtn.setOnClickListener {
            // Pops only the top back stack entry; nothing happens while fragmentManager is null.
            fragmentManager?.popBackStack()
        }
        
        binding.searchEt.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes the search action; any other action returns false so the
                // default handling still applies.
                view?.hideKeyboard()
                searchContainers(v.text.toString().trim())
                true
            } else {
                false
            }
        }
        
        binding.searchClearButton.setOnClickListener {
            // Clearing the text fires the TextWatcher, which starts a search for the empty string.
            binding.searchEt.text.clear()
        }
    }
    
    /**
     * Both branches stop the progress bar and show the clear button. A non-empty list shows the
     * RecyclerView and hands the items to the adapter; an empty list hides the RecyclerView and
     * shows the no-results layout instead.
     */
    private fun showContainers(containers: List<ContainerModel>): FragmentSwipeEventBinding {
        if (containers.isNotEmpty()) {
            binding.communityOverlaySearchPb.visibility = View.INVISIBLE
            binding.searchClearButton.visibility = View.VISIBLE
            binding.dialogFragmentCommunityFilterNoSearchFl.visibility = View.GONE
            binding.communityOverlayJoinedLv.visibility = View.VISIBLE
            adapter.setContainers(containers as ArrayList<ContainerModel>)
        } else {
            binding.communityOverlaySearchPb.visibility = View.INVISIBLE
            binding.searchClearButton.visibility = View.VISIBLE
            binding.dialogFragmentCommunityFilterNoSearchFl.visibility = View.VISIBLE
            binding.communityOverlayJoinedLv.visibility = View.GONE
        }
        return binding
    }
    
    /**
     * Receives null when the container or its themeColors are null, so every field reaches
     * parseColorOrDefault as null. Navigation colors style the toolbar, content colors the search
     * bar, main colors the list, and main and primary colors together go to the adapter.
     */
    private fun applyTheme(themeColors: ThemeColors?): FragmentSwipeEventBinding {
        binding.toolbarContainer.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors?.themeNavBgColor))
        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(themeColors?.themeNavTextIconColor), binding.toolbarCloseBtn)
        binding.title.setTextColor(StringUtils.parseColorOrDefault(themeColors?.themeNavTextIconColor))

        binding.searchContainer.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors?.themeContentBgColor))
        binding.searchEt.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors?.themeContentBgColor))
        binding.searchEt.tintRelativeCompoundDrawables(StringUtils.parseColorOrDefault(themeColors?.themeContentTextIconColor))
        binding.searchEt.setTextColor(StringUtils.parseColorOrDefault(themeColors?.themeContentTextIconColor))
        binding.searchEt.setCursorColor(StringUtils.parseColorOrDefault(themeColors?.themeContentTextIconColor))
        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(themeColors?.themeContentTextIconColor), binding.searchClearButtonBtn)

        binding.communityOverlayJoinedLv.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors?.themeMainBgColor))

        adapter.setColors(
            StringUtils.parseColorOrDefault(themeColors?.themeMainTextIconColor), StringUtils.parseColorOrDefault(themeColors?.themeMainBgColor),
            StringUtils.parseColorOrDefault(themeColors?.themePrimaryBgColor), StringUtils.parseColorOrDefault(themeColors?.themePrimaryTextColor)
        )
        return binding
    }
    
    private fun searchContainers(query: String): FragmentSwipeEventBinding {
        // Hides any earlier no-results message and shows the loading state until the new result
        // LiveData delivers a list.
        binding.dialogFragmentCommunityFilterNoSearchFl.visibility = View.GONE
        binding.communityOverlaySearchPb.visibility = View.VISIBLE
        binding.searchClearButton.visibility = View.INVISIBLE
        
        // Each call replaces the observer of the previous query with one on the LiveData returned
        // for this query, scoped to the view lifecycle. Its results are shown through the same
        // showContainers path as containerState.
        searchObserver?.let { searchResults?.removeObserver(it) }
        val results = viewModel.searchContainers(query)
        val observer = Observer<List<ContainerModel>> { containers ->
            showContainers(containers)
        }
        searchResults = results
        searchObserver = observer
        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed even if no
        // later search removes this observer.
        results.observe(viewLifecycleOwner, observer)
        
        return binding
    }
    
    companion object
}
