/*
 * Runs a card-swipe screen: it inflates the layout, wires a fling-card view to a
 * SwipeCardsAdapter, and mirrors SwipeViewModel live data into the views. Cards, container theme,
 * translations, errors, overlay dialogs and matches each arrive through their own observer, and
 * the loading spinner stays visible until the first card list lands. Left and right swipes, taps
 * and extra-info presses come back through method references handed to the adapter and the fling
 * callbacks, and are passed on to the view model or the host activity. A bottom sheet lets the
 * user attach a message before a right swipe, and alert and match dialogs complete or reset
 * pending swipes.
 */
package app.swipe

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import at.intros.api.commons.NetworkUtils
import at.intros.api.models.Rtm
import at.intros.api.models.User
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorentzos.flingswipe.SwipeFlingAdapterView
import com.zenredor.App
import com.zenredor.data.model.Translation
import com.zenredor.ui.main.MainFragmentActivity
import com.zenredor.ui.main.menu.swipe.SwipeViewModel
import appconfig.AppConfig
import com.zenredor.database.entity.container.ContainerModel
import com.zenredor.database.entity.container.ThemeColors
import app.ui.base2.Refreshable
import app.ui.binding.FragmentMenuSwipeBinding
import app.ui.binding.IntroMessageBottomSheetDialogBinding
import app.ui.dialog.CustomAlertDialog
import app.ui.tint.TextViewTypefaceHelper
import app.ui.tint.StringUtils
import app.ui.tint.ToastUtils
import app.ui.tint.ViewUtils
import app.ui.tint.tintDrawable
import app.image.ImageLoader
import app.image.ImageScale
import events.grip.ngashow.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.droidsonroids.gif.GifDrawable

/**
 * Refreshable is met by rewinding the last swipe through the view model rather than by reloading
 * the card list.
 */
class SwipeFragment : HiltFragmentBase(), Refreshable {

    private lateinit var binding: FragmentMenuSwipeBinding
    private val viewModel: SwipeViewModel by viewModels()
    /**
     * Held so the same GIF can be stopped, recycled, restarted, rewound and tinted from several
     * methods; it stays null if the asset could not be loaded, and every use is null-safe.
     */
    private var spinnerDrawable: GifDrawable? = null
    /**
     * Null when no arguments were passed, which initializeToolbar treats the same as false.
     */
    private val showTopToolbar by lazy { arguments?.getBoolean("ARGS_SHOULD_SHOW_TOP_TOOLBAR") }
    /**
     * A blank or whitespace-only title becomes null, which leaves the toolbar title empty.
     */
    private val topToolbarText by lazy { arguments?.getString("ARGS_TOP_TOOLBAR_TEXT")?.takeIf(String::isNotBlank) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMenuSwipeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: setupUi creates the spinner before setLoading(true) tries to start it, and
     * observers are attached after the adapter setup has been launched.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        observeViewModel()
        setupCloseButton()
        // The spinner stays up until the cards observer calls initializeSwipe, which switches
        // loading off.
        setLoading(true)
    }

    /**
     * Runs on every return to the screen, so swipe state is reset and the first-swipe flags are
     * read again, not just on first creation.
     */
    override fun onResume() {
        super.onResume()
        viewModel.resetSwipes()
        viewModel.loadFirstSwipeFlags()
    }

    override fun refresh() {
        viewModel.undoLastSwipe()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so callbacks stop when the view is destroyed
     * even if the fragment survives.
     */
    private fun observeViewModel() = viewModel.apply {
        container.observe(viewLifecycleOwner) { handleContainer(it) }
        currentUser.observe(viewLifecycleOwner) { }
        translations.observe(viewLifecycleOwner) { initializeTranslations(it) }
        errors.observe(viewLifecycleOwner) { showSnackbar(binding.swipeFilingView, it) }
        // A null list is treated as empty, which shows the no-more-cards overlay instead of
        // leaving the screen loading.
        cards.observe(viewLifecycleOwner) { initializeSwipe(it.orEmpty()) }
        overlayState.observe(viewLifecycleOwner) { buildAlertDialog(it) }
        matches.observe(viewLifecycleOwner) { it?.let { showProfileDialog(it) } }
    }

    /**
     * The safe cast makes the item update a no-op if no SwipeCardsAdapter is attached yet, but
     * loading is still switched off and the empty overlay is still set.
     */
    private fun initializeSwipe(cards: List<User>) {
        binding.noMoreSwipeOverlay.visibility = if (cards.isEmpty()) View.VISIBLE else View.GONE
        (binding.swipeFilingView.adapter as? SwipeCardsAdapter)?.setItems(cards)
        setLoading(false)
    }

    /**
     * Called with null as well, in which case the banner fallback and default colours are used.
     */
    private fun handleContainer(container: ContainerModel?) {
        initializeSponsoredImage(container)
        applyContainerTheme(container?.themeColors)
    }

    private fun setupUi() {
        initializeToolbar()
        setupTexts()
        showLoadingSpinner()

        // Regular weight for body text and bold for titles.
        TextViewTypefaceHelper.applyTypeface(
            App.instance.latoRegular,
            binding.handshakeDescription,
            binding.loadingCardsSponsored
        )
        TextViewTypefaceHelper.applyTypeface(
            App.instance.latoBold,
            binding.loadingCardsTitle,
            binding.handshakeTitle
        )
        // Hidden, but still takes up its space in the layout
        binding.loadingCardsSponsored.visibility = View.INVISIBLE

        // Adapter creation must come before setupListeners, and loadCommunities starts the first
        // card fetch whose result reaches initializeSwipe through the cards observer.
        runInLifecycleScope {
            initAdapter()
            setupListeners()
            viewModel.loadCommunities()
        }
    }

    /**
     * Only two loading texts come from translations; the empty-overlay texts are read once in
     * setupTexts.
     */
    private fun initializeTranslations(translation: Translation) {
        binding.loadingCardsSponsored.text = translation.whiteLabelBadgeIdLandingScreenSponsorLabel
        binding.loadingCardsTitle.text = translation.swipeScreenFetchingRecommendations
    }

    /**********************
     *** Initialization ***
     **********************/

    private fun runInLifecycleScope(block: () -> Unit) {
        // Ties the block to the fragment's lifecycle, so it is cancelled if the fragment is
        // destroyed before it runs.
        lifecycleScope.launch { block() }
    }

    /**
     * A previous drawable is stopped and recycled first so its native frame memory is released
     * before a new one replaces it.
     */
    private fun showLoadingSpinner() {
        spinnerDrawable?.stop()
        spinnerDrawable?.recycle()

        val assets = context?.assets ?: return
        // Any failure, such as a missing asset, is swallowed; spinnerDrawable then keeps its null
        // state and the screen works without animation.
        runCatching {
            val drawable = GifDrawable(assets, "new_spinner_animation.gif")
            // Plays the GIF at seven times its normal speed.
            drawable.setSpeed(7.0f)
            drawable.start()
            binding.spinnerAnimationView.setImageDrawable(drawable)
            spinnerDrawable = drawable
        }
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // Only starts the animation when it exists and is stopped; a null drawable skips the
            // call.
            if (spinnerDrawable?.isRunning?.not() == true) {
                spinnerDrawable?.start()
            }
            binding.animationLayout.visibility = View.VISIBLE
            binding.handshakeLayout.visibility = View.GONE

            // INVISIBLE rather than GONE keeps the card stack's space in the layout while loading.
            binding.swipeFilingView.visibility = View.INVISIBLE
        } else {
            binding.animationLayout.visibility = View.GONE
            binding.handshakeLayout.visibility = View.VISIBLE
            binding.swipeFilingView.visibility = View.VISIBLE

            // Rewinds the GIF so the next loading phase starts from its first frame.
            spinnerDrawable?.reset()
        }
    }

    /**
     * Colours are read from the container value at creation time. A theme that arrives later
     * reaches the cards only through setPadding in applyContainerTheme. Note the argument order
     * here is primary, secondary, background, text.
     */
    private fun initAdapter(): SwipeFlingAdapterView = binding.swipeFilingView.apply {
        // Clears card views left in the layout before a new adapter replaces the old one.
        removeAllViewsInLayout()
        adapter = SwipeCardsAdapter(
            context,
            this,
            StringUtils.parseColorOrDefault(viewModel.container.value?.themeColors?.themePrimaryBgColor),
            StringUtils.parseColorOrDefault(viewModel.container.value?.themeColors?.themePrimaryTextColor),
            StringUtils.parseColorOrDefault(viewModel.container.value?.themeColors?.themeMainBgColor),
            StringUtils.parseColorOrDefault(viewModel.container.value?.themeColors?.themeMainTextIconColor),
            viewModel.containerName,
            viewModel.isMeetingEligible(),
            viewModel.translations.value,
            ::onExtraInfoPressed,
            ::getUserLabel,
            ::onInterestSent,
            ::showMessageActivity,
        )
    }

    private fun setupListeners(): SwipeFlingAdapterView = binding.swipeFilingView.apply {
        // At most four cards are laid out at once, and four is also the library's threshold for
        // reporting that the adapter is running low.
        setMaxVisible(4)
        setMinStackInAdapter(4)
        // loadCards fetches again through loadCommunities, and updateSwipeOverlay receives the
        // drag progress of the top card.
        setFlingListener(SwipeFlingCallbacks(::onFirstSwipeLeft, ::onFirstSwipeRight, ::loadCards, ::updateSwipeOverlay))
        setOnItemClickListener(SwipeUserClickListener(::openUserProfile))
    }

    private fun getUserLabel(user: User): String = viewModel.getAccessType(user)

    private fun loadCards(): Job = viewModel.loadCommunities()

    /**
     * A user without an id opens nothing; the id is converted to Long for the profile screen.
     */
    private fun openUserProfile(user: User) =
        user.id?.let { MainFragmentActivity.showProfileFragment(it.toLong(), "Right", "Right", false, true) }

    private fun onFirstSwipeLeft(user: User) {
        viewModel.onSwipe(user, "FIRST_SWIPE_LEFT")
    }

    /**
     * The view model reports a pair: a null second value means the limit is reached and a toast is
     * shown with "[limit]" replaced by the first value, for example a first value of 5 turns the
     * text into one saying 5. Otherwise user details open.
     */
    private fun onInterestSent(user: User) {
        viewModel.loadMeetingLimit(user).observe(viewLifecycleOwner) {
            if (it?.second == null) {
                val pending = viewModel.translations.value?.pendingMeetingLimitReached?.replace(
                    "[limit]",
                    it?.first.toString()
                )
                // No toast is shown if the fragment is detached or the translation is missing.
                context?.let { context -> pending?.let { ToastUtils.show(context, pending) } }
            } else {
                mainActivity.showUserDetails(user)
            }
        }
    }

    private fun onFirstSwipeRight(user: User) {
        viewModel.onSwipe(user, "FIRST_SWIPE_RIGHT")
    }

    private fun setupCloseButton() {
        binding.toolbarBackArrowLl.setOnClickListener {
            goBack()
        }
    }

    private fun initializeToolbar() {
        binding.topFragmentToolbar.visibility = if (showTopToolbar == true) View.VISIBLE else View.GONE
        binding.swipeToolbarTitle.text = topToolbarText
        TextViewTypefaceHelper.applyTypeface(
            App.instance.latoBold,
            binding.swipeToolbarTitle
        )
    }

    private fun setupTexts() {
        binding.handshakeTitle.text = viewModel.emptyOverlayText.first
        binding.handshakeDescription.text = viewModel.emptyOverlayText.second
    }

    /**
     * Falls back to the configured banner when there is no container or it has no picture URL.
     */
    private fun initializeSponsoredImage(container: ContainerModel?) {
        val imageUrl = container?.pictureUrl ?: AppConfig.getInstance().banner
        ImageLoader.loadUrl(
            binding.sponsorImage,
            imageUrl,
            ImageScale.NONE,
            false
        )
    }

    /**
     * A null theme paints every element with the defaults from parseColorOrDefault.
     */
    private fun applyContainerTheme(theme: ThemeColors?) {
        binding.topFragmentToolbar.setBackgroundColor(StringUtils.parseColorOrDefault(theme?.themeNavBgColor))
        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(theme?.themeNavTextIconColor), binding.toolbarBackArrow)
        binding.swipeToolbarTitle.setTextColor(StringUtils.parseColorOrDefault(theme?.themeNavTextIconColor))
        binding.parentView.setBackgroundColor(StringUtils.parseColorOrDefault(theme?.themeContentBgColor))
        binding.noMoreSwipeOverlay.setBackgroundColor(StringUtils.parseColorOrDefault(theme?.themeContentBgColor))
        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(theme?.themeMainTextIconColor), binding.handshakeImage)
        // The spinner takes the primary background colour so it matches the primary-coloured card
        // elements.
        spinnerDrawable?.tintDrawable(StringUtils.parseColorOrDefault(theme?.themePrimaryBgColor))
        ViewUtils.setTextColor(
            StringUtils.parseColorOrDefault(theme?.themeMainTextIconColor),
            binding.handshakeTitle,
            binding.handshakeDescription,
            binding.loadingCardsTitle,
            binding.loadingCardsSponsored
        )
        (binding.swipeFilingView.adapter as? SwipeCardsAdapter)?.setPadding(
            StringUtils.parseColorOrDefault(theme?.themePrimaryBgColor),
            StringUtils.parseColorOrDefault(theme?.themePrimaryTextColor),
            StringUtils.parseColorOrDefault(theme?.themeMainBgColor),
            StringUtils.parseColorOrDefault(theme?.themeMainTextIconColor)
        )
    }

    /**********************
     *** Card Listeners ***
     **********************/

    private fun updateSwipeOverlay(scrollProgressPercent: Float): View? {
        // Returns null and changes nothing when no card is selected.
        val view = binding.swipeFilingView.selectedView ?: return null
        // Progress is signed: -0.4 gives the skip overlay alpha 0.4 and the interested overlay 0,
        // while 0.7 gives interested 0.7 and skip 0; at 0 both overlays are hidden.
        view.findViewById<FrameLayout>(R.id.cardOverlaySkipContainer)?.alpha =
            if (scrollProgressPercent < 0f) -scrollProgressPercent else 0f

        view.findViewById<FrameLayout>(R.id.cardOverlayInterestedContainer)?.alpha =
            if (scrollProgressPercent > 0f) scrollProgressPercent else 0f
        return view
    }

    /*****************
     *** Callbacks ***
     *****************/

    private fun onExtraInfoPressed(rtm: Rtm, containerName: String?, containerColor: String?) {
        // Websites are opened with a protocol added where needed
        val opened = rtm.value?.takeIf { rtm.isWebsite && !rtm.value.isNullOrBlank() }?.let { url ->
            (activity as? MainFragmentActivity)?.openUrl(
                NetworkUtils.addProtocolToUrlIfNeeded(url),
                containerName ?: "Website",
                containerColor ?: "RTM_Website"
            )
        }
        // The email or phone path only runs when the website path produced no result, which covers
        // non-website entries, blank values and hosts that are not MainFragmentActivity.
        if (opened == null && (StringUtils.isEmail(rtm.value) || StringUtils.isPhoneNumber(rtm.value))) {
            mainActivity?.openUrl(rtm.value, rtm.label, "onExtraInfoPressed")
        }
    }

    /*********************
     *** Dual UI Extra ***
     *********************/

    private fun showMessageActivity(userId: Long?) {
        // No sheet is shown when the fragment is detached.
        val context = context ?: return
        val bottomSheetDialog = BottomSheetDialog(context)
        val sheetBinding = IntroMessageBottomSheetDialogBinding.inflate(LayoutInflater.from(bottomSheetDialog.context))

        // Colours are read from the container value at the moment the sheet opens, so a theme that
        // arrives later does not restyle an open sheet.
        val backgroundColor = StringUtils.parseColorOrDefault(viewModel.container.value?.themeColors?.themeMainBgColor)
        val textColor = StringUtils.parseColorOrDefault(viewModel.container.value?.themeColors?.themeMainTextIconColor)
        val secondaryBackgroundColor = StringUtils.parseColorOrDefault(viewModel.container.value?.themeColors?.themeContentBgColor)
        val secondaryTextColor = StringUtils.parseColorOrDefault(viewModel.container.value?.themeColors?.themeMainTextIconColor)
        val primaryColor = StringUtils.parseColorOrDefault(viewModel.container.value?.themeColors?.themePrimaryBgColor)
        val secondaryColor = StringUtils.parseColorOrDefault(viewModel.container.value?.themeColors?.themePrimaryTextColor)

        setupBottomSheet(
            sheetBinding, bottomSheetDialog, userId,
            backgroundColor, textColor, secondaryBackgroundColor, secondaryTextColor, primaryColor, secondaryColor
        )
        bottomSheetDialog.setContentView(sheetBinding.root)
        bottomSheetDialog.show()
    }

    private fun setupBottomSheet(
        sheetBinding: IntroMessageBottomSheetDialogBinding,
        bottomSheetDialog: BottomSheetDialog,
        userId: Long?,
        backgroundColor: Int,
        textColor: Int,
        secondaryBackgroundColor: Int,
        secondaryTextColor: Int,
        primaryColor: Int,
        secondaryColor: Int
    ) {
        // Keeps the soft keyboard shown and resizes the window so the message field stays above
        // it.
        bottomSheetDialog.window?.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_VISIBLE or SOFT_INPUT_ADJUST_RESIZE)

        initTypefacesTheme(
            sheetBinding,
            backgroundColor, textColor, secondaryBackgroundColor, secondaryTextColor, primaryColor, secondaryColor
        )

        setupText(sheetBinding)

        initListeners(sheetBinding, bottomSheetDialog, userId)
    }

    private fun setupText(sheetBinding: IntroMessageBottomSheetDialogBinding) {
        // TextView
        sheetBinding.title.text = viewModel.translations.value?.swipeMessageTitle
        sheetBinding.messageField.hint = viewModel.translations.value?.swipeMessagePlaceholder
        sheetBinding.interestedButton.text = viewModel.translations.value?.showInterest
        sheetBinding.cancelButton.text = viewModel.translations.value?.utilCancel
    }

    /**
     * Every button closes the sheet; only the interested button with a non-null user id also
     * triggers a swipe.
     */
    private fun initListeners(
        sheetBinding: IntroMessageBottomSheetDialogBinding,
        bottomSheetDialog: BottomSheetDialog,
        userId: Long?
    ) = sheetBinding.run {
        closeButton.setOnClickListener { bottomSheetDialog.dismiss() }
        cancelButton.setOnClickListener { bottomSheetDialog.dismiss() }
        interestedButton.setOnClickListener {
            if (userId != null) {
                // The message is stored in the view model before selectRight, so it is already in
                // place when the right swipe is handled.
                viewModel.source = messageField.text.toString()
                // Selecting right on the top card runs the same fling callbacks as a manual right
                // swipe.
                binding.swipeFilingView.topCardListener.selectRight()
            }
            bottomSheetDialog.dismiss()
        }
        // A new watcher is attached on each sheet, since every sheet has its own binding.
        messageField.addTextChangedListener(MessageTextWatcher(sheetBinding))
    }

    private fun initTypefacesTheme(
        sheetBinding: IntroMessageBottomSheetDialogBinding,
        backgroundColor: Int,
        textColor: Int,
        secondaryBackgroundColor: Int,
        secondaryTextColor: Int,
        primaryColor: Int,
        secondaryColor: Int
    ) {
        setTypefaces(sheetBinding)
        applyTheme(
            sheetBinding,
            backgroundColor, textColor, secondaryBackgroundColor, secondaryTextColor, primaryColor, secondaryColor
        )
    }

    private fun setTypefaces(sheetBinding: IntroMessageBottomSheetDialogBinding) {
        TextViewTypefaceHelper.applyTypeface(
            App.instance.latoBold,
            sheetBinding.title,
            sheetBinding.interestedButton,
            sheetBinding.cancelButton
        )
        TextViewTypefaceHelper.applyTypeface(
            App.instance.latoRegular,
            sheetBinding.messageField
        )
    }

    private fun applyTheme(
        sheetBinding: IntroMessageBottomSheetDialogBinding,
        backgroundColor: Int,
        textColor: Int,
        secondaryBackgroundColor: Int,
        secondaryTextColor: Int,
        primaryColor: Int,
        secondaryColor: Int
    ) = sheetBinding.run {
        // Primary colour fills the interested button, while the cancel button only uses it as tint
        // and text colour.
        ViewUtils.setBackgroundTint(backgroundColor, root)
        title.setTextColor(textColor)
        ViewUtils.setTextTint(textColor, closeButton)
        // Interested button
        ViewUtils.setButtonBackground(primaryColor, interestedButton)
        ViewUtils.setButtonTextColor(secondaryColor, interestedButton)
        // Cancel button
        ViewUtils.setButtonTint(primaryColor, cancelButton)
        ViewUtils.setButtonTextColor(primaryColor, cancelButton)
        // Message
        ViewUtils.setBackgroundTint(secondaryBackgroundColor, messageField)
        messageField.setHintTextColor(secondaryTextColor)
        messageField.setTextColor(secondaryTextColor)
        ViewUtils.setTextColor(secondaryTextColor, currentCharacterLength, maxCharacterLength)
    }

    /**
     * Shows the live character count of the message field; it does not cap the length itself.
     */
    private class MessageTextWatcher(
        private val sheetBinding: IntroMessageBottomSheetDialogBinding
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null sequence counts as 0 characters.
            sheetBinding.currentCharacterLength.text = (s?.length ?: 0).toString()
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    /***********************
     * [SwipeMatchDialog]
     * ********************/

    private fun showProfileDialog(userBadgePair: Pair<User, Long>) {
        // The match pair is split into a serialized user and a community id under fixed bundle
        // keys that the dialog reads back.
        val fragment: SwipeMatchDialog = SwipeMatchDialog()
        val bundle = bundleOf()
        bundle.putSerializable("BUNDLE_USER", userBadgePair.first)
        bundle.putLong("BUNDLE_COMMUNITY", userBadgePair.second)
        fragment.arguments = bundle
        // The class name is used as the fragment tag in the child fragment manager.
        fragment.show(childFragmentManager, SwipeMatchDialog::class.java.getName())
    }

    /*************************
     * [CustomAlertDialog] ***
     * ***********************/

    private fun buildAlertDialog(b: SwipeDialogTextHolder): CustomAlertDialog.Builder? {
        val activity = activity ?: return null
        return CustomAlertDialog.Builder(activity).apply {
            setTitle(b.title)
            setMessage(b.message)
            setLeftButton(b.leftButtonText, object : CustomAlertDialog.Callback {
                override fun onClick() {
                    (binding.swipeFilingView.adapter as? SwipeCardsAdapter)?.notifyDataSetInvalidated()
                }
            })
            setRightButton(b.rightButtonText, object : CustomAlertDialog.Callback {
                override fun onClick() {
                    // Completes the pending action on the top card in the direction the holder
                    // asks for; with no top card nothing happens.
                    binding.swipeFilingView.topCardListener?.run {
                        if (b.selectLeftCard) {
                            selectLeft()
                        } else {
                            selectRight()
                        }
                    }
                }
            })
            setStyle(CustomAlertDialog.Style.EVENT)
            // Arguments are background, text and accent colours from the current container,
            // falling back to defaults when it is absent.
            createAndShow(
                StringUtils.parseColorOrDefault(viewModel.container.value?.themeColors?.themeMainBgColor),
                StringUtils.parseColorOrDefault(viewModel.container.value?.themeColors?.themeMainTextIconColor),
                StringUtils.parseColorOrDefault(viewModel.container.value?.themeColors?.themePrimaryBgColor)
            )
        }
    }

}
