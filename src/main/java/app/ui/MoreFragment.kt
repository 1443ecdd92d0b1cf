/*
 * Builds the more tab: it inflates a view binding, sets fonts, fills labels from a translation
 * dictionary, colours the views from the container's theme and routes row clicks to screens opened
 * through MainFragmentActivity. onViewCreated runs setupScreen, then observeViewModel, then
 * setupClickListeners. After that, LiveData observers on MoreViewModel drive nearly all binding,
 * so the texts, community tiles, theme colours and QR section are redone on each emission. Tiles
 * come from the container's extensions, filtered before they reach CommunityAdapter, whose clicks
 * come back to onTileButtonClicked. A session-scan bottom sheet reads the view model's search
 * results through an observer that lives only while the sheet is open.
 */
package app.ui

import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.intros.api.models.AdLocation
import at.intros.api.models.EventProgramItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenredor.App
import com.zenredor.data.model.Translation
import com.zenredor.database.entity.container.ContainerModel
import com.zenredor.database.entity.container.ExtensionEntity
import com.zenredor.database.entity.container.ThemeColors
import com.zenredor.ui.main.MainFragmentActivity
import com.zenredor.ui.main.menu.more.MoreViewModel
import events.grip.ngashow.R
import app.ui.about.AboutFragment
import app.ads2.BannerAdRegistry
import appconfig.AppConfig
import app.ui.binding.FragmentMoreBinding
import app.ui.binding.MoreSectionThreeBinding
import app.ui.binding.MoreSettingsBinding
import app.ui.binding.RecommendationsBinding
import app.ui.binding.SessionScanBottomSheetDialogBinding
import app.ui.dialog.CustomAlertDialog
import app.image.ImageLoader
import app.image.ImageScale
import profile.list.ListProfileFragment
import app.listexpanded.ListExpandedFragment
import profile.ProfileEditFragment
import app.ui.switchevent.SwitchEventFragment
import pdfview.TicketWalletFragment
import app.thing.CurrentUser
import app.ui.tint.ColorUtils
import app.ui.tint.StringUtils
import app.ui.tint.TextViewTypefaceHelper
import app.ui.tint.ToastUtils
import app.ui.IntUtils.isAtLeast
import app.ui.tint.setGradientBackground
import app.ui.tint.setHintColor
import app.ui.tint.tintBackground
import app.ui.tint.tintDrawable
import app.ui.tint.ViewUtils

/**
 * Fragment behind the more tab. Every helper reads the binding field, so none of them may run
 * before onCreateView has assigned it.
 */
class MoreFragment : HiltFragment() {
    /**
     * Assigned in onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException, and this includes setMenuVisibility, which reads the
     * banner view.
     */
    lateinit var binding: FragmentMoreBinding
    /**
     * Scoped to this fragment and created on first access, so the observers, dialogs and click
     * handlers all share one instance.
     */
    private val viewModel: MoreViewModel by viewModels()

    /**
     * Gives false when the activity is null or is not a MainFragmentActivity, because the safe
     * cast yields null and null == true is false. It is true only when the activity reports this
     * fragment as its top fragment.
     */
    private fun canShowBanner(): Boolean {
        val activity = activity as? MainFragmentActivity
        return activity?.isTopFragment(this) == true
    }

    /**
     * Must run before observeViewModel: setupTileList installs the CommunityAdapter that
     * bindCommunity later looks up by cast. The ads observer ignores the emitted value and simply
     * runs setupBannerAd again, so the ad-or-logo choice is made afresh on each emission.
     */
    private fun setupScreen(): FragmentMoreBinding {
        applyFonts()
        setupTileList()
        updateSsoVisibility()
        viewModel.getAdsFlow().observe(viewLifecycleOwner) {
            setupBannerAd()
        }
        return binding
    }

    /**
     * Each row only opens a screen or a dialog. The four recommendation rows and the two scan list
     * rows differ only in the type string they pass to openInterestedList.
     */
    private fun setupClickListeners(): FragmentMoreBinding {
        binding.yourProfileContainer.setOnClickListener { openMoreSettings() }
        binding.switchEventContainer.setOnClickListener { openSwitchEvent() }
        binding.scanContainer.scanActionTv.setOnClickListener {
            MainFragmentActivity.getInstance().showBadgeScan()
        }
        // These literal type names reach ListProfileFragment under the key BUNDLE_INTERESTED_TYPE,
        // so a new list kind needs a matching value on that side.
        binding.scanContainer.scannedListTv.setOnClickListener { openInterestedList("scanned") }
        binding.scanContainer.scannedByListTv.setOnClickListener { openInterestedList("scanned_you") }
        // The QR row is made visible only by showQrCodeWithContent, which also sets the tag that
        // shareQrCode reads.
        binding.scanContainer.qrCodeTv.setOnClickListener { shareQrCode() }
        binding.interestedContainer.interestedInYou.setOnClickListener { openInterestedList("interested_in_you") }
        binding.interestedContainer.interested.setOnClickListener { openInterestedList("interested") }
        binding.interestedContainer.skipped.setOnClickListener { openInterestedList("skipped") }
        binding.feedbackContainer.calendarSync.setOnClickListener { (activity as? MainFragmentActivity)?.showCalendarSyncSheet() }
        binding.feedbackContainer.calendarSync.setOnClickListener { (activity as? MainFragmentActivity)?.showCalendarSyncSheet() }
        binding.feedbackContainer.feedback.setOnClickListener { openUserFeedback() }
        binding.feedbackContainer.aboutUs.setOnClickListener { openBottomSheetFragment() }
        binding.feedbackContainer.privacyPolicy.setOnClickListener { openPrivacyPolicy() }
        binding.feedbackContainer.usagePolicy.setOnClickListener { openAcceptableUsePolicy() }
        // Sign out and delete both go through a confirmation dialog. Nothing happens until the
        // dialog's right button is pressed.
        binding.feedbackContainer.signOut.setOnClickListener { buildLogoutDialog() }
        binding.deleteButton.setOnClickListener { buildDeleteDialog() }
        return binding
    }

    /**
     * Asks the view model for a more-tab ad, with the current top-fragment state. If one comes
     * back, the logo is hidden and the ad view gets two providers: one fetches an ad for a
     * location, checking canShowBanner again at that moment, and one saves an ad back to the view
     * model. Then the ad loads. With no ad, the logo shows and the ad view is hidden.
     */
    private fun setupBannerAd(): FragmentMoreBinding {
        val location = AdLocation.MORE_TAB
        val adView = binding.bannerAd
        adView.setLocation(location)
        if (viewModel.getBannerAd(location, canShowBanner()) != null) {
            binding.logoImage.visibility = View.GONE
            binding.bannerAd.setAdProviders(
                { adLocation: AdLocation -> viewModel.getBannerAd(adLocation, canShowBanner()) },
                { bannerAdd -> viewModel.saveBannerAd(bannerAdd) }
            )
            binding.bannerAd.loadAd()
            // Registered only after loadAd, and only on the branch that actually shows an ad.
            val registry = BannerAdRegistry.Companion
            registry.registerView(location, binding.bannerAd)
        } else {
            binding.logoImage.visibility = View.VISIBLE
            binding.bannerAd.hide()
        }
        return binding
    }


    /**
     * Typefaces come from the App singleton. The first call gives the regular face to rows and
     * list labels; the second gives the bold face to headers, the profile name and the delete
     * button. A view added to the layout keeps its default font unless it is added to one of these
     * calls.
     */
    private fun applyFonts(): FragmentMoreBinding {
        val appInstance = App.getInstance()
        val latoRegular = appInstance.latoRegular
        val latoBold = appInstance.latoBold
        TextViewTypefaceHelper.applyTypeface(
            latoRegular,
            binding.scanContainer.scanActionTv,
            binding.scanContainer.scannedByListTv,
            binding.scanContainer.scannedListTv,
            binding.feedbackContainer.calendarSync,
            binding.feedbackContainer.aboutUs,
            binding.feedbackContainer.feedback,
            binding.feedbackContainer.privacyPolicy,
            binding.feedbackContainer.usagePolicy,
            binding.feedbackContainer.signOut,
            binding.fragmentMoreVersionNumber,
            binding.interestedContainer.interestedInYou,
            binding.interestedContainer.interested,
            binding.interestedContainer.skipped,
            binding.switchEventContainer
        )
        TextViewTypefaceHelper.applyTypeface(
            latoBold,
            binding.toolbarTitle,
            binding.scanContainer.scanHeaderTv,
            binding.feedbackContainer.moreGeneralText,
            binding.fragmentMoreCommunityHeaderTv,
            binding.deleteButton,
            binding.interestedContainer.moreRecommendationsText,
            binding.yourProfileName
        )
        return binding
    }

    /**
     * The adapter gets a reference to onTileButtonClicked, so every tile click goes through that
     * method. Nested scrolling is switched off, so the list does not run its own nested scroll.
     */
    private fun setupTileList(): RecyclerView {
        val recyclerView = binding.communityRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = CommunityAdapter(::onTileButtonClicked)
        recyclerView.isNestedScrollingEnabled = false
        return recyclerView
    }

    /**
     * Runs only once, from setupScreen. The calendar row follows isPropertyEnabled, and the delete
     * button is hidden while SSO is enabled in AppConfig. A later change to either setting does
     * not update these views until the view is built again.
     */
    private fun updateSsoVisibility(): FragmentMoreBinding {
        binding.interestedContainer.container.visibility = View.VISIBLE
        binding.feedbackContainer.container.visibility = View.VISIBLE
        binding.feedbackContainer.calendarSync.visibility =
            if (viewModel.isPropertyEnabled()) View.VISIBLE else View.GONE
        binding.deleteButton.visibility =
            if (AppConfig.getInstance().isSsoEnabled()) View.GONE else View.VISIBLE
        return binding
    }

    /**
     * Returns null only for an internal_link tile whose subcategory is not event_agenda, or a
     * session_scan tile opened without a context. Every other path returns Unit.
     */
    private fun onTileButtonClicked(item: ExtensionEntity): Unit? {
        // Each branch gives Unit or null. For internal_link, equals with ignoreCase matches
        // "EVENT_AGENDA" as well as "event_agenda", while a null subcategory does not match and
        // gives null. The setting branch passes on showSessionScanDialog's own Unit-or-null
        // result.
        val result: Unit? = when (item.type) {
            "native" -> {
                val mainActivity = MainFragmentActivity.getInstance()
                val expandedFragment = ListExpandedFragment()
                val bundle = Bundle().apply {
                    putString("layout", item.layout)
                    putString("url", item.url)
                    putString("name", item.name)
                    // The id key is written only when the tile has an id, so the expanded screen
                    // sees no id key when item.id is null.
                    item.id?.let { putLong("id", it.toLong()) }
                }
                // The tag "MoreFragment" and the two "Right" arguments match those used by the
                // other list and profile screens opened from this fragment.
                mainActivity.addFragment(expandedFragment, bundle, "MoreFragment", "Right", "Right")
                Unit
            }
            "ticket_wallet" -> {
                openTicketWallet()
                Unit
            }
            "web" -> {
                // Only the exact subcategory "floorplan" takes the web-view-or-detail route;
                // everything else opens as a plain URL.
                if (TextUtils.equals(item.subcategory, "floorplan")) {
                    // For the floorplan subcategory the activity decides between a web view and a
                    // detail screen; the else branch always opens the URL.
                    getMainActivity().openWebViewOrDetail(item.url, item.name, "MoreFragment")
                } else {
                    getMainActivity().openUrl(item.url, item.name, "MoreFragment")
                }
                Unit
            }
            "internal_link" -> {
                if (item.subcategory.equals("event_agenda", ignoreCase = true)) {
                    MainFragmentActivity.getInstance().openMeetingDetail(item.name, item.agendaFilters)
                    Unit
                } else {
                    null
                }
            }
            "setting" -> {
                // A setting tile opens the session-scan sheet only for the exact layout
                // "session_scan". Any other layout does nothing, but the click is still tracked.
                // filterExtensions keeps such a tile, because "session_scan" contains neither
                // "badge_scan" nor "setting".
                if (item.layout == "session_scan") {
                    showSessionScanDialog()
                } else {
                    Unit
                }
            }
            else -> Unit
        }
        // Tracking runs after the when for every type, including unknown types and the branches
        // that give null, so every tap on a tile is recorded.
        viewModel.trackNavItemClick(item)
        return result
    }

    /**
     * Every recommendation and scan list opens this same screen; only the string stored under
     * BUNDLE_INTERESTED_TYPE tells the lists apart.
     */
    private fun openInterestedList(typeName: String) {
        MainFragmentActivity.getInstance().addFragment(
            ListProfileFragment(),
            Bundle().apply {
                putString("BUNDLE_INTERESTED_TYPE", typeName)
            },
            "MoreFragment",
            "Right",
            "Right"
        )
    }

    /**
     * The title falls back to an empty string while the dictionary has not emitted. The third
     * argument is the same "Privacy Policy" string that openPrivacyPolicy passes.
     */
    private fun openAcceptableUsePolicy() {
        getMainActivity().openUrl(
            "https://app.example/acceptable-use-policy/",
            viewModel.dictionary.value?.getMoreTitleAcceptableUsePolicy() ?: "",
            "Privacy Policy"
        )
    }

    /**
     * The URL is null when the container has not emitted yet or has no theme colours, and it is
     * handed to openUrl without any check.
     */
    private fun openPrivacyPolicy() {
        val privacyPolicyUrl = viewModel.containerLiveDataAccess.value?.themeColors?.privacyUrl
        getMainActivity().openUrl(
            privacyPolicyUrl,
            viewModel.dictionary.value?.getMoreTitlePrivacyPolicy() ?: "",
            "Privacy Policy"
        )
    }

    /**
     * Unlike the other screens opened here, this one gets an empty Bundle instead of null, and
     * uses "Ticket Wallet" as its tag.
     */
    private fun openTicketWallet() {
        MainFragmentActivity.getInstance().addFragment(
            TicketWalletFragment(),
            Bundle(),
            "Ticket Wallet",
            "Right",
            "Right"
        )
    }

    private fun openMoreSettings() {
        MainFragmentActivity.getInstance().addFragment(
            ProfileEditFragment(),
            null,
            "MoreFragment",
            "Right",
            "Right"
        )
    }

    /**
     * Both the link and the subject come from the dictionary. Before it has loaded, both are empty
     * strings and openUrl receives an empty URL.
     */
    private fun openUserFeedback() {
        getMainActivity().openUrl(
            viewModel.dictionary.value?.getMobileGeneralUserFeedbackLink() ?: "",
            viewModel.dictionary.value?.getFeedbackEmailSubject() ?: "",
            "Web Feedback"
        )
    }

    /**
     * The cast needs the tag to be a String. showQrCodeWithContent sets the tag before making this
     * row visible; a null tag would make the cast throw.
     */
    private fun shareQrCode() {
        MainFragmentActivity.getInstance().openScanResult(binding.scanContainer.qrCodeTv.tag as String)
    }

    /**
     * Shows the scan section with its scan action and scanned-list rows, and hides the QR row
     * until showQrCodeWithContent has data for it. The scanned-by row's visibility is left as it
     * is.
     */
    private fun showQrSection(): MoreSectionThreeBinding {
        val scanContainer = binding.scanContainer
        val root = scanContainer.root
        root.visibility = View.VISIBLE
        val scannedBtn = scanContainer.scanActionTv
        scannedBtn.visibility = View.VISIBLE
        val hostBtn = scanContainer.scannedListTv
        hostBtn.visibility = View.VISIBLE
        val qrCode = scanContainer.qrCodeTv
        qrCode.visibility = View.GONE
        return scanContainer
    }

    /**
     * Replaces every literal "event_name" in the translated text with the event's name; for
     * example "Show this at event_name" with "Expo" becomes "Show this at Expo". The raw QR data
     * goes into the tag for shareQrCode. With no dictionary the row shows empty text.
     */
    private fun showQrCodeWithContent(
        qrCodeData: String,
        eventName: String
    ): TextView {
        val qrcode = binding.scanContainer.qrCodeTv
        qrcode.tag = qrCodeData
        qrcode.visibility = View.VISIBLE
        val qrcodeText = viewModel.dictionary.value?.getProfileQRCodeText()
            ?.replace("event_name", eventName)
        qrcode.text = qrcodeText ?: ""
        return qrcode
    }

    /**
     * When show is true, the section is shown; the QR row is filled only when qrCodeData is
     * non-null, and the result is then that TextView, otherwise null. When show is false, the
     * whole section is hidden and the result is Unit. The branches return different types, hence
     * Any?, and the caller ignores the value.
     */
    private fun setupQrCodeSection(
        show: Boolean,
        qrCodeData: String?,
        eventName: String
    ): Any? = if (show) {
        showQrSection()
        qrCodeData?.let { showQrCodeWithContent(it, eventName) }
    } else {
        binding.scanContainer.root.visibility = View.GONE
        Unit
    }

    /**
     * All five observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
     * and are added again when it is rebuilt. The user and container observers act on their own,
     * so the QR section only picks up a newer scanId on the next container emission.
     */
    private fun observeViewModel(): MoreViewModel {
        val model = viewModel
        model.dictionary.observe(viewLifecycleOwner) { dictionary: Translation ->
            bindTranslations(dictionary)
        }
        model.user.observe(viewLifecycleOwner) { currentUser: CurrentUser? ->
            bindCommunityHeaderHolder(currentUser)
        }
        // The switch-event row appears only when there are at least two session scans; with 0 or 1
        // it is hidden.
        model.sessionScans.observe(viewLifecycleOwner) {
            binding.switchEventContainer.visibility = if (it.size < 2) View.GONE else View.VISIBLE
        }
        model.containerLiveDataAccess.observe(viewLifecycleOwner) { containerModel: ContainerModel? ->
            bindCommunity(containerModel)
        }
        // Each value emitted by bannerAds is passed on as an error message to showErrorSnackbar.
        model.bannerAds.observe(viewLifecycleOwner) { error: String? ->
            showErrorSnackbar(error)
        }
        return model
    }

    /**
     * Runs on every dictionary emission and overwrites every label with the new translation, so a
     * change of language at runtime refreshes the whole screen. Only the version label is written
     * from a fixed literal instead of the translation.
     */
    private fun bindTranslations(saveHashMap: Translation): FragmentMoreBinding {
        val eventNameView = binding.fragmentMoreCommunityLabelTv
        eventNameView.text = saveHashMap.getSwipeScreenNavbarLeftHeader()
        val aboutUsView = binding.feedbackContainer.aboutUs
        aboutUsView.text = saveHashMap.getSettingsAboutUs()
        val feedbackView = binding.feedbackContainer.feedback
        feedbackView.text = saveHashMap.getSettingsUserFeedback()
        val logoutView = binding.feedbackContainer.signOut
        logoutView.text = saveHashMap.getSettingsLogout()
        val calendarSyncView = binding.feedbackContainer.calendarSync
        calendarSyncView.text = saveHashMap.getCalendarSyncMobileMoreScreen()
        val generalView = binding.feedbackContainer.moreGeneralText
        generalView.text = saveHashMap.getSettingsGeneral()
        val communityView = binding.fragmentMoreCommunityHeaderTv
        communityView.text = saveHashMap.getSettingsCommunity()
        val privacyView = binding.feedbackContainer.privacyPolicy
        privacyView.text = saveHashMap.getMoreTitlePrivacyPolicy()
        val acceptableUseView = binding.feedbackContainer.usagePolicy
        acceptableUseView.text = saveHashMap.getMoreTitleAcceptableUsePolicy()
        val recommendationsHeader = binding.interestedContainer.moreRecommendationsText
        recommendationsHeader.text = saveHashMap.getHomeRecommendationsHeader()
        val interestedInYouView = binding.interestedContainer.interestedInYou
        interestedInYouView.text = saveHashMap.getHomeInterestedInYou()
        val interestedView = binding.interestedContainer.interested
        interestedView.text = saveHashMap.getHomeInterested()
        val skippedView = binding.interestedContainer.skipped
        skippedView.text = saveHashMap.getHomeSkipped()
        val scanHeaderView = binding.scanContainer.scanHeaderTv
        scanHeaderView.text = saveHashMap.getScanHeader()
        val scannedListView = binding.scanContainer.scannedListTv
        scannedListView.text = saveHashMap.getScannedListLabel()
        val scannedByListView = binding.scanContainer.scannedByListTv
        scannedByListView.text = saveHashMap.getScannedByListLabel()
        val scanActionView = binding.scanContainer.scanActionTv
        scanActionView.text = saveHashMap.getScanActionLabel()
        val deleteAccountView = binding.deleteButton
        deleteAccountView.text = saveHashMap.getEditProfileDeleteAccount()
        val switchEventView = binding.fragmentMoreCommunityHeaderSwitchTv
        switchEventView.text = saveHashMap.getSwipeScreenSwitchButton()
        val switchEventView1 = binding.switchEventContainer
        switchEventView1.text = saveHashMap.getCommunitiyNoCardsSwitch()
        val versionView = binding.fragmentMoreVersionNumber
        versionView.text = "v 10.17.14.4326121511"
        val headerView = binding.toolbarTitle

        headerView.text = saveHashMap.getToolbarMore()
        return binding
    }

    /**
     * A null user leaves the name and picture from the previous emission in place. The avatar is
     * requested only when pictureUrl is non-null.
     */
    private fun bindCommunityHeaderHolder(currentUser: CurrentUser?): CurrentUser? {
        if (currentUser == null) {
            return null
        }
        val nameView = binding.yourProfileName
        nameView.text = currentUser.name
        val image = currentUser.pictureUrl
        image?.let { loadAvatar(it) }
        return currentUser
    }


    /**
     * Gives null when the view model has no user yet. The passed URL wins over the user's own
     * picture even when it is blank: "  " is non-null, so it is chosen, then fails the takeIf
     * blank check, and no image loads. ImageScale.NONE is used with the last flag set to true,
     * unlike the CENTER_CROP and false of the logo image.
     */
    private fun loadAvatar(model: String?): Unit? {
        val currentUser = viewModel.user.value ?: return null
        // Falls back to the user's own avatar when no url is passed
        val videoSrc = (model ?: currentUser.pictureUrl)?.takeIf { !it.isBlank() } ?: return null
        ImageLoader.loadUrl(binding.yourProfileImage, videoSrc, ImageScale.NONE, true)
        return Unit
    }

    /**
     * An empty input gives a new empty list. Otherwise, any extension whose layout contains
     * "badge_scan" or "setting" as a case-sensitive substring is dropped, and extensions with a
     * null layout are kept. For layouts ["agenda", "my_setting", null] the result keeps "agenda"
     * and the null one. The result is a mutable ArrayList, so the caller can insert at index 0.
     */
    private fun filterExtensions(extensions: List<ExtensionEntity>): ArrayList<ExtensionEntity> {
        val nonEmptyExtensions = extensions.takeIf { it.isNotEmpty() } ?: return ArrayList()
        // Badge scan and setting tiles are not listed
        return nonEmptyExtensions.filterTo(ArrayList()) { extension ->
            !(extension.layout?.contains("badge_scan") == true ||
                extension.layout?.contains("setting") == true)
        }
    }

    /**
     * The header, the About row's visibility, the logo and the theme are applied on every
     * emission, including null. When the extensions are null or empty the method returns early,
     * leaving the QR section and the tile list as the last emission left them.
     */
    private fun bindCommunity(containerModel: ContainerModel?) {
        bindCommunityHeader(containerModel)
        updateBadgeVisibility(containerModel)
        loadCommunityImage(containerModel)
        applyThemeToProfile(containerModel?.themeColors)

        val extensions = containerModel?.extensions?.takeIf { it.isNotEmpty() } ?: return
        val badgeScanEnabled = containerModel.profileEditingState?.scanPermission == true
        // The QR code shows only if scan permission is exactly true and at least one extension's
        // layout equals "badge_scan" or "setting", ignoring case. With permission true and a
        // layout of "Badge_Scan" it shows; with a null permission it never does.
        val showQrCode = badgeScanEnabled && extensions.firstOrNull {
            it.layout.equals("badge_scan", ignoreCase = true) || it.layout.equals("setting", ignoreCase = true)
        } != null
        // Read from the user LiveData as it stands now. If the user has not emitted yet, the
        // section still appears but the QR row stays hidden.
        val qrCodeData = viewModel.user.value?.scanId
        setupQrCodeSection(showQrCode, qrCodeData, containerModel.name ?: "")

        // The tiles are skipped when the adapter is not a CommunityAdapter, which is why
        // setupTileList must run before the container observer fires.
        val adapter = binding.communityRecyclerView.adapter as? CommunityAdapter
        if (adapter != null) {
            val filteredExtensions = filterExtensions(extensions)
            // Both checks are on empty strings, so the ticket wallet tile is never added
            if ("".isNotEmpty() && "".isNotEmpty()) {
                filteredExtensions.add(
                    0,
                    ExtensionEntity(
                        name = viewModel.dictionary.value?.getTicketWalletTitle(),
                        type = "ticket_wallet"
                    )
                )
            }
            adapter.setExtensions(filteredExtensions)
        }
    }

    /**
     * The recommendations section is always shown. The About row appears only when the theme's
     * powered-by flag is true; a null model or null theme hides it.
     */
    private fun updateBadgeVisibility(containerModel: ContainerModel?): FragmentMoreBinding {
        binding.interestedContainer.root.visibility = View.VISIBLE
        val shouldShowAboutUs = containerModel?.themeColors?.showPoweredByGrip == true
        binding.feedbackContainer.aboutUs.visibility = if (shouldShowAboutUs) View.VISIBLE else View.GONE
        return binding
    }

    /**
     * Uses the container picture when it is non-null and not blank, and otherwise AppConfig's
     * banner. For example, pictureUrl "" falls through to the banner. When both are missing, the
     * logo keeps whatever image it had.
     */
    private fun loadCommunityImage(containerModel: ContainerModel?): FragmentMoreBinding {
        val videoSrc = containerModel?.pictureUrl?.takeIf { !it.isBlank() }
        if (videoSrc != null) {
            ImageLoader.loadUrl(binding.logoImage, videoSrc, ImageScale.CENTER_CROP, false)
            return binding
        }
        val defaultSrc = AppConfig.getInstance().banner
        if (defaultSrc != null) {
            ImageLoader.loadUrl(binding.logoImage, defaultSrc, ImageScale.CENTER_CROP, false)
        }
        return binding
    }

    /**
     * Every colour goes through parseColorOrDefault, so a null container or a missing theme field
     * still gives a colour. Nav background colours the root, the toolbar and the community header;
     * main background colours the content containers; main text/icon colour covers texts, tints
     * and the label's background. The adapter is recoloured through a safe cast, and then the
     * three sections are coloured.
     */
    private fun applyThemeToProfile(themeColors: ThemeColors?): FragmentMoreBinding {
        binding.root.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors?.themeNavBgColor))
        binding.toolbar.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors?.themeNavBgColor))
        binding.toolbarTitle.setTextColor(StringUtils.parseColorOrDefault(themeColors?.themeNavTextIconColor))
        binding.fragmentMoreVersionNumber.setTextColor(StringUtils.parseColorOrDefault(themeColors?.themeNavTextIconColor))
        ViewUtils.setBackgroundColor(
            StringUtils.parseColorOrDefault(themeColors?.themeMainBgColor),
            binding.topContainer,
            binding.containerSpecificItemsContainer,
            binding.yourProfileContainer,
            binding.switchEventContainer,
            binding.itemMoreCommunityFl
        )
        ViewUtils.setBackgroundColor(
            StringUtils.parseColorOrDefault(themeColors?.themeNavBgColor),
            binding.fragmentMoreCommunityHeaderContainer
        )
        ViewUtils.setTextColor(
            StringUtils.parseColorOrDefault(themeColors?.themeMainTextIconColor),
            binding.yourProfileName,
            binding.switchEventContainer,
            binding.fragmentMoreCommunityHeaderTv,
            binding.fragmentMoreCommunityNameTv
        )
        ViewUtils.setTextTint(
            StringUtils.parseColorOrDefault(themeColors?.themeMainTextIconColor),
            binding.switchEventContainer,
            binding.yourProfileName
        )
        binding.fragmentMoreCommunityLabelTv.tintBackground(
            StringUtils.parseColorOrDefault(themeColors?.themeMainTextIconColor)
        )
        (binding.communityRecyclerView.adapter as? CommunityAdapter)?.setColors(
            StringUtils.parseColorOrDefault(themeColors?.themeMainBgColor),
            StringUtils.parseColorOrDefault(themeColors?.themeMainTextIconColor)
        )
        applyColorsSectionThree(themeColors)
        applyColorsSectionTwo(themeColors)
        applyColorsSectionOne(themeColors)
        return binding
    }

    /**
     * Gives null and changes nothing for a null model; otherwise it shows the community row. The
     * picture URL is preferred over the thumbnail, and when both are null, null is passed to
     * loadAvatar.
     */
    private fun bindCommunityHeader(containerModel: ContainerModel?): Unit? {
        if (containerModel == null) {
            return null
        }
        val headerContainer = binding.itemMoreCommunityFl
        headerContainer.visibility = View.VISIBLE

        val labelView = binding.fragmentMoreCommunityNameTv
        labelView.text = containerModel.name

        val imageView = binding.fragmentMoreCommunityIv
        val videoSrc = containerModel.pictureUrl ?: containerModel.thumbnailUrl
        ImageLoader.loadAvatar(imageView, videoSrc)
        return Unit
    }

    /**
     * Colours the settings block. Text, tints and dividers share the main text/icon colour, and
     * the rows take the main background. signOut gets a tint and a background here but no text
     * colour. The section header takes the nav background, so it matches the toolbar.
     */
    private fun applyColorsSectionOne(themeColors: ThemeColors?): MoreSettingsBinding {
        val settingsBinding = binding.feedbackContainer
        settingsBinding.root.setBackgroundColor(
            StringUtils.parseColorOrDefault(themeColors?.themeMainBgColor)
        )

        val highlightColor = StringUtils.parseColorOrDefault(themeColors?.themeMainTextIconColor)
        ViewUtils.setTextColor(
            highlightColor,
            settingsBinding.moreGeneralText,
            settingsBinding.calendarSync,
            settingsBinding.feedback,
            settingsBinding.aboutUs,
            settingsBinding.privacyPolicy,
            settingsBinding.usagePolicy
        )

        ViewUtils.setTextTint(
            highlightColor,
            settingsBinding.calendarSync,
            settingsBinding.feedback,
            settingsBinding.aboutUs,
            settingsBinding.privacyPolicy,
            settingsBinding.usagePolicy,
            settingsBinding.signOut
        )

        ViewUtils.setBackgroundColor(
            StringUtils.parseColorOrDefault(themeColors?.themeMainBgColor),
            settingsBinding.calendarSync,
            settingsBinding.feedback,
            settingsBinding.aboutUs,
            settingsBinding.privacyPolicy,
            settingsBinding.usagePolicy,
            settingsBinding.signOut
        )

        // Dividers
        ViewUtils.setBackgroundColor(
            highlightColor,
            settingsBinding.separator1,
            settingsBinding.separator2,
            settingsBinding.separator3,
            settingsBinding.separator4,
            settingsBinding.separator5,
            settingsBinding.separator6
        )

        settingsBinding.moreGeneralText.setBackgroundColor(
            StringUtils.parseColorOrDefault(themeColors?.themeNavBgColor)
        )
        return settingsBinding
    }

    /**
     * Colours the recommendations block the same way as the settings block. Its divider list also
     * includes switchEventContainerSeparator, taken from the outer binding, so that separator
     * follows this block's highlight colour.
     */
    private fun applyColorsSectionTwo(themeColors: ThemeColors?): RecommendationsBinding {
        val moreRecommendationsBinding = binding.interestedContainer
        moreRecommendationsBinding.root.setBackgroundColor(
            StringUtils.parseColorOrDefault(themeColors?.themeMainBgColor)
        )

        val highlightColor = StringUtils.parseColorOrDefault(themeColors?.themeMainTextIconColor)
        ViewUtils.setTextColor(
            highlightColor,
            moreRecommendationsBinding.moreRecommendationsText,
            moreRecommendationsBinding.interestedInYou,
            moreRecommendationsBinding.interested,
            moreRecommendationsBinding.skipped
        )

        ViewUtils.setTextTint(
            highlightColor,
            moreRecommendationsBinding.interestedInYou,
            moreRecommendationsBinding.interested,
            moreRecommendationsBinding.skipped
        )

        ViewUtils.setBackgroundColor(
            StringUtils.parseColorOrDefault(themeColors?.themeMainBgColor),
            moreRecommendationsBinding.interestedInYou,
            moreRecommendationsBinding.interested,
            moreRecommendationsBinding.skipped
        )

        // Dividers
        ViewUtils.setBackgroundColor(
            highlightColor,
            moreRecommendationsBinding.separator1,
            moreRecommendationsBinding.separator2,
            moreRecommendationsBinding.separator3,
            moreRecommendationsBinding.separator4,
            binding.switchEventContainerSeparator
        )

        moreRecommendationsBinding.moreRecommendationsText.setBackgroundColor(
            StringUtils.parseColorOrDefault(themeColors?.themeNavBgColor)
        )
        return moreRecommendationsBinding
    }

    /**
     * Colours the scan block. The QR row is coloured even while hidden, so it already matches the
     * theme when showQrCodeWithContent reveals it.
     */
    private fun applyColorsSectionThree(themeColors: ThemeColors?): MoreSectionThreeBinding {
        val scanPermissionsBinding = binding.scanContainer
        scanPermissionsBinding.root.setBackgroundColor(
            StringUtils.parseColorOrDefault(themeColors?.themeMainBgColor)
        )

        val highlightColor = StringUtils.parseColorOrDefault(themeColors?.themeMainTextIconColor)
        ViewUtils.setTextColor(
            highlightColor,
            scanPermissionsBinding.scanHeaderTv,
            scanPermissionsBinding.scanActionTv,
            scanPermissionsBinding.scannedListTv,
            scanPermissionsBinding.scannedByListTv,
            scanPermissionsBinding.qrCodeTv
        )

        ViewUtils.setTextTint(
            highlightColor,
            scanPermissionsBinding.scanActionTv,
            scanPermissionsBinding.scannedListTv,
            scanPermissionsBinding.scannedByListTv,
            scanPermissionsBinding.qrCodeTv
        )

        ViewUtils.setBackgroundColor(
            StringUtils.parseColorOrDefault(themeColors?.themeMainBgColor),
            scanPermissionsBinding.scanActionTv,
            scanPermissionsBinding.scannedListTv,
            scanPermissionsBinding.scannedByListTv,
            scanPermissionsBinding.qrCodeTv
        )

        // Dividers
        ViewUtils.setBackgroundColor(
            highlightColor,
            scanPermissionsBinding.divider1,
            scanPermissionsBinding.divider2,
            scanPermissionsBinding.divider3,
            scanPermissionsBinding.divider4,
            scanPermissionsBinding.divider5
        )

        scanPermissionsBinding.scanHeaderTv.setBackgroundColor(
            StringUtils.parseColorOrDefault(themeColors?.themeNavBgColor)
        )
        return scanPermissionsBinding
    }

    /**
     * The title is set first, then the colours, list and hint, then the search wiring with its
     * LiveData observer. The caller attaches the content view and shows the sheet only after this
     * returns.
     */
    private fun setupSessionDialog(
        dialog: BottomSheetDialog,
        dialogBinding: SessionScanBottomSheetDialogBinding,
        backgroundColor: Int,
        textColor: Int
    ) {
        dialog.window?.setSoftInputMode(16)
        setSessionSheetTitle(dialogBinding)
        setupSessionSheet(dialogBinding, backgroundColor, textColor, dialog)
        setupSearchSheet(dialog, dialogBinding)
    }

    /**
     * Gives null when the fragment has no context. If the dictionary has not loaded, the dialog is
     * still built and shown with style and colours but no message or buttons. Confirming calls the
     * view model's logout before the activity's logout.
     */
    private fun buildLogoutDialog(): CustomAlertDialog.Builder? {
        val safeContext = context ?: return null
        val builder = CustomAlertDialog.Builder(safeContext)
        val translation = viewModel.dictionary.value
        if (translation != null) {
            builder.setMessage(translation.getMyProfileLogoutAlert())
            builder.setLeftButton(translation.utilCancel, null)
            builder.setRightButton(translation.getMyProfileLogout(), object : CustomAlertDialog.Callback {
                override fun onClick() {
                    viewModel.logout()
                    MainFragmentActivity.getInstance().logout()
                }
            })
        }
        builder.setStyle(CustomAlertDialog.Style.RED)
        val backgroundColor = StringUtils.parseColorOrDefault(viewModel.containerLiveDataAccess.value?.themeColors?.themeMainBgColor)
        val textColor = StringUtils.parseColorOrDefault(viewModel.containerLiveDataAccess.value?.themeColors?.themeMainTextIconColor)
        builder.createAndShow(backgroundColor, textColor, null)
        return builder
    }

    /**
     * Follows the same pattern as the logout dialog: there is no dialog without a context, and it
     * has no texts or buttons without a dictionary. Only the right button does anything, calling
     * showDeleteCompleted.
     */
    private fun buildDeleteDialog(): CustomAlertDialog.Builder? {
        val safeContext = context ?: return null
        val builder = CustomAlertDialog.Builder(safeContext)
        val translation = viewModel.dictionary.value
        if (translation != null) {
            builder.setTitle(translation.getEditProfileDeleteAccount())
            builder.setMessage(translation.getEditProfileConfirmDeleteAccount())
            builder.setLeftButton(translation.utilCancel, null)
            builder.setRightButton(translation.getUtilDelete(), object : CustomAlertDialog.Callback {
                override fun onClick() {
                    // Confirming asks the view model to delete the account and shows the completion toast.
                    showDeleteCompleted()
                }
            })
        }
        builder.setStyle(CustomAlertDialog.Style.RED)
        val backgroundColor = StringUtils.parseColorOrDefault(viewModel.containerLiveDataAccess.value?.themeColors?.themeMainBgColor)
        val textColor = StringUtils.parseColorOrDefault(viewModel.containerLiveDataAccess.value?.themeColors?.themeMainTextIconColor)
        builder.createAndShow(backgroundColor, textColor, null)
        return builder
    }

    private fun openSwitchEvent() {
        MainFragmentActivity.getInstance().addFragment(
            SwitchEventFragment(),
            null,
            "SwitchEventFragment",
            "Right",
            "Right"
        )
    }

    /**
     * Gives null without a context. Each call inflates a new sheet binding, and the sheet is fully
     * configured before setContentView and show.
     */
    private fun showSessionScanDialog(): Unit? {
        val safeContext = this.context ?: return null
        val eventSheetDialog = BottomSheetDialog(safeContext)
        val layoutInflater = LayoutInflater.from(safeContext)
        val sessionScanBinding = SessionScanBottomSheetDialogBinding.inflate(layoutInflater)
        val backgroundColor = StringUtils.parseColorOrDefault(viewModel.containerLiveDataAccess.value?.themeColors?.themeMainBgColor)
        val textColor = StringUtils.parseColorOrDefault(viewModel.containerLiveDataAccess.value?.themeColors?.themeMainTextIconColor)
        setupSessionDialog(eventSheetDialog, sessionScanBinding, backgroundColor, textColor)
        eventSheetDialog.setContentView(sessionScanBinding.root)
        eventSheetDialog.show()
        return Unit
    }

    /**
     * The binding parameter hides the fragment's binding field, so inside this method binding
     * means the sheet's views. Picking a session opens the barcode scanner for it and dismisses
     * the sheet. loadSessionScans is called each time a sheet is built.
     */
    private fun setupSessionSheet(
        binding: SessionScanBottomSheetDialogBinding,
        backgroundColor: Int,
        textColor: Int,
        dialog: BottomSheetDialog
    ): SessionScanBottomSheetDialogBinding {
        TextViewTypefaceHelper.applyTypeface(App.getInstance().latoBold, binding.title)

        binding.root.setGradientBackground(backgroundColor)
        val titleView = binding.title
        titleView.setTextColor(textColor)

        ViewUtils.setImageTint(
            textColor,
            binding.closeButton,
            binding.clearSearchIcon
        )

        // Initialize the RecyclerView
        val recyclerView = binding.sessionsRecyclerView
        // The layout manager uses the fragment's context. This method only runs after
        // showSessionScanDialog has found that context non-null.
        recyclerView.layoutManager = LinearLayoutManager(context)
        val sessionScanAdapter = SessionScanAdapter(backgroundColor, textColor) {
            showEventItem(it)
            dialog.dismiss()
        }
        recyclerView.adapter = sessionScanAdapter
        viewModel.loadSessionScans()

        // Color the layers of the search box background
        val drawable = binding.searchFieldContainer.background as? LayerDrawable
        ViewUtils.setLayerTints(
            backgroundColor,
            textColor,
            drawable
        )

        // Initialize the EditText
        val editTextView = binding.searchField
        editTextView.setHintColor(textColor)
        editTextView.setTextColor(textColor)
        // The hint icon takes a colour from blendWithContrast with a weight of 0.15, while the
        // hint text itself uses textColor from setHintColor.
        editTextView.hint = buildSearchHint(ColorUtils.blendWithContrast(textColor, 0.15f))
        return binding
    }

    /**
     * Builds a leading space that carries the search icon as an ImageSpan, then a space and the
     * translated text; with "Search sessions" the hint is the icon, a space, then "Search
     * sessions". Without a context or drawable, the hint is a single space with no text. setBounds
     * gives the span its intrinsic size, because an ImageSpan draws at the drawable's bounds.
     */
    private fun buildSearchHint(iconColor: Int): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(" ")
        val safeContext = context
        if (safeContext != null) {
            val drawable = AppCompatResources.getDrawable(safeContext, R.drawable.ic_search_icon)
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                drawable.tintDrawable(iconColor)
                // Search icon in front of the hint text
                spannableStringBuilder.setSpan(
                    ImageSpan(drawable),
                    spannableStringBuilder.length - 1,
                    spannableStringBuilder.length,
                    0
                )
                spannableStringBuilder.append(" ")
                    .append(viewModel.dictionary.value?.getSessionScanSearchSessions() ?: "")
            }
        }
        return spannableStringBuilder
    }

    private fun showEventItem(event: EventProgramItem) {
        MainFragmentActivity.getInstance().showBarcodeScanner(event)
    }

    /**
     * The title comes from the dictionary as it stands when the sheet opens, and is null if it has
     * not loaded.
     */
    private fun setSessionSheetTitle(binding: SessionScanBottomSheetDialogBinding): SessionScanBottomSheetDialogBinding {
        val item = binding.title
        item.text = viewModel.dictionary.value?.getSessionScanSelectASession()
        return binding
    }

    /**
     * Here too the binding parameter is the sheet's binding. Close dismisses the sheet and the
     * clear icon empties the search field; both work only inside this sheet.
     */
    private fun setupSearchSheet(
        dialog: BottomSheetDialog,
        binding: SessionScanBottomSheetDialogBinding
    ): SessionScanBottomSheetDialogBinding {
        binding.closeButton.setOnClickListener {
            dialog.dismiss()
        }
        binding.clearSearchIcon.setOnClickListener {
            binding.searchField.text.clear()
        }

        // Observes with the fragment's view lifecycle and is removed when the sheet is dismissed.
        val sessionsObserver = Observer<Iterable<*>> { sessions ->
            submitSessions(sessions.filterIsInstance<EventProgramItem>(), binding.sessionsRecyclerView)
        }
        // A new observer is added each time a sheet opens, and the dismiss listener removes it
        // again, so sheets opened one after another do not leave observers behind.
        viewModel.searchResultsAccess.observe(viewLifecycleOwner, sessionsObserver)
        dialog.setOnDismissListener {
            viewModel.searchResultsAccess.removeObserver(sessionsObserver)
        }

        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon shows from the first character on and hides again once the field
                // is empty.
                binding.clearSearchIcon.visibility = if (isAtLeast(s?.length, 1)) View.VISIBLE else View.GONE

                // Search from three characters on, or again once the field is cleared
                if (isAtLeast(s?.length, 3) || (s != null && s.length == 0)) {
                    // Typing "a" then "ab" sends nothing; "abc" sends searchEvents("abc");
                    // clearing the field sends searchEvents(""). A null s never reaches this line,
                    // because both parts of the condition then fail.
                    viewModel.searchEvents((s ?: "").toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        return binding
    }

    /**
     * Hands the sessions to the sheet's adapter through a safe cast. The value returned is the
     * fragment's binding, not the sheet's, and callers ignore it.
     */
    private fun submitSessions(sessions: List<EventProgramItem>, recyclerView: RecyclerView): FragmentMoreBinding {
        (recyclerView.adapter as? SessionScanAdapter)?.setSessions(sessions)
        return binding
    }

    /**
     * The toast text falls back to an empty string when the dictionary has not loaded.
     */
    private fun showDeleteCompleted() {
        // The deletion is requested even when the fragment is detached; only the toast needs an activity.
        viewModel.loadUserSession()
        val safeActivity = this.activity
        if (safeActivity != null) {
            val textData = viewModel.dictionary.value?.getEditProfileDeleteCompleted() ?: ""
            ToastUtils.showToast(safeActivity, textData, Toast.LENGTH_LONG)
        }
    }

    /**
     * Unlike the other screens opened here, About uses "Bottom" for both direction arguments and
     * its class name as the tag.
     */
    private fun openBottomSheetFragment() {
        MainFragmentActivity.getInstance().addFragment(
            AboutFragment(),
            null,
            AboutFragment::class.java.name,
            "Bottom",
            "Bottom"
        )
    }

    /**
     * Passes false for attachToParent, since the fragment machinery adds the returned root to the
     * container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        val root: LinearLayout = binding.root
        return root
    }

    /**
     * Acts only when the tab becomes visible while this fragment is on top and the ad view is
     * already showing; in that case it asks the view model to load a new more-tab banner.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible && canShowBanner()) {
            if (binding.bannerAd.visibility == View.VISIBLE) {
                viewModel.loadMoreTabBannerAd()
            }
        }
    }

    /**
     * The order matters: setupScreen installs the tile adapter and the ads observer before
     * observeViewModel adds the observers that need that adapter, and the click listeners come
     * last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen()
        observeViewModel()
        setupClickListeners()
    }

    companion object {
    }
}
