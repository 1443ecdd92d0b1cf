/*
 * Shows one profile screen for a user id taken from the fragment arguments, and lets the viewer
 * act on the connection to that user. onViewCreated resets every optional row to hidden, wires the
 * click listeners and registers observers on ThingMainViewModel, then asks the view model to load
 * the data. Each LiveData observer routes its value to a bind or show helper, so the screen fills
 * in piece by piece as results arrive. User actions (skip, interested, intro message, undo, flag,
 * block, remove, meet) go back to the view model, and their results come back through the same
 * observers. Changes are reported to other screens as fragment results.
 */
package app.obnorel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import at.intros.api.models.Connection
import at.intros.api.models.ConnectionStatus
import at.intros.api.models.IxleBex
import at.intros.api.models.User
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenredor.App
import com.zenredor.ui.main.MainFragmentActivity
import com.zenredor.ui.main.profile.thing.ThingMainViewModel
import com.zenredor.ui.uicomponents.GripCustomLinearLayout
import app.connections.ConnectionUpdate
import com.zenredor.database.entity.container.ThemeColors
import app.ui.binding.ImageFullscreenBinding
import app.ui.binding.IntroMessageBottomSheetDialogBinding
import app.ui.binding.ThingMainBinding
import app.ui.binding.ThingMainViewBinding
import app.ui.binding.ThingMoreDropdownBinding
import app.ui.dialog.CustomAlertDialog
import app.image.ImageLoader
import app.image.ImageScale
import app.meeting.picker.CreateMeetingFragment
import app.meetings.ui.DetailPagerAdapter
import app.ui.base2.Refreshable
import app.swipe.SwipeMatchDialog
import app.ui.tint.ColorUtils
import app.ui.tint.DimenUtils
import utils.LiveDataUtils
import utils.PopupUtils
import app.ui.tint.StringUtils
import app.ui.tint.TextViewTypefaceHelper
import app.ui.tint.ToastUtils
import app.ui.tint.ViewUtils
import java.io.Serializable
import kotlin.properties.Delegates

/**
 * Screen for one user's profile; implements Refreshable so a host can trigger refresh() to record
 * another view.
 */
class ThingMainFragment : ObnoRelBaseFragment(), Refreshable {

    // region Binding

    private lateinit var binding: ThingMainBinding

    // endregion

    // region State

    private val viewModel: ThingMainViewModel by viewModels()
    /**
     * Starts at -1 but onCreate always overwrites it. It is null only when the fragment has no
     * arguments; a Bundle without USER_ID gives 0 from getLong instead of null.
     */
    private var userId: Long? = -1
    /**
     * Lazy, so the argument is read on first use. It is false when the argument or the whole
     * bundle is missing. When true, it hides the meet button and the swipe buttons, and it is
     * passed with every skip or interested call.
     */
    private val artificialMatch: Boolean by lazy {
        arguments?.getBoolean("BUNDLE_ARTIFICIAL_MATCH") ?: false
    }

    companion object {
        /**
         * Kept in the companion object, so every instance shares it and the most recently created
         * fragment's OPEN_NOTES value wins. setupPager reads this instance's own openNotesInitial
         * instead.
         */
        private var openNotes = false

        /**
         * Lets other classes read the shared flag without holding a fragment instance; it reflects
         * whichever instance ran onCreate last.
         */
        fun isOpenNotes(): Boolean {
            return openNotes
        }

        /**
         * Each null argument is left out of the bundle, so the reader's default applies: false for
         * both flags. A missing USER_ID is read as 0 when the bundle exists.
         */
        fun newInstance(
            userId: Long?,
            openNotes: Boolean?,
            artificialMatch: Boolean?
        ) = ThingMainFragment().apply {
            arguments = Bundle().apply {
                userId?.let { putLong("USER_ID", it) }
                openNotes?.let { putBoolean("OPEN_NOTES", it) }
                artificialMatch?.let { putBoolean("BUNDLE_ARTIFICIAL_MATCH", it) }
            }
        }
    }

    /**
     * Delegates.notNull makes any read before onCreate throw IllegalStateException; setupPager
     * reads it only after onCreate has set it.
     */
    private var openNotesInitial: Boolean by Delegates.notNull()

    // endregion

    // region View lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is set by newInstance before the fragment is attached, so it is available
        // here.
        userId = arguments?.getLong("USER_ID")
        openNotesInitial = arguments?.getBoolean("OPEN_NOTES") ?: false
        // Copies this instance's value into the shared companion flag that isOpenNotes() returns.
        openNotes = openNotesInitial
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToParent false; the fragment machinery adds the returned root to the
        // container.
        binding = ThingMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters. setupViews first hides every optional container. Observers are
        // registered next, so the first results bind onto views that were already reset. Only then
        // is the load started.
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupClickListeners()
        observeViewModel()
        // If userId is null nothing is requested and the screen stays in its hidden state.
        userId?.let { viewModel.loadThingData(it) }
    }

    // endregion

    // region Setup

    private fun setupViews() {
        // hideAllContainers must run before any bind call, because the bind helpers only set GONE
        // for empty values and expect the rest to start hidden.
        configureToolbar()
        hideAllContainers()
        setupPager()
    }

    private fun configureToolbar() {
        val toolbar = binding.toolbarContainer.toolbar
        // Reuses the existing params when they are already CollapsingToolbarLayout params;
        // otherwise it wraps the current ones so width and height are kept.
        val params = toolbar.layoutParams as? CollapsingToolbarLayout.LayoutParams
            ?: CollapsingToolbarLayout.LayoutParams(toolbar.layoutParams)
        // Pin mode keeps the toolbar fixed on screen while the collapsing layout scrolls away
        // beneath it.
        params.collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
        toolbar.layoutParams = params
        // Needed so the changed layout params take effect on the next layout pass.
        toolbar.requestLayout()
    }

    // endregion

    // region View observers

    private fun observeViewModel() {
        // A theme may arrive after other data, so colors are applied whenever the container model
        // changes; a null model passes a null theme through to parseColorOrDefault.
        viewModel.containerLive.observe(viewLifecycleOwner) { model ->
            applyThemeColors(model?.themeColors)
        }
        // The user payload drives most of the header and also starts the lead status load inside
        // bindUser.
        viewModel.userLive.observe(viewLifecycleOwner) { user ->
            bindUser(user)
        }
        // Receives the lead result requested by bindUser through loadHybridStatus.
        viewModel.hybridStatusLive.observe(viewLifecycleOwner) { leadStatus ->
            bindLeadStatus(leadStatus)
        }
        // Ignored unless it carries connection data. When it does, the buttons, the contact rows
        // and the connection-changed result are all updated from one emission.
        viewModel.contactLive.observe(viewLifecycleOwner) { connection ->
            val connectionData = connection?.connection
            if (connectionData != null) {
                bindConnection(connectionData, connection.canSwipe, connection.isUser)
                bindContactInfo(connection)
                notifyConnectionChanged()
            }
        }
        // This source carries only the Connection, so the swipe permission and the isUser flag are
        // taken from the user already loaded; isUser defaults to false if no user has arrived yet.
        viewModel.connectionLive.observe(viewLifecycleOwner) { connection ->
            val user = viewModel.userLive.value
            bindConnection(connection, user?.isCanSwipe, viewModel.userLive.value?.isUser ?: false)
        }
        // Only a true value opens the match screen; false emissions are ignored.
        viewModel.interestedLive.observe(viewLifecycleOwner) { matched ->
            if (matched) {
                openSwipeMatch()
            }
        }
        viewModel.skipLive.observe(viewLifecycleOwner) {
            notifyConnectionChanged()
        }
        // The meet button only calls loadPendingMeetings. This observer and the limit observer
        // below handle the outcome.
        viewModel.pendingMeetingsReachedLive.observe(viewLifecycleOwner) {
            openCreateMeeting()
        }
        viewModel.pendingMeetingsLimitLive.observe(viewLifecycleOwner) { limit ->
            showPendingMeetingLimit(limit)
        }
        // This is the root-level progress view, which sits next to the skip and interested
        // buttons.
        viewModel.loadingLive.observe(viewLifecycleOwner) { loading ->
            binding.skipInterestedProgress.visibility = if (loading) View.VISIBLE else View.GONE
        }
        viewModel.connectionRemoved.observe(viewLifecycleOwner) {
            notifyConnectionChanged()
        }
        // The score is forwarded as a fragment result; this fragment does not display it.
        viewModel.scoreLive.observe(viewLifecycleOwner) { score ->
            sendLeadScoreResult(score)
        }
        // On a failed lead-status load the whole screen goes back to its hidden state.
        viewModel.hybridErrorLive.observe(viewLifecycleOwner) {
            showLoadError()
        }
        viewModel.errorLive.observe(viewLifecycleOwner) { message ->
            showToast(message)
        }
        // Contact info failed, so email and phone are hidden while the rest of the profile stays
        // shown.
        viewModel.contactErrorLive.observe(viewLifecycleOwner) {
            hideOptionalRows()
        }
        // Connection failed, so only the root action bar is hidden.
        viewModel.connectionErrorLive.observe(viewLifecycleOwner) {
            hideActionButton()
        }
    }

    /**
     * Fills the header from the user. The text helpers hide their row when the value is null or
     * blank.
     */
    private fun bindUser(user: User) {
        // Started here because the lead status depends on the user; the result returns through
        // hybridStatusLive.
        viewModel.loadHybridStatus(user)
        bindProfilePicture(user)
        bindPromotedLabel(user.isPromoted)
        bindName(user.name)
        bindHeadline(user.headline)
        bindLocation(user.location)
        bindTypeKey(user.typeKeyTranslation)
        bindMeetButton(user)
        bindMeetingLocation(user)
        // These are the nested containers inside thingMainViewContainer. They differ from the
        // root-level containers that updateButtonVisibility controls.
        binding.thingMainViewContainer.actionButtonsContainer.visibility = View.VISIBLE
        binding.thingMainViewContainer.buttonsTopSeparator.visibility = View.VISIBLE
        binding.thingMainViewContainer.skipInterestedContainer.visibility = View.GONE
    }

    /**
     * Returns without touching anything when there is no contact info or it is not shared. The
     * email and phone rows then stay hidden from hideAllContainers.
     */
    private fun bindContactInfo(connection: ConnectionUpdate) {
        val contactInfo = connection.contactInfo ?: return
        // Contact data is shown when public, or to connected users when shared with connections only
        val shared = when (contactInfo.ixleBex) {
            IxleBex.PUBLIC -> true
            // For example, a CONNECTIONS_ONLY contact whose connection status is INTERESTED is not
            // shared, so neither row is bound.
            IxleBex.CONNECTIONS_ONLY -> connection.connection?.status == ConnectionStatus.CONNECTED
            else -> false
        }
        if (!shared) {
            return
        }
        bindEmail(contactInfo.email)
        bindPhone(contactInfo.phoneNumber)
    }

    // endregion

    // region Binding helpers

    private fun bindName(name: String?): TextView {
        val view = binding.thingMainViewContainer.nameText
        takeIf { !name.isNullOrBlank() }
            ?.let {
                view.text = name
                // The name also becomes the collapsing toolbar's title.
                binding.toolbarContainer.root.title = name
            }
            ?: run {
                view.visibility = View.GONE
            }
        return view
    }

    private fun bindHeadline(headline: String?): TextView {
        val view = binding.thingMainViewContainer.headlineText
        takeIf { !headline.isNullOrBlank() }
            ?.let {
                view.text = headline
            }
            ?: run {
                view.visibility = View.GONE
            }
        return view
    }

    private fun bindLocation(location: String?): TextView {
        val view = binding.thingMainViewContainer.locationText
        takeIf { !location.isNullOrBlank() }
            ?.let {
                view.text = location
            }
            ?: run {
                view.visibility = View.GONE
            }
        return view
    }

    private fun bindTypeKey(typeKeyTranslation: String?): TextView {
        val view = binding.thingMainViewContainer.typeKeyText
        takeIf { !typeKeyTranslation.isNullOrBlank() }
            ?.let {
                view.text = typeKeyTranslation
            }
            ?: run {
                view.visibility = View.GONE
            }
        return view
    }

    /**
     * When promoted, the text comes from the current translation and may be null if translations
     * are not loaded yet.
     */
    private fun bindPromotedLabel(isPromoted: Boolean): TextView {
        val view = binding.thingMainViewContainer.promotedLabel
        if (isPromoted) {
            view.text = viewModel.translation.value?.promotedThingLabel
        } else {
            view.visibility = View.GONE
        }
        return view
    }

    /**
     * Loads the picture as an 89 dp circle into the header image and wires a tap to open the
     * overlay; returns the nested binding.
     */
    private fun bindProfilePicture(user: User): ThingMainViewBinding = with(binding.thingMainViewContainer) {
        ImageLoader.loadImage(
            imgProfilePicture,
            user.pictureUrl,
            user.name,
            DimenUtils.dpToPx(89),
            -1,
            ColorUtils.getTranslucentThemeColor(),
            ImageScale.CIRCLE,
            true,
        )
        imgProfilePicture.setOnClickListener { showFullscreenPicture(user) }
        this
    }

    /**
     * Makes the full-image overlay visible and loads the same picture into it with the same
     * parameters. A tap on the overlay root hides it again, as set in setupClickListeners.
     */
    private fun showFullscreenPicture(user: User): ImageFullscreenBinding {
        with(binding.fullImageOverlay) {
            root.visibility = View.VISIBLE
            ImageLoader.loadImage(
                imageFullscreen,
                user.pictureUrl,
                user.name,
                DimenUtils.dpToPx(89),
                -1,
                ColorUtils.getTranslucentThemeColor(),
                ImageScale.CIRCLE,
                true,
            )
            return this
        }
    }

    /**
     * A connection with a null status changes nothing, so the buttons keep their previous state.
     */
    private fun bindConnection(
        connection: Connection,
        canSwipe: Boolean?,
        isUser: Boolean,
    ) {
        val status = connection.status ?: return
        bindChatButton(status, isUser)
        updateMoreButtonVisibility(status)
        bindConnectionButton(status, canSwipe)
        // Shows the root-level action bar, which hideAllContainers and hideActionButton hide.
        binding.actionButtonsContainer.visibility = View.VISIBLE
    }

    /**
     * The chat button is visible only when the user is a user, the view model allows profile
     * editing and the status is CONNECTED. Its text and click action are set for every status.
     */
    private fun bindChatButton(status: ConnectionStatus, isUser: Boolean): ThingMainViewBinding = with(binding.thingMainViewContainer) {
        chatButton.visibility = if (isUser && viewModel.canEditProfile && status == ConnectionStatus.CONNECTED) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (status == ConnectionStatus.CONNECTED) {
            chatText.text = viewModel.translation.value?.utilChat
            chatButton.setOnClickListener {
                // Opens the chat for this user id; the click does nothing if userId is null.
                MainFragmentActivity.getInstance().openChat(userId ?: return@setOnClickListener, false)
            }
        } else {
            chatText.text = viewModel.translation.value?.sendIntroMessageButton
            // For statuses other than CONNECTED the button opens the intro-message bottom sheet
            // instead.
            chatButton.setOnClickListener { showSwipeMessageSheet() }
        }
        this
    }

    /**
     * Visible only for CONNECTED. It is hidden when a loaded user has isUser false, and stays
     * visible while no user has loaded yet.
     */
    private fun updateMoreButtonVisibility(status: ConnectionStatus): ThingMainViewBinding = with(binding.thingMainViewContainer) {
        moreButton.visibility = if (status == ConnectionStatus.CONNECTED) {
            val user = viewModel.userLive.value
            if (user != null && !user.isUser) View.GONE else View.VISIBLE
        } else {
            View.GONE
        }
        this
    }

    /**
     * Shown only when this is not an artificial match and the user is both a user and able to
     * meet.
     */
    private fun bindMeetButton(user: User): GripCustomLinearLayout = with(binding.thingMainViewContainer) {
        if (!artificialMatch && user.isUser && user.isCanMeet) {
            meetText.text = viewModel.translation.value?.matchMutualRequestButton
            meetButton.visibility = View.VISIBLE
        } else {
            meetButton.visibility = View.GONE
        }
        meetButton
    }

    /**
     * The block shows only for a non-blank default meeting location.
     */
    private fun bindMeetingLocation(user: User): ThingMainViewBinding = with(binding.thingMainViewContainer) {
        user.defaultMeetingLocation?.takeIf { !it.isBlank() }
            ?.let { location ->
                meetingLocationLabel.text = viewModel.translation.value?.findMeAt
                meetingLocationText.text = location
                // URLUtil.isNetworkUrl accepts only http and https URLs, so the link icon appears
                // only when the external id is such a URL; openMeetingLocation applies the same
                // check.
                meetingLocationLink.visibility = if (URLUtil.isNetworkUrl(user.defaultMeetingLocationExternalLocationId)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                meetingLocationContainer.visibility = View.VISIBLE
            }
            ?: run {
                meetingLocationContainer.visibility = View.GONE
            }
        this
    }

    /**
     * The pair is untyped. The container is shown only when first is exactly true; second is used
     * as the label if it is a String and becomes null text otherwise.
     */
    private fun bindLeadStatus(result: Pair<*, *>) {
        // Skipped when no user is loaded yet or the user cannot meet. In that case the lead
        // container keeps its current visibility, which is GONE after hideAllContainers.
        val user = viewModel.userLive.value ?: return
        if (!user.isCanMeet) return
        if (result.first == true) {
            binding.thingMainViewContainer.leadText.text = result.second as? String
            binding.thingMainViewContainer.leadContainer.visibility = View.VISIBLE
        } else {
            binding.thingMainViewContainer.leadContainer.visibility = View.GONE
        }
    }

    /**
     * Shows the email row only for a non-blank value; the row can then be tapped to copy the text.
     */
    private fun bindEmail(email: String?): ThingMainViewBinding = with(binding.thingMainViewContainer) {
        takeIf { !email.isNullOrBlank() }
            ?.let {
                emailText.text = email
                emailContainer.visibility = View.VISIBLE
            }
            ?: run {
                emailContainer.visibility = View.GONE
            }
        this
    }

    private fun bindPhone(phone: String?): ThingMainViewBinding = with(binding.thingMainViewContainer) {
        takeIf { !phone.isNullOrBlank() }
            ?.let {
                phoneText.text = phone
                phoneContainer.visibility = View.VISIBLE
            }
            ?: run {
                phoneContainer.visibility = View.GONE
            }
        this
    }

    /**
     * Sets the label, then the visibility, and rebinds the click to the given status. Each later
     * call replaces the listener, so the undo dialog always uses the latest status.
     */
    private fun bindConnectionButton(status: ConnectionStatus, canSwipe: Boolean?): Button = with(binding) {
        setConnectionButtonText(status)
        // Swipe buttons are disabled for artificial matches by passing enabled false.
        updateButtonVisibility(status, canSwipe, !artificialMatch)
        btnConnectionStatus.setOnClickListener {
            showUnswipeDialog(status)
        }
        btnConnectionStatus
    }

    /**
     * Does nothing when translations are not loaded yet. For NONE it labels the skip and
     * interested buttons instead of the status button. Statuses that have no branch leave the text
     * unchanged.
     */
    private fun setConnectionButtonText(status: ConnectionStatus): Button = with(binding.btnConnectionStatus) {
        viewModel.translation.value?.let { translation ->
            when (status) {
                ConnectionStatus.INTERESTED -> {
                    text = translation.interestShownLabelMobile
                }

                ConnectionStatus.SKIPPED -> {
                    text = translation.connectionStatusSkipped
                }

                ConnectionStatus.CONNECTED -> {
                    text = translation.utilConnected
                }

                ConnectionStatus.NONE -> {
                    binding.btnSkip.text = translation.skip
                    binding.btnInterested.text = translation.showInterest
                }

                else -> {}
            }
        }
        this
    }

    /**
     * Updates the button visibility based on the available data
     */
    private fun updateButtonVisibility(status: ConnectionStatus, canSwipe: Boolean?, enabled: Boolean): ThingMainBinding = with(binding) {
        // Exactly one of the two root controls shows when canSwipe is true and enabled holds. For
        // example, canSwipe true with status INTERESTED shows the status button, while status NONE
        // shows the skip and interested pair. canSwipe false or null hides both.
        btnConnectionStatus.visibility = if (canSwipe == true && status != ConnectionStatus.NONE && enabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
        skipInterestedContainer.visibility = if (canSwipe == true && status == ConnectionStatus.NONE && enabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
        this@with
    }

    // endregion

    // region Click listeners

    private fun setupClickListeners() {
        with(binding) {
            // A tap anywhere on the full-image overlay closes it.
            fullImageOverlay.root.setOnClickListener { fullImageOverlay.root.visibility = View.GONE }
            with(thingMainViewContainer) {
                meetButton.setOnClickListener {
                    openMeetingDetailsOrDialog()
                }
                moreButton.setOnClickListener {
                    // Reads the status when tapped, not when bound, so the menu reflects the
                    // latest contact payload.
                    val status = viewModel.contactLive.value?.connection?.status
                    showMoreMenu(status)
                }
                phoneContainer.setOnClickListener {
                    // Copies whatever the row currently shows, so the row must have been bound by
                    // bindPhone first.
                    copyToClipboard(phoneText.text.toString())
                }
                emailContainer.setOnClickListener {
                    copyToClipboard(emailText.text.toString())
                }
                meetingLocationContainer.setOnClickListener {
                    openMeetingLocation()
                }
            }

            toolbarContainer.backButton.setOnClickListener {
                // Goes back through the hosting activity singleton rather than this fragment's own
                // manager.
                MainFragmentActivity.getInstance().popBackStackSafely()
            }

            // The literal answers "yes" and "no" are the values submitConnectionStatus maps to
            // INTERESTED and SKIPPED.
            btnInterested.setOnClickListener { submitConnectionStatus("yes", artificialMatch) }
            btnSkip.setOnClickListener { submitConnectionStatus("no", artificialMatch) }
        }
    }

    // endregion

    // region Actions

    private fun openMeetingLocation() {
        // Each guard returns silently: no user, no location text, a non-http external id, or a
        // host that is not MainFragmentActivity.
        val user = viewModel.userLive.value ?: return
        val location = user.defaultMeetingLocation ?: return
        if (!URLUtil.isNetworkUrl(user.defaultMeetingLocationExternalLocationId)) return
        val activity = activity as? MainFragmentActivity ?: return
        // Passes the external URL together with the location text as the title.
        activity.openWebViewOrDetail(user.defaultMeetingLocationExternalLocationId, location, "TAG")
    }

    private fun copyToClipboard(text: String) {
        // If the service lookup fails or the fragment is detached, the copy is skipped; without an
        // activity no toast is shown either.
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText("text", text))
        val activity = activity ?: return
        // String.format with "%s" passes the text through unchanged; an empty string is used when
        // no translation is loaded.
        ToastUtils.show(
            activity,
            String.format("%s", viewModel.translation.value?.copiedToClipboard ?: ""),
            1,
            false,
        )
    }

    /**
     * Builds a new sheet on every tap. Its colors come from the current theme, and
     * parseColorOrDefault handles a missing theme.
     */
    private fun showSwipeMessageSheet() {
        val ctx = context ?: return
        val sheet = BottomSheetDialog(ctx)
        // Inflated with the sheet's own context so the views pick up the dialog's theme.
        val sheetBinding = IntroMessageBottomSheetDialogBinding.inflate(LayoutInflater.from(sheet.context))
        val accent = StringUtils.parseColorOrDefault(viewModel.containerLive.value?.themeColors?.themePrimaryBgColor)
        val primary = StringUtils.parseColorOrDefault(viewModel.containerLive.value?.themeColors?.themePrimaryTextColor)
        bindSwipeSheet(sheetBinding, sheet, accent, primary)
        // The content is styled and wired before setContentView and show, so the sheet appears
        // fully bound.
        sheet.setContentView(sheetBinding.root)
        sheet.show()
    }

    private fun bindSwipeSheet(
        sheetBinding: IntroMessageBottomSheetDialogBinding,
        sheet: BottomSheetDialog,
        accent: Int,
        primary: Int,
    ) {
        styleSwipeSheet(sheetBinding, accent, primary)
        bindSwipeSheetTexts(sheetBinding)
        bindSwipeSheetClicks(sheetBinding, sheet)
    }

    private fun bindSwipeSheetTexts(sheetBinding: IntroMessageBottomSheetDialogBinding) {
        sheetBinding.title.text = viewModel.translation.value?.swipeMessageTitle
        sheetBinding.messageField.hint = viewModel.translation.value?.swipeMessagePlaceholder
        sheetBinding.interestedButton.text = viewModel.translation.value?.sendIntroMessageButton
        sheetBinding.cancelButton.text = viewModel.translation.value?.utilCancel
    }

    private fun bindSwipeSheetClicks(
        sheetBinding: IntroMessageBottomSheetDialogBinding,
        sheet: BottomSheetDialog,
    ) {
        sheetBinding.closeButton.setOnClickListener { sheet.dismiss() }
        sheetBinding.cancelButton.setOnClickListener { sheet.dismiss() }
        // Sends the typed message as an interested answer and closes the sheet. With a null userId
        // nothing is sent, but the sheet still closes.
        sheetBinding.interestedButton.setOnClickListener {
            userId?.let { viewModel.answerInterestedWithMessage(it, artificialMatch, sheetBinding.messageField.text.toString()) }
            sheet.dismiss()
        }
        sheetBinding.messageField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Updates the character counter on each edit; a null sequence counts as 0.
                sheetBinding.currentCharacterLength.text = (s?.length ?: 0).toString()
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    private fun styleSwipeSheet(
        sheetBinding: IntroMessageBottomSheetDialogBinding,
        accent: Int,
        primary: Int,
    ) = with(sheetBinding) {
        // Bold face for the title and both buttons, regular for the input field.
        TextViewTypefaceHelper.applyTypeface(App.instance.latoBold, title, interestedButton, cancelButton)
        TextViewTypefaceHelper.applyTypeface(App.instance.latoRegular, messageField)
        // The send button is filled with the accent color. The cancel button only uses the accent
        // as tint and text color.
        ViewUtils.setButtonBackground(accent, interestedButton)
        ViewUtils.setButtonTextColor(primary, interestedButton)
        ViewUtils.setButtonTint(accent, cancelButton)
        ViewUtils.setButtonTextColor(accent, cancelButton)
    }

    /**
     * Sends the answer to the view model, then rebinds the buttons at once from the expected
     * status instead of waiting for connectionLive.
     */
    private fun submitConnectionStatus(status: String, artificial: Boolean) {
        val id = userId ?: return
        viewModel.skipInterested(id, status, artificial)
        // "yes" maps to INTERESTED, "no" to SKIPPED, and any other string to NONE, which would
        // bring the skip and interested pair back.
        val connectionStatus = when (status) {
            "yes" -> ConnectionStatus.INTERESTED
            "no" -> ConnectionStatus.SKIPPED
            else -> ConnectionStatus.NONE
        }
        // Swipe permission comes from the loaded user; if none is loaded it is null and both root
        // controls are hidden.
        bindConnectionButton(connectionStatus, viewModel.userLive.value?.isCanSwipe)
    }

    /**
     * Called from the undo dialog with "no" for a skip and "yes" otherwise; does nothing when
     * userId is null.
     */
    private fun undoSwipe(answer: String) {
        val id = userId ?: return
        viewModel.removeSkipInterested(id, answer)
    }

    private fun openCreateMeeting() {
        val fragment = CreateMeetingFragment()
        val bundle = Bundle()
        // The user is passed as Serializable; a null user is stored as null under the "user" key.
        bundle.putSerializable("user", viewModel.userLive.value as Serializable?)
        bundle.putBoolean("reschedule", false)
        fragment.arguments = bundle
        MainFragmentActivity.getInstance().addFragment(
            fragment,
            fragment.arguments,
            CreateMeetingFragment::class.java.name,
            "Right",
            "Right",
        )
    }

    /**
     * Opened when interestedLive emits true. The user is added only if one is loaded, while the
     * container id is always included.
     */
    private fun openSwipeMatch() {
        val fragment: Fragment = SwipeMatchDialog()
        val bundle = Bundle()
        viewModel.userLive.value?.let { bundle.putSerializable("BUNDLE_USER", it) }
        bundle.putLong("BUNDLE_COMMUNITY", viewModel.containerId)
        fragment.arguments = bundle
        // Called before addFragment for this screen only; the create-meeting flow does not call
        // it.
        MainFragmentActivity.getInstance().prepareForNavigation()
        MainFragmentActivity.getInstance().addFragment(
            fragment,
            fragment.arguments,
            SwipeMatchDialog::class.java.name,
            "Right",
            "Right",
        )
    }

    // endregion

    // region Dialogs

    private fun openMeetingDetailsOrDialog() {
        // Only starts the pending-meetings check. The two pendingMeetings observers then either
        // open meeting creation or show the limit toast.
        viewModel.loadPendingMeetings()
    }

    private fun showMoreMenu(status: ConnectionStatus?) {
        val menuBinding = ThingMoreDropdownBinding.inflate(LayoutInflater.from(context))
        // Declared here so the click listeners can close over it; it is assigned before any
        // listener is attached.
        lateinit var popupWindow: PopupWindow
        with(menuBinding) {
            // Removing the connection is offered only when the status is CONNECTED; flag and block
            // are always listed.
            removeConnectionText.visibility = if (status == ConnectionStatus.CONNECTED) {
                View.VISIBLE
            } else {
                View.GONE
            }
            removeConnectionText.text = viewModel.translation.value?.removeConnection
            flagUserText.text = viewModel.translation.value?.flag
            blockUserText.text = viewModel.translation.value?.block
            // Measure the layout to get its dimensions
            root.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            // The measure pass above must run first, because showMoreMenuWindow reads
            // measuredWidth to place the popup.
            popupWindow = showMoreMenuWindow(menuBinding)
            removeConnectionText.setOnClickListener {
                popupWindow.dismiss()
                userId?.let(viewModel::removeConnection)
            }
            flagUserText.setOnClickListener {
                popupWindow.dismiss()
                userId?.let(viewModel::flagThing)
            }
            blockUserText.setOnClickListener {
                popupWindow.dismiss()
                // Block is sent as a skip answer through the same path as the skip button,
                // including the immediate button rebind.
                submitConnectionStatus("no", artificialMatch)
            }
        }
    }

    /**
     * Shows the measured menu at an absolute position that PopupUtils works out from the more
     * button and the menu width.
     */
    private fun showMoreMenuWindow(menuBinding: ThingMoreDropdownBinding): PopupWindow {
        val popupWindow = PopupWindow(
            menuBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false,
        ).apply {
            isTouchable = true
            // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
            isFocusable = true
            isOutsideTouchable = true
        }
        val popupPosition = PopupUtils.calculatePosition(
            binding.thingMainViewContainer.moreButton,
            menuBinding.root.measuredWidth,
        )
        popupWindow.showAtLocation(
            binding.thingMainViewContainer.moreButton,
            Gravity.NO_GRAVITY,
            popupPosition.first,
            popupPosition.second,
        )
        return popupWindow
    }

    /**
     * Returns null without showing anything when the status is CONNECTED or the fragment is
     * detached.
     */
    private fun showUnswipeDialog(status: ConnectionStatus): CustomAlertDialog? {
        if (status == ConnectionStatus.CONNECTED) return null
        // SKIPPED undoes the "no" answer. Every other status, for example INTERESTED, undoes
        // "yes".
        val answerTarget = if (status == ConnectionStatus.SKIPPED) "no" else "yes"
        val dialogText = viewModel.translation.value?.let { translation ->
            if (status == ConnectionStatus.SKIPPED) {
                translation.unswipeSkipDialogText
            } else {
                translation.unswipeDialogText
            } ?: ""
        } ?: ""
        val activity = activity ?: return null
        val dialog = CustomAlertDialog.Builder(activity)
            .apply {
                val thingName = viewModel.userLive.value?.name ?: ""
                // The placeholder is filled with the user's name. For example, "Undo
                // [thing_name]?" with the name Room 4 becomes "Undo Room 4?", and an unknown name
                // leaves the placeholder empty.
                setTitle(dialogText.replace("[thing_name]", thingName))
                setLeftButton(viewModel.translation.value?.utilNo, null)
                setRightButton(
                    viewModel.translation.value?.utilYes,
                    object : CustomAlertDialog.Callback {
                        override fun onClick() {
                            // Only the right (yes) button undoes the swipe; the left button has no
                            // callback.
                            undoSwipe(answerTarget)
                        }
                    },
                )
            }
        // Dialog background, text and button colors come from the current theme;
        // parseColorOrDefault handles a missing theme.
        return dialog.createAndShow(
            StringUtils.parseColorOrDefault(viewModel.containerLive.value?.themeColors?.themeContentBgColor),
            StringUtils.parseColorOrDefault(viewModel.containerLive.value?.themeColors?.themeMainTextIconColor),
            StringUtils.parseColorOrDefault(viewModel.containerLive.value?.themeColors?.themePrimaryBgColor),
        )
    }

    // endregion

    // region Pager

    private fun setupPager() {
        // Without a userId the pager gets no adapter and stays empty.
        val id = userId ?: return
        val pager = binding.viewPager
        pager.adapter = DetailPagerAdapter(this, id)
        val tabs = binding.tabLayout
        val mediator = TabLayoutMediator(tabs, pager) { tab, position ->
            when (position) {
                // Tab labels are fixed English strings rather than translations.
                0 -> tab.text = "Profile Details"
                1 -> tab.text = "Lead Details"
            }
        }
        // Swiping between pages is blocked until the leads have loaded.
        pager.isUserInputEnabled = false
        mediator.attach()
        // After a successful leads load the tabs appear, swiping is enabled, and the pager jumps
        // without animation to page 1 when notes were requested, or page 0 otherwise. A false
        // value changes nothing.
        LiveDataUtils.observe(viewModel.leadsSuccessLive, viewLifecycleOwner) { loaded: Boolean ->
            if (loaded) {
                binding.tabLayout.visibility = View.VISIBLE
                binding.viewPager.isUserInputEnabled = true
                val item = if (openNotesInitial) 1 else 0
                binding.viewPager.setCurrentItem(item, false)
            }
        }
    }

    // endregion

    // region UI helpers

    override fun refresh() {
        // Records another view of this user; userId may be null.
        viewModel.trackView(userId)
    }

    /**
     * Resets every optional block to GONE, including the root-level action bar, which is separate
     * from the nested one.
     */
    private fun hideAllContainers() {
        with(binding.thingMainViewContainer) {
            actionButtonsContainer.visibility = View.GONE
            buttonsTopSeparator.visibility = View.GONE
            leadContainer.visibility = View.GONE
            emailContainer.visibility = View.GONE
            phoneContainer.visibility = View.GONE
            meetingLocationContainer.visibility = View.GONE
        }
        with(binding) {
            actionButtonsContainer.visibility = View.GONE
        }
    }

    /**
     * Only email and phone are hidden; the other rows are untouched.
     */
    private fun hideOptionalRows() {
        binding.thingMainViewContainer.emailContainer.visibility = View.GONE
        binding.thingMainViewContainer.phoneContainer.visibility = View.GONE
    }

    private fun hideActionButton() {
        with(binding) {
            actionButtonsContainer.visibility = View.GONE
        }
    }

    private fun showPendingMeetingLimit(limit: Int) {
        // Nothing is shown when the translation is missing or the fragment is detached.
        val template = viewModel.translation.value?.pendingMeetingLimitReached ?: return
        // For example, "Limit of [limit] reached" with a limit of 3 becomes "Limit of 3 reached".
        val message = template.replace("[limit]", limit.toString())
        val activity = activity ?: return
        ToastUtils.showInfo(activity, message)
    }

    private fun showLoadError() {
        hideAllContainers()
        activity?.let { context ->
            ToastUtils.show(context, "Error loading user, please try again later.", 1, true)
        }
    }

    /**
     * Applies the content theme to the nested profile view. Neutral text and icons use the main
     * text color, while the accent buttons use the primary colors.
     */
    private fun applyColors(theme: ThemeColors?) = with(binding.thingMainViewContainer) {
        ViewUtils.setBackgroundColor(
            StringUtils.parseColorOrDefault(theme?.themeContentBgColor),
            root,
            imgProfilePicture,
            actionButtonsContainer,
            buttonsTopSeparator,
            chatDivider,
        )
        ViewUtils.setTextColor(
            StringUtils.parseColorOrDefault(theme?.themeMainTextIconColor),
            nameText,
            headlineText,
            locationText,
            typeKeyText,
            meetText,
            leadText,
            emailText,
            phoneText,
            meetingLocationLabel,
            meetingLocationText,
        )
        ViewUtils.setTextTint(
            StringUtils.parseColorOrDefault(theme?.themeMainTextIconColor),
            chatIcon,
            meetIcon,
            locationIcon,
            typeIcon,
            leadIcon,
            emailIcon,
            phoneIcon,
            meetingLocationIcon,
            meetingLocationLink,
        )
        val accent = StringUtils.parseColorOrDefault(theme?.themePrimaryBgColor)
        ViewUtils.setBackgroundTint(
            accent,
            chatButton,
            meetButton,
            moreButton,
            binding.btnSkip,
            binding.btnInterested,
        )
        ViewUtils.setTextColor(
            StringUtils.parseColorOrDefault(theme?.themePrimaryTextColor),
            chatText,
            meetText,
            binding.btnSkip,
            binding.btnInterested,
        )
        // Runs after the main text tint, so the chat and meet icons end up tinted with the primary
        // text color.
        ViewUtils.setTextTint(
            StringUtils.parseColorOrDefault(theme?.themePrimaryTextColor),
            chatIcon,
            meetIcon,
            moreButton,
        )
        // The progress view gets the primary text color as a background.
        binding.skipInterestedProgress.setBackgroundColor(
            StringUtils.parseColorOrDefault(theme?.themePrimaryTextColor),
        )
        applyTabColors(theme)
        this
    }

    /**
     * Selected and unselected tabs use the same nav text color, so only the indicator marks the
     * current tab.
     */
    private fun applyTabColors(theme: ThemeColors?): TabLayout = binding.tabLayout.apply {
        setTabTextColors(
            StringUtils.parseColorOrDefault(theme?.themeNavTextIconColor),
            StringUtils.parseColorOrDefault(theme?.themeNavTextIconColor),
        )
        setSelectedTabIndicatorColor(StringUtils.parseColorOrDefault(theme?.themeNavTextIconColor))
        setBackgroundColor(StringUtils.parseColorOrDefault(theme?.themeNavBgColor))
    }

    /**
     * Entry point for theming from containerLive. It colors the toolbar and the root-level
     * controls, then delegates to applyColors, which also colors the tabs.
     */
    private fun applyThemeColors(theme: ThemeColors?) = with(binding) {
        val toolbarColor = StringUtils.parseColorOrDefault(theme?.themeNavBgColor)
        val toolbarTextColor = StringUtils.parseColorOrDefault(theme?.themeNavTextIconColor)
        val buttonColor = StringUtils.parseColorOrDefault(theme?.themePrimaryBgColor)
        val buttonTextColor = StringUtils.parseColorOrDefault(theme?.themePrimaryTextColor)
        val backgroundColor = StringUtils.parseColorOrDefault(theme?.themeMainBgColor)
        toolbarContainer.toolbar.setBackgroundColor(toolbarColor)
        toolbarContainer.title.setTextColor(toolbarTextColor)
        collapsingToolbar.setCollapsedTitleTextColor(toolbarTextColor)
        ViewUtils.setTextTint(toolbarTextColor, toolbarContainer.backButton)
        btnConnectionStatus.setTextColor(buttonTextColor)
        ViewUtils.setBackgroundTint(buttonColor, btnConnectionStatus)
        // The separator takes the button text color, not a background color.
        buttonsTopSeparator.setBackgroundColor(buttonTextColor)
        skipInterestedContainer.setBackgroundColor(backgroundColor)
        root.setBackgroundColor(backgroundColor)
        applyColors(theme)
        this
    }

    private fun sendLeadScoreResult(score: Int) {
        // Uses the androidx setFragmentResult extension, which delivers through this fragment's
        // parent fragment manager.
        setFragmentResult(
            "THING_MAIN_LEAD_SCORE_REQUEST_KEY",
            Bundle().apply {
                putInt("THING_MAIN_LEAD_SCORE_BUNDLE_KEY", score)
            },
        )
    }

    /**
     * Posted on the activity's fragment manager so listeners registered at activity level receive
     * it. Does nothing when the fragment is detached.
     */
    private fun notifyConnectionChanged() {
        val activity = activity ?: return
        activity.supportFragmentManager.setFragmentResult(
            "CONNECTION_TO_USER_CHANGED_REQUEST_KEY",
            Bundle().apply {
                putBoolean("CONNECTION_TO_USER_CHANGED_BUNDLE_KEY", true)
            },
        )
    }

    private fun showToast(message: String) {
        val activity = activity ?: return
        // Messages come straight from the view model and are shown as is; detached fragments skip
        // the toast.
        ToastUtils.show(activity, message, 1, true)
    }

    // endregion
}
