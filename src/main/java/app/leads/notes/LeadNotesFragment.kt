/*
 * Shows one profile's paged lead notes, a note input with mention suggestions and a star rating
 * for the lead score, all driven by ProfileLeadsViewModel and keyed on the profile id read from
 * the arguments. onViewCreated wires typefaces, the list, the LiveData observers, the input and
 * the mention watcher, and every observer is bound to viewLifecycleOwner, so it stops with the
 * view. User actions call view-model methods, and their results return through LiveData to refresh
 * the adapter, update the rating or show toasts. After a user rating change the rating bar stays
 * disabled until a lead-removed or error event re-enables it.
 */
package app.leads.notes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ProfileLeadsBinding
import app.ui.dialog.CustomAlertDialog
import app.ui.tint.StringUtils
import app.ui.tint.ToastUtils
import app.ui.tint.TypefaceExtensions
import app.ui.tint.ViewUtils
import app.ui.tint.hideKeyboard
import app.ui.tint.LiveDataExtensions
import app.ui.tint.setOnTextChangedListener
import app.ui.tint.showPopupMenu
import com.zenredor.App
import com.zenredor.database.entity.container.ThemeColors
import com.zenredor.database.entity.lead.Lead
import com.zenredor.ui.main.MainFragmentActivity
import com.zenredor.ui.main.profile.thing.leads.ProfileLeadsViewModel
import kotlin.math.ceil
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

class LeadNotesFragment : HiltBaseFragment() {
    /**
     * viewModels() scopes the view model to this fragment rather than its activity.
     */
    private val viewModel: ProfileLeadsViewModel by viewModels()
    /**
     * Read lazily on first use; requireArguments throws if no arguments were set, and getLong
     * yields 0 when the key is absent, so the fragment should be built with newInstance.
     */
    private val profileId: Long by lazy { requireArguments().getLong(ARG_PROFILE_ID) }

    /**
     * Lazy because requireContext only works once the fragment is attached; the three references
     * are the callbacks for name clicks, item menus and long presses.
     */
    private val leadsAdapter by lazy {
        LeadsAdapter(
            requireContext(),
            ::onUserNameClicked,
            ::onMenuOpened,
            ::textLongPressed
        )
    }
    /**
     * Null means no suggestion popup is open; it is cleared when the mention query ends so the
     * next query builds a fresh popup.
     */
    private var suggestionPopup: ListPopupWindow? = null
    /**
     * Picking a suggestion inserts its name into the note input; the member list is supplied from
     * leadsListLive.
     */
    private val mentionAdapter by lazy {
        MentionAdapter { mention ->
            MentionUtilsKt.insertMention(binding.inputNote, mention.name)
        }
    }
    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var binding: ProfileLeadsBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance; fragment results are delivered only while the
        // fragment is at least STARTED, by which point binding has been assigned.
        registerScoreResultListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ProfileLeadsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Runs on every switch to visible, so leads are reloaded and synced each time the page is
        // shown, not just the first time.
        if (menuVisible) {
            viewModel.apply {
                refreshLeads(profileId)
                syncTeamLead(profileId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays hidden until the pageData collector submits the first page and calls
        // showRecyclerView.
        showRecyclerViewHidden()
        setupTypefaces()
        setupRecyclerView()
        observeViewModel()
        setupInput()
        setupNoteSearch()
    }

    private fun setupTypefaces() {
        TypefaceExtensions.applyTypeface(
            App.instance.latoBold,
            binding.labelTitle, binding.buttonSend, binding.labelScore,
        )
        TypefaceExtensions.applyTypeface(
            App.instance.latoRegular,
            binding.inputNote
        )
    }

    private fun setupRecyclerView() = binding.recyclerView.apply {
        layoutManager = LinearLayoutManager(this@LeadNotesFragment.context)
        // The same adapter feeds the header and footer load-state adapters so their retry acts on
        // this list.
        adapter = leadsAdapter.withLoadStateHeaderAndFooter(
            RetryLoadStateAdapter(leadsAdapter),
            RetryLoadStateAdapter(leadsAdapter)
        )

        // Scroll to top when the list is refreshed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // For example Loading to NotLoading on a refresh scrolls once, while append-only
            // changes leave refresh unchanged and never scroll.
            leadsAdapter.loadStateFlow
                // Only emit when REFRESH LoadState changes.
                .distinctUntilChangedBy { it.refresh }
                // Only react to cases where REFRESH completes i.e., NotLoading.
                .filter { it.refresh is LoadState.NotLoading }
                .collect { binding.recyclerView.scrollToPosition(0) }
        }
    }

    private fun observeViewModel() = viewModel.apply {
        container.observe(viewLifecycleOwner) { container ->
            bindTheme(container?.themeColors)
        }
        dictionaryData.observe(viewLifecycleOwner) { dictionary ->
            binding.labelTitle.text = dictionary.mobileNotesHeader
            binding.inputNote.hint = dictionary.mobileNotesPlaceholder
            binding.buttonSend.text = dictionary.mobileNotesSaveButton

            binding.labelScore.text = dictionary.mobileLeadScoreHeader
            binding.scoreInfo.text = dictionary.mobileLeadScoreSubtitle
        }
        // Observed with the view lifecycle. Each Flow it emits starts another collector in the
        // view's lifecycleScope, which pauses while the view is below STARTED.
        pageData.observe(viewLifecycleOwner) { resultLiveData ->
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // submitData suspends until a newer PagingData is submitted, so this collector
                // keeps running for the life of that generation.
                resultLiveData?.collect { pagingData ->
                    leadsAdapter.submitData(pagingData)
                    showRecyclerView()
                }
            }
        }
        // Only the first save event for this view triggers a refresh.
        LiveDataExtensions.observeOnce(savedLive, viewLifecycleOwner) {
            leadsAdapter.refresh()
        }
        // Null member lists are ignored, leaving the previous suggestions in place.
        leadsListLive.observe(viewLifecycleOwner) { members ->
            members?.let {
                mentionAdapter.setMembers(it)
            }
        }
        // applyRating turns a null score into zero stars.
        leadScoreLive.observe(viewLifecycleOwner) { leadScore ->
            applyRating(leadScore)
        }
        // Reloads the list and re-enables the rating bar that was disabled when the user picked a
        // score.
        getLeadRemoved().observe(viewLifecycleOwner) {
            leadsAdapter.refresh()
            binding.ratingBar.isEnabled = true
        }
        scoreUpdatedLive.observe(viewLifecycleOwner) {
            activity?.let { activity ->
                ToastUtils.showToast(activity, dictionaryData.value?.mobileNotesDeleted ?: "")
            }
        }
        // Only the first error message for this view is shown; it also re-enables the rating bar.
        LiveDataExtensions.observeOnce(errorMessageLive, viewLifecycleOwner) { errorMessage ->
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
            binding.ratingBar.isEnabled = true
        }
        // Only non-null callback data triggers the existence check for this profile.
        appCallback.observe(viewLifecycleOwner) { appConnectCallbackData ->
            if (appConnectCallbackData != null) viewModel.verifyLeadExists(profileId)
        }
    }

    /**
     * Bind the container color theme to the views in this fragment.
     *
     * @param theme The container ColorTheme.
     */
    private fun bindTheme(theme: ThemeColors?) {
        // parseColorOrDefault handles a null theme field, so a null container or theme falls back
        // to default colours throughout.
        binding.root.setBackgroundColor(StringUtils.parseColorOrDefault(theme?.themeContentBgColor))
        binding.leadsContainer.setBackgroundColor(StringUtils.parseColorOrDefault(theme?.themeContentBgColor))

        ViewUtils.setTextColor(
            StringUtils.parseColorOrDefault(theme?.themeMainTextIconColor),
            binding.labelScore, binding.scoreInfo, binding.labelTitle
        )

        binding.inputNote.apply {
            setTextColor(StringUtils.parseColorOrDefault(theme?.themeMainTextIconColor))
            setHintTextColor(StringUtils.parseColorOrDefault(theme?.themeMainTextIconColor))
        }

        ViewUtils.setBackgroundColor(
            StringUtils.parseColorOrDefault(theme?.themeMainTextIconColor),
            binding.ratingLineSeparator
        )

        ViewUtils.setEditTextBackgroundTint(
            StringUtils.parseColorOrDefault(theme?.themeMainBgColor),
            binding.inputNote
        )

        // The adapter gets the text, main background and primary background colours in that order
        // to style its rows.
        leadsAdapter.updateStyle(
            StringUtils.parseColorOrDefault(theme?.themeMainTextIconColor),
            StringUtils.parseColorOrDefault(theme?.themeMainBgColor),
            StringUtils.parseColorOrDefault(theme?.themePrimaryBgColor)
        )
    }

    private fun setupInput() = binding.apply {
        // Restore draft
        inputNote.setText(viewModel.getDraft() ?: "")
        updateSendButtonState()

        // Every edit saves the draft and re-evaluates whether send is allowed.
        inputNote.setOnTextChangedListener {
            viewModel.setDraft(it.text.toString())
            updateSendButtonState()
        }

        inputNote.setOnFocusChangeListener { _, hasFocus ->
            buttonSend.isVisible = hasFocus
            updateSendButtonState()
        }

        buttonSend.setOnClickListener {
            // Read before clearing; setText("") then fires the text listener, which saves an empty
            // draft and disables the button.
            val note = inputNote.text.toString()
            inputNote.setText("")
            inputNote.hideKeyboard()
            inputNote.clearFocus()

            viewModel.saveLeadNote(profileId, note)
        }

        ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                // Rounds partial stars up, e.g. 3.5 becomes 4.0, so only whole scores are sent.
                val ceiledRating = ceil(rating)
                binding.ratingBar.isEnabled = false
                context?.let { ToastUtils.hideSoftKeyboard(it) }
                binding.ratingBar.rating = ceiledRating
                viewModel.updateLeadScore(ceiledRating, profileId)
            }
        }
    }

    private fun setupNoteSearch() {
        // The watcher passes the current mention query, or null once there is no active mention.
        MentionUtilsKt.addMentionWatcher(binding.inputNote) {
            synchronized(this@LeadNotesFragment) {
                // Narrows the suggestions on every query change, whether or not the popup is open.
                mentionAdapter.filter.filter(it)

                if (it == null) {
                    suggestionPopup?.dismiss()
                    suggestionPopup = null
                } else if (suggestionPopup?.isShowing != true) {
                    // The popup is built only while the activity is neither finishing nor
                    // destroyed; runCatching swallows any failure from creating or showing it.
                    activity?.takeIf { activity ->
                        !activity.isFinishing && !activity.isDestroyed && activity.applicationContext != null
                    }?.let { activity ->
                        runCatching {
                            // Create a new popup each time
                            suggestionPopup = ListPopupWindow(activity.applicationContext).apply {
                                setAdapter(mentionAdapter)
                                anchorView = binding.inputNote
                            }
                            suggestionPopup?.show()
                        }
                    }
                }
            }
        }
    }

    private fun onMenuOpened(view: View, lead: Lead) {
        // Without loaded dictionary strings no menu is shown, since every label comes from them.
        val dictionary = viewModel.dictionaryData.value ?: return
        view.showPopupMenu(
            Pair(
                first = dictionary.mobileNotesDeleteButton,
                second = {
                    context?.let {
                        with(CustomAlertDialog.Builder(it)) {
                            setTitle(dictionary.mobileNotesDeleteButton)
                            setMessage(dictionary.mobileNotesDeleteModal)
                            // The confirmation's left button calls saveLead with this profile and
                            // the chosen lead.
                            setLeftButton(dictionary.utilOk) {
                                viewModel.saveLead(profileId, lead)
                            }
                            // Dialog colours come from the current container theme, each falling
                            // back to a default when missing.
                            createAndShow(
                                StringUtils.parseColorOrDefault(viewModel.container.value?.themeColors?.themeMainBgColor),
                                StringUtils.parseColorOrDefault(viewModel.container.value?.themeColors?.themeMainTextIconColor),
                                StringUtils.parseColorOrDefault(viewModel.container.value?.themeColors?.themePrimaryBgColor),
                            )
                        }
                    }
                    true
                }
            )
        )
    }

    private fun onUserNameClicked(lead: Lead) {
        // Opens the profile sheet for the lead's id.
        MainFragmentActivity.showProfileSheet(lead.id)
    }

    private fun showRecyclerView() = binding.recyclerView.apply { visibility = View.VISIBLE }

    private fun showRecyclerViewHidden() = binding.recyclerView.apply { visibility = View.GONE }

    private fun applyRating(score: Int?) =
        binding.ratingBar.apply { rating = score?.toFloat() ?: 0F }

    private fun textLongPressed(string: String) {
        context?.let { ToastUtils.copyToClipboard(it, string) }
        activity?.let { activity ->
            ToastUtils.showToast(activity, viewModel.dictionaryData.value?.mobileNotesCopy)
        }
    }

    private fun updateSendButtonState() = binding.buttonSend.apply {
        // Whitespace-only text counts as blank and keeps send disabled.
        isEnabled = !binding.inputNote.text.isNullOrBlank()
    }

    /**
     * Sets the rating from an integer score delivered under this request key; the keys must match
     * those used by the sender.
     */
    private fun registerScoreResultListener() = setFragmentResultListener(
        "THING_MAIN_LEAD_SCORE_REQUEST_KEY"
    ) { _, bundle ->
        binding.ratingBar.rating = bundle.getInt("THING_MAIN_LEAD_SCORE_BUNDLE_KEY").toFloat()
    }

    companion object {
        private const val ARG_PROFILE_ID = "profile_id"

        /**
         * Stores the profile id in the arguments, where profileId reads it.
         */
        fun newInstance(profileId: Long) = LeadNotesFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_PROFILE_ID, profileId)
            }
        }
    }
}
