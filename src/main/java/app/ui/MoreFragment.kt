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
import app.ui.tint.ViewExtensions
import app.ui.tint.ViewUtils

/**
 * Screen listing the user card, the community header and tiles, the scan and QR section, the
 * recommendation lists and the settings links. Every view access goes through binding, which
 * exists only after onCreateView; touching it earlier throws UninitializedPropertyAccessException.
 */
class MoreFragment : HiltFragment() {
    lateinit var binding: FragmentMoreBinding
    private val viewModel: MoreViewModel by viewModels()

    /**
     * True only when the host is a MainFragmentActivity that reports this fragment as visible. Any
     * other host means no banner.
     */
    private fun canShowBanner(): Boolean {
        val activity = activity as? MainFragmentActivity
        return activity?.isFragmentVisible(this) == true
    }

    /**
     * Runs before observeViewModel so the tile adapter is already set. bindCommunity and
     * applyThemeToProfile cast tilesRecyclerView.adapter and silently skip tiles and colors if it
     * is still null.
     */
    private fun setupScreen(): FragmentMoreBinding {
        applyFonts()
        setupTileList()
        updateSsoVisibility()
        // Re-evaluated on every emission, so the banner can switch between the ad and the
        // community image while the view lives.
        viewModel.bannerUpdateLiveData.observe(viewLifecycleOwner) {
            setupBannerAd()
        }
        return binding
    }

    private fun setupClickListeners(): FragmentMoreBinding {
        binding.profileContainer.setOnClickListener { openMoreSettings() }
        binding.switchEventTv.setOnClickListener { openSwitchEvent() }
        binding.scanSection.scanActionTv.setOnClickListener {
            MainFragmentActivity.getInstance().showBarcodeScanner()
        }
        binding.scanSection.scannedListTv.setOnClickListener { openInterestedList("scanned") }
        binding.scanSection.scannedByListTv.setOnClickListener { openInterestedList("scanned_you") }
        binding.scanSection.qrCodeTv.setOnClickListener { shareQrCode() }
        binding.recommendationsSection.interestedInYouTv.setOnClickListener { openInterestedList("interested_in_you") }
        binding.recommendationsSection.interestedTv.setOnClickListener { openInterestedList("interested") }
        binding.recommendationsSection.skippedTv.setOnClickListener { openInterestedList("skipped") }
        binding.settingsSection.calendarSyncTv.setOnClickListener { (activity as? MainFragmentActivity)?.openCalendarSync() }
        binding.settingsSection.calendarSyncTv.setOnClickListener { (activity as? MainFragmentActivity)?.openCalendarSync() }
        binding.settingsSection.userFeedbackTv.setOnClickListener { openUserFeedback() }
        binding.settingsSection.aboutUsTv.setOnClickListener { openBottomSheetFragment() }
        binding.settingsSection.privacyPolicyTv.setOnClickListener { openPrivacyPolicy() }
        binding.settingsSection.acceptableUsePolicyTv.setOnClickListener { openAcceptableUsePolicy() }
        binding.settingsSection.logoutTv.setOnClickListener { buildLogoutDialog() }
        binding.deleteAccountTv.setOnClickListener { buildDeleteDialog() }
        return binding
    }

    private fun setupBannerAd(): FragmentMoreBinding {
        val location = AdLocation.MORE_TAB
        val adView = binding.bannerAd
        adView.setLocation(location)
        // This first lookup only picks which branch to show. After that the providers below query
        // again for whatever location the ad view asks about.
        if (viewModel.getBannerAd(location, canShowBanner()) != null) {
            binding.communityBannerIv.visibility = View.GONE
            binding.bannerAd.setAdProviders(
                { adLocation: AdLocation -> viewModel.getBannerAd(adLocation, canShowBanner()) },
                { bannerAdd -> viewModel.saveBannerAd(bannerAdd) }
            )
            binding.bannerAd.showAd()
            // Registered only after showAd, and only on the branch that actually shows an ad.
            BannerAdRegistry.register(location, binding.bannerAd)
        } else {
            binding.communityBannerIv.visibility = View.VISIBLE
            binding.bannerAd.hideAd()
        }
        return binding
    }


    private fun applyFonts(): FragmentMoreBinding {
        val appInstance = App.getInstance()
        val latoRegular = appInstance.latoRegular
        val latoBold = appInstance.latoBold
        TextViewTypefaceHelper.applyTypeface(
            latoRegular,
            binding.scanSection.scanActionTv,
            binding.scanSection.scannedByListTv,
            binding.scanSection.scannedListTv,
            binding.settingsSection.calendarSyncTv,
            binding.settingsSection.aboutUsTv,
            binding.settingsSection.userFeedbackTv,
            binding.settingsSection.privacyPolicyTv,
            binding.settingsSection.acceptableUsePolicyTv,
            binding.settingsSection.logoutTv,
            binding.versionTv,
            binding.recommendationsSection.interestedInYouTv,
            binding.recommendationsSection.interestedTv,
            binding.recommendationsSection.skippedTv,
            binding.switchEventTv
        )
        TextViewTypefaceHelper.applyTypeface(
            latoBold,
            binding.toolbarTitleTv,
            binding.scanSection.scanHeaderTv,
            binding.settingsSection.settingsHeaderTv,
            binding.communityHeaderTv,
            binding.deleteAccountTv,
            binding.recommendationsSection.recommendationsHeaderTv,
            binding.userNameTv
        )
        return binding
    }

    private fun setupTileList(): RecyclerView {
        val recyclerView = binding.tilesRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Clicks reach onTileButtonClicked, which records every click in the view model whatever
        // the tile type.
        recyclerView.adapter = CommunityAdapter(::onTileButtonClicked)
        recyclerView.isNestedScrollingEnabled = false
        return recyclerView
    }

    private fun updateSsoVisibility(): FragmentMoreBinding {
        binding.recommendationsSection.recommendationsContent.visibility = View.VISIBLE
        binding.settingsSection.settingsContent.visibility = View.VISIBLE
        binding.settingsSection.calendarSyncTv.visibility =
            if (viewModel.isCalendarSyncEnabled()) View.VISIBLE else View.GONE
        // Accounts signed in through SSO get no delete option here.
        binding.deleteAccountTv.visibility =
            if (AppConfig.getInstance().getIsSSOEnabled()) View.GONE else View.VISIBLE
        return binding
    }

    /**
     * Returns null only for an internal_link tile whose subtype is not event_agenda, or a
     * session_scan tile opened without a context. Every other path returns Unit.
     */
    private fun onTileButtonClicked(item: ExtensionEntity): Unit? {
        val result: Unit? = when (item.type) {
            "native" -> {
                val mainActivity = MainFragmentActivity.getInstance()
                val expandedFragment = ListExpandedFragment()
                val bundle = Bundle().apply {
                    putString("layout", item.layout)
                    putString("url", item.url)
                    putString("name", item.name)
                    // The id is optional. The key is left out of the bundle entirely when it is
                    // null, instead of being stored as a default.
                    item.id?.let { putLong("id", it.toLong()) }
                }
                mainActivity.openFragment(expandedFragment, bundle, "MoreFragment", "Right", "Right")
                Unit
            }
            "ticket_wallet" -> {
                openTicketWallet()
                Unit
            }
            "web" -> {
                // Only the exact subtype "floorplan" takes the web-view-or-detail route;
                // everything else opens as a plain URL.
                if (TextUtils.equals(item.subtype, "floorplan")) {
                    getMainActivity().openWebViewOrDetail(item.url, item.name, "MoreFragment")
                } else {
                    getMainActivity().openUrl(item.url, item.name, "MoreFragment")
                }
                Unit
            }
            "internal_link" -> {
                // Case-insensitive, so "Event_Agenda" also opens the meeting detail.
                if (item.subtype.equals("event_agenda", ignoreCase = true)) {
                    MainFragmentActivity.getInstance().openMeetingDetail(item.name, item.referenceId)
                    Unit
                } else {
                    null
                }
            }
            "setting" -> {
                // Setting tiles with any other layout do nothing except the onTileClicked call
                // below.
                if (item.layout == "session_scan") {
                    showSessionScanDialog()
                } else {
                    Unit
                }
            }
            else -> Unit
        }
        // Runs after the type-specific action and also for unknown types.
        viewModel.onTileClicked(item)
        return result
    }

    private fun openInterestedList(typeName: String) {
        MainFragmentActivity.getInstance().openFragment(
            ListProfileFragment(),
            Bundle().apply {
                putString("BUNDLE_INTERESTED_TYPE", typeName)
            },
            "MoreFragment",
            "Right",
            "Right"
        )
    }

    private fun openAcceptableUsePolicy() {
        getMainActivity().openUrl(
            "https://app.example/acceptable-use-policy/",
            viewModel.dictionaryLiveData.value?.getMoreTitleAcceptableUsePolicy() ?: "",
            "Privacy Policy"
        )
    }

    private fun openPrivacyPolicy() {
        // Null until the container has loaded; it is passed on to openUrl unchanged.
        val privacyPolicyUrl = viewModel.containerLiveData.value?.themeColors?.privacyPolicyUrl
        getMainActivity().openUrl(
            privacyPolicyUrl,
            viewModel.dictionaryLiveData.value?.getMoreTitlePrivacyPolicy() ?: "",
            "Privacy Policy"
        )
    }

    private fun openTicketWallet() {
        MainFragmentActivity.getInstance().openFragment(
            TicketWalletFragment(),
            Bundle(),
            "Ticket Wallet",
            "Right",
            "Right"
        )
    }

    private fun openMoreSettings() {
        MainFragmentActivity.getInstance().openFragment(
            ProfileEditFragment(),
            null,
            "MoreFragment",
            "Right",
            "Right"
        )
    }

    private fun openUserFeedback() {
        // Both values fall back to an empty string while the dictionary is not loaded yet.
        getMainActivity().openUrl(
            viewModel.dictionaryLiveData.value?.getMobileGeneralUserFeedbackLink() ?: "",
            viewModel.dictionaryLiveData.value?.getFeedbackEmailSubject() ?: "",
            "Web Feedback"
        )
    }

    private fun shareQrCode() {
        // The tag is written only in showQrCodeWithContent, and qrCodeTv becomes visible only
        // there. So a click always finds a String tag.
        MainFragmentActivity.getInstance().showQrCode(binding.scanSection.qrCodeTv.tag as String)
    }

    /**
     * Shows the section with the QR entry hidden. It stays hidden unless showQrCodeWithContent
     * runs afterwards with data.
     */
    private fun showQrSection(): MoreSectionThreeBinding {
        val scanContainer = binding.scanSection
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

    private fun showQrCodeWithContent(
        qrCodeData: String,
        eventName: String
    ): TextView {
        val qrcode = binding.scanSection.qrCodeTv
        qrcode.tag = qrCodeData
        qrcode.visibility = View.VISIBLE
        // Replaces the literal token "event_name" in the translated text. For example, "Show this
        // at event_name" with "Expo" gives "Show this at Expo".
        val qrcodeText = viewModel.dictionaryLiveData.value?.getProfileQRCodeText()
            ?.replace("event_name", eventName)
        qrcode.text = qrcodeText ?: ""
        return qrcode
    }

    private fun setupQrCodeSection(
        show: Boolean,
        qrCodeData: String?,
        eventName: String
    ): Any? = if (show) {
        showQrSection()
        // Without QR data the section stays visible but qrCodeTv stays GONE from showQrSection.
        qrCodeData?.let { showQrCodeWithContent(it, eventName) }
    } else {
        binding.scanSection.root.visibility = View.GONE
        Unit
    }

    private fun observeViewModel(): MoreViewModel {
        val model = viewModel
        model.dictionaryLiveData.observe(viewLifecycleOwner) { dictionary: Translation ->
            bindTranslations(dictionary)
        }
        model.userLiveData.observe(viewLifecycleOwner) { currentUser: CurrentUser? ->
            bindCommunityHeaderHolder(currentUser)
        }
        model.sessionScansLiveData.observe(viewLifecycleOwner) {
            // Switching events is offered only when there are two or more entries; zero or one
            // hides it.
            binding.switchEventTv.visibility = if (it.size < 2) View.GONE else View.VISIBLE
        }
        model.containerLiveData.observe(viewLifecycleOwner) { containerModel: ContainerModel? ->
            bindCommunity(containerModel)
        }
        model.bannerAdsLiveData.observe(viewLifecycleOwner) { error: String? ->
            showError(error)
        }
        return model
    }

    /**
     * Rewrites every label on each dictionary emission, so a language change is applied in one
     * pass.
     */
    private fun bindTranslations(saveHashMap: Translation): FragmentMoreBinding {
        val eventNameView = binding.fragmentMoreCommunityLabelTv
        eventNameView.text = saveHashMap.getSwipeScreenNavbarLeftHeader()
        val aboutUsView = binding.settingsSection.aboutUsTv
        aboutUsView.text = saveHashMap.getSettingsAboutUs()
        val feedbackView = binding.settingsSection.userFeedbackTv
        feedbackView.text = saveHashMap.getSettingsUserFeedback()
        val logoutView = binding.settingsSection.logoutTv
        logoutView.text = saveHashMap.getSettingsLogout()
        val calendarSyncView = binding.settingsSection.calendarSyncTv
        calendarSyncView.text = saveHashMap.getCalendarSyncMobileMoreScreen()
        val generalView = binding.settingsSection.settingsHeaderTv
        generalView.text = saveHashMap.getSettingsGeneral()
        val communityView = binding.communityHeaderTv
        communityView.text = saveHashMap.getSettingsCommunity()
        val privacyView = binding.settingsSection.privacyPolicyTv
        privacyView.text = saveHashMap.getMoreTitlePrivacyPolicy()
        val acceptableUseView = binding.settingsSection.acceptableUsePolicyTv
        acceptableUseView.text = saveHashMap.getMoreTitleAcceptableUsePolicy()
        val recommendationsHeader = binding.recommendationsSection.recommendationsHeaderTv
        recommendationsHeader.text = saveHashMap.getHomeRecommendationsHeader()
        val interestedInYouView = binding.recommendationsSection.interestedInYouTv
        interestedInYouView.text = saveHashMap.getHomeInterestedInYou()
        val interestedView = binding.recommendationsSection.interestedTv
        interestedView.text = saveHashMap.getHomeInterested()
        val skippedView = binding.recommendationsSection.skippedTv
        skippedView.text = saveHashMap.getHomeSkipped()
        val scanHeaderView = binding.scanSection.scanHeaderTv
        scanHeaderView.text = saveHashMap.getScanHeader()
        val scannedListView = binding.scanSection.scannedListTv
        scannedListView.text = saveHashMap.getScannedListLabel()
        val scannedByListView = binding.scanSection.scannedByListTv
        scannedByListView.text = saveHashMap.getScannedByListLabel()
        val scanActionView = binding.scanSection.scanActionTv
        scanActionView.text = saveHashMap.getScanActionLabel()
        val deleteAccountView = binding.deleteAccountTv
        deleteAccountView.text = saveHashMap.getEditProfileDeleteAccount()
        val switchEventView = binding.switchEventButtonTv
        switchEventView.text = saveHashMap.getSwipeScreenSwitchButton()
        val switchEventView1 = binding.switchEventTv
        switchEventView1.text = saveHashMap.getCommunitiyNoCardsSwitch()
        val versionView = binding.versionTv
        versionView.text = "v 10.17.14.4326121511"
        val headerView = binding.toolbarTitleTv

        headerView.text = saveHashMap.getToolbarMore()
        return binding
    }

    private fun bindCommunityHeaderHolder(currentUser: CurrentUser?): CurrentUser? {
        if (currentUser == null) {
            return null
        }
        val nameView = binding.userNameTv
        nameView.text = currentUser.fullName
        val image = currentUser.avatarUrl
        // A null avatar URL leaves the current image in place.
        image?.let { loadAvatar(it) }
        return currentUser
    }


    private fun loadAvatar(model: String?): Unit? {
        // Returns null, loading nothing, when no user is loaded yet or the resolved URL is blank.
        val currentUser = viewModel.userLiveData.value ?: return null
        // Falls back to the user's own avatar when no url is passed
        val videoSrc = (model ?: currentUser.avatarUrl)?.takeIf { !it.isBlank() } ?: return null
        ImageLoader.loadUrl(binding.userAvatarIv, videoSrc, ImageScale.NONE, true)
        return Unit
    }

    private fun filterExtensions(extensions: List<ExtensionEntity>): ArrayList<ExtensionEntity> {
        // Uses substring matching and is case-sensitive. A layout such as "badge_scan_v2" is
        // dropped too, unlike the exact, case-insensitive check in bindCommunity.
        val nonEmptyExtensions = extensions.takeIf { it.isNotEmpty() } ?: return ArrayList()
        // Badge scan and setting tiles are not listed
        return nonEmptyExtensions.filterTo(ArrayList()) { extension ->
            !(extension.layout?.contains("badge_scan") == true ||
                extension.layout?.contains("setting") == true)
        }
    }

    private fun bindCommunity(containerModel: ContainerModel?) {
        // Header, visibility, images and colors are applied even when there are no extensions.
        // Only the QR section and the tile list below depend on them.
        bindCommunityHeader(containerModel)
        updateBadgeVisibility(containerModel)
        loadCommunityImage(containerModel)
        applyThemeToProfile(containerModel?.themeColors)

        // Null or empty extensions return here, so the tile list keeps whatever it showed before.
        val extensions = containerModel?.extensions?.takeIf { it.isNotEmpty() } ?: return
        val badgeScanEnabled = containerModel.permissions?.badgeScanEnabled == true
        // Needs both the badge scan permission and at least one tile whose layout is exactly
        // "badge_scan" or "setting", ignoring case.
        val showQrCode = badgeScanEnabled && extensions.firstOrNull {
            it.layout.equals("badge_scan", ignoreCase = true) || it.layout.equals("setting", ignoreCase = true)
        } != null
        // Read from the user value current at this moment. A user that loads later does not refill
        // the QR entry until the container emits again.
        val qrCodeData = viewModel.userLiveData.value?.qrCodeData
        setupQrCodeSection(showQrCode, qrCodeData, containerModel.name ?: "")

        // Null only if setupTileList has not run; the tile list is then left untouched.
        val adapter = binding.tilesRecyclerView.adapter as? CommunityAdapter
        if (adapter != null) {
            val filteredExtensions = filterExtensions(extensions)
            // Both checks are on empty strings, so the ticket wallet tile is never added
            if ("".isNotEmpty() && "".isNotEmpty()) {
                filteredExtensions.add(
                    0,
                    ExtensionEntity(
                        name = viewModel.dictionaryLiveData.value?.getTicketWalletTitle(),
                        type = "ticket_wallet"
                    )
                )
            }
            adapter.setExtensions(filteredExtensions)
        }
    }

    private fun updateBadgeVisibility(containerModel: ContainerModel?): FragmentMoreBinding {
        binding.recommendationsSection.root.visibility = View.VISIBLE
        // A null container or a missing flag hides About Us.
        val shouldShowAboutUs = containerModel?.themeColors?.showAboutUs == true
        binding.settingsSection.aboutUsTv.visibility = if (shouldShowAboutUs) View.VISIBLE else View.GONE
        return binding
    }

    private fun loadCommunityImage(containerModel: ContainerModel?): FragmentMoreBinding {
        // Blank counts as missing. The fallback is the default cover from AppConfig, and with
        // neither the banner keeps its previous image.
        val videoSrc = containerModel?.coverImageUrl?.takeIf { !it.isBlank() }
        if (videoSrc != null) {
            ImageLoader.loadUrl(binding.communityBannerIv, videoSrc, ImageScale.CENTER_CROP, false)
            return binding
        }
        val defaultSrc = AppConfig.getInstance().defaultCoverImageUrl
        if (defaultSrc != null) {
            ImageLoader.loadUrl(binding.communityBannerIv, defaultSrc, ImageScale.CENTER_CROP, false)
        }
        return binding
    }

    private fun applyThemeToProfile(themeColors: ThemeColors?): FragmentMoreBinding {
        binding.root.setBackgroundColor(StringUtils.toColorInt(themeColors?.headerBackgroundColor))
        binding.toolbar.setBackgroundColor(StringUtils.toColorInt(themeColors?.headerBackgroundColor))
        binding.toolbarTitleTv.setTextColor(StringUtils.toColorInt(themeColors?.headerTextColor))
        binding.versionTv.setTextColor(StringUtils.toColorInt(themeColors?.headerTextColor))
        ViewUtils.applyBackgroundColor(
            StringUtils.toColorInt(themeColors?.backgroundColor),
            binding.userCard,
            binding.tilesContainer,
            binding.profileContainer,
            binding.switchEventTv,
            binding.communityContainer
        )
        ViewUtils.applyBackgroundColor(
            StringUtils.toColorInt(themeColors?.headerBackgroundColor),
            binding.toolbarDivider
        )
        ViewUtils.applyTextColor(
            StringUtils.toColorInt(themeColors?.foregroundColor),
            binding.userNameTv,
            binding.switchEventTv,
            binding.communityHeaderTv,
            binding.communityNameTv
        )
        ViewUtils.applyDrawableTint(
            StringUtils.toColorInt(themeColors?.foregroundColor),
            binding.switchEventTv,
            binding.userNameTv
        )
        ViewExtensions.tintBackground(
            binding.fragmentMoreCommunityLabelTv,
            StringUtils.toColorInt(themeColors?.foregroundColor)
        )
        (binding.tilesRecyclerView.adapter as? CommunityAdapter)?.setColors(
            StringUtils.toColorInt(themeColors?.backgroundColor),
            StringUtils.toColorInt(themeColors?.foregroundColor)
        )
        // The three sections are colored after the shared views. Each section sets its own header
        // background last.
        applyColorsSectionThree(themeColors)
        applyColorsSectionTwo(themeColors)
        applyColorsSectionOne(themeColors)
        return binding
    }

    /**
     * Returns null and leaves the header hidden-or-stale when no container is loaded.
     */
    private fun bindCommunityHeader(containerModel: ContainerModel?): Unit? {
        if (containerModel == null) {
            return null
        }
        val headerContainer = binding.communityContainer
        headerContainer.visibility = View.VISIBLE

        val labelView = binding.communityNameTv
        labelView.text = containerModel.name

        val imageView = binding.fragmentMoreCommunityIv
        // Falls back to the logo only when the cover URL is null. A blank cover is still passed
        // on, unlike in loadCommunityImage.
        val videoSrc = containerModel.coverImageUrl ?: containerModel.logoUrl
        ImageLoader.loadAvatar(imageView, videoSrc)
        return Unit
    }

    private fun applyColorsSectionOne(themeColors: ThemeColors?): MoreSettingsBinding {
        val settingsBinding = binding.settingsSection
        settingsBinding.root.setBackgroundColor(
            StringUtils.toColorInt(themeColors?.backgroundColor)
        )

        val highlightColor = StringUtils.toColorInt(themeColors?.foregroundColor)
        ViewUtils.applyTextColor(
            highlightColor,
            settingsBinding.settingsHeaderTv,
            settingsBinding.calendarSyncTv,
            settingsBinding.userFeedbackTv,
            settingsBinding.aboutUsTv,
            settingsBinding.privacyPolicyTv,
            settingsBinding.acceptableUsePolicyTv
        )

        ViewUtils.applyDrawableTint(
            highlightColor,
            settingsBinding.calendarSyncTv,
            settingsBinding.userFeedbackTv,
            settingsBinding.aboutUsTv,
            settingsBinding.privacyPolicyTv,
            settingsBinding.acceptableUsePolicyTv,
            settingsBinding.logoutTv
        )

        ViewUtils.applyBackgroundColor(
            StringUtils.toColorInt(themeColors?.backgroundColor),
            settingsBinding.calendarSyncTv,
            settingsBinding.userFeedbackTv,
            settingsBinding.aboutUsTv,
            settingsBinding.privacyPolicyTv,
            settingsBinding.acceptableUsePolicyTv,
            settingsBinding.logoutTv
        )

        // Dividers
        ViewUtils.applyBackgroundColor(
            highlightColor,
            settingsBinding.divider1,
            settingsBinding.divider2,
            settingsBinding.divider3,
            settingsBinding.divider4,
            settingsBinding.divider5,
            settingsBinding.divider6
        )

        settingsBinding.settingsHeaderTv.setBackgroundColor(
            StringUtils.toColorInt(themeColors?.headerBackgroundColor)
        )
        return settingsBinding
    }

    private fun applyColorsSectionTwo(themeColors: ThemeColors?): RecommendationsBinding {
        val moreRecommendationsBinding = binding.recommendationsSection
        moreRecommendationsBinding.root.setBackgroundColor(
            StringUtils.toColorInt(themeColors?.backgroundColor)
        )

        val highlightColor = StringUtils.toColorInt(themeColors?.foregroundColor)
        ViewUtils.applyTextColor(
            highlightColor,
            moreRecommendationsBinding.recommendationsHeaderTv,
            moreRecommendationsBinding.interestedInYouTv,
            moreRecommendationsBinding.interestedTv,
            moreRecommendationsBinding.skippedTv
        )

        ViewUtils.applyDrawableTint(
            highlightColor,
            moreRecommendationsBinding.interestedInYouTv,
            moreRecommendationsBinding.interestedTv,
            moreRecommendationsBinding.skippedTv
        )

        ViewUtils.applyBackgroundColor(
            StringUtils.toColorInt(themeColors?.backgroundColor),
            moreRecommendationsBinding.interestedInYouTv,
            moreRecommendationsBinding.interestedTv,
            moreRecommendationsBinding.skippedTv
        )

        // Dividers
        ViewUtils.applyBackgroundColor(
            highlightColor,
            moreRecommendationsBinding.divider1,
            moreRecommendationsBinding.divider2,
            moreRecommendationsBinding.divider3,
            moreRecommendationsBinding.divider4,
            binding.recommendationsDivider
        )

        moreRecommendationsBinding.recommendationsHeaderTv.setBackgroundColor(
            StringUtils.toColorInt(themeColors?.headerBackgroundColor)
        )
        return moreRecommendationsBinding
    }

    private fun applyColorsSectionThree(themeColors: ThemeColors?): MoreSectionThreeBinding {
        val scanPermissionsBinding = binding.scanSection
        scanPermissionsBinding.root.setBackgroundColor(
            StringUtils.toColorInt(themeColors?.backgroundColor)
        )

        val highlightColor = StringUtils.toColorInt(themeColors?.foregroundColor)
        ViewUtils.applyTextColor(
            highlightColor,
            scanPermissionsBinding.scanHeaderTv,
            scanPermissionsBinding.scanActionTv,
            scanPermissionsBinding.scannedListTv,
            scanPermissionsBinding.scannedByListTv,
            scanPermissionsBinding.qrCodeTv
        )

        ViewUtils.applyDrawableTint(
            highlightColor,
            scanPermissionsBinding.scanActionTv,
            scanPermissionsBinding.scannedListTv,
            scanPermissionsBinding.scannedByListTv,
            scanPermissionsBinding.qrCodeTv
        )

        ViewUtils.applyBackgroundColor(
            StringUtils.toColorInt(themeColors?.backgroundColor),
            scanPermissionsBinding.scanActionTv,
            scanPermissionsBinding.scannedListTv,
            scanPermissionsBinding.scannedByListTv,
            scanPermissionsBinding.qrCodeTv
        )

        // Dividers
        ViewUtils.applyBackgroundColor(
            highlightColor,
            scanPermissionsBinding.divider1,
            scanPermissionsBinding.divider2,
            scanPermissionsBinding.divider3,
            scanPermissionsBinding.divider4,
            scanPermissionsBinding.divider5
        )

        scanPermissionsBinding.scanHeaderTv.setBackgroundColor(
            StringUtils.toColorInt(themeColors?.headerBackgroundColor)
        )
        return scanPermissionsBinding
    }

    private fun setupSessionDialog(
        dialog: BottomSheetDialog,
        dialogBinding: SessionScanBottomSheetDialogBinding,
        backgroundColor: Int,
        textColor: Int
    ) {
        dialog.window?.setSoftInputMode(16)
        // The title, colors, adapter and search box are all set up before the caller sets the
        // content view and shows the sheet.
        setSessionSheetTitle(dialogBinding)
        setupSessionSheet(dialogBinding, backgroundColor, textColor, dialog)
        setupSearchSheet(dialog, dialogBinding)
    }

    private fun buildLogoutDialog(): CustomAlertDialog.Builder? {
        val safeContext = context ?: return null
        val builder = CustomAlertDialog.Builder(safeContext)
        val translation = viewModel.dictionaryLiveData.value
        // Without a loaded dictionary the dialog still shows, only without message, title or
        // button texts.
        if (translation != null) {
            builder.setMessage(translation.getMyProfileLogoutAlert())
            builder.setPositiveButton(translation.utilCancel)
            builder.setTitle(translation.getMyProfileLogout(), object : CustomAlertDialog.OnActionListener {
                override fun onAction() {
                    viewModel.logout()
                    MainFragmentActivity.getInstance().logout()
                }
            })
        }
        builder.setStyle(CustomAlertDialog.Style.RED)
        val backgroundColor = StringUtils.toColorInt(viewModel.containerLiveData.value?.themeColors?.backgroundColor)
        val textColor = StringUtils.toColorInt(viewModel.containerLiveData.value?.themeColors?.foregroundColor)
        // Colors are read from the current container at click time, so they follow the latest
        // theme.
        builder.show(backgroundColor, textColor, null)
        return builder
    }

    private fun buildDeleteDialog(): CustomAlertDialog.Builder? {
        val safeContext = context ?: return null
        val builder = CustomAlertDialog.Builder(safeContext)
        val translation = viewModel.dictionaryLiveData.value
        if (translation != null) {
            builder.setHeader(translation.getEditProfileDeleteAccount())
            builder.setMessage(translation.getEditProfileConfirmDeleteAccount())
            builder.setPositiveButton(translation.utilCancel)
            builder.setTitle(translation.getUtilDelete(), object : CustomAlertDialog.OnActionListener {
                override fun onAction() {
                    // Confirming only refreshes the view model and shows the completion toast.
                    showDeleteCompleted()
                }
            })
        }
        builder.setStyle(CustomAlertDialog.Style.RED)
        val backgroundColor = StringUtils.toColorInt(viewModel.containerLiveData.value?.themeColors?.backgroundColor)
        val textColor = StringUtils.toColorInt(viewModel.containerLiveData.value?.themeColors?.foregroundColor)
        builder.show(backgroundColor, textColor, null)
        return builder
    }

    private fun openSwitchEvent() {
        MainFragmentActivity.getInstance().openFragment(
            SwitchEventFragment(),
            null,
            "SwitchEventFragment",
            "Right",
            "Right"
        )
    }

    private fun showSessionScanDialog(): Unit? {
        // Returns null without showing anything when the fragment is detached from a context.
        val safeContext = this.context ?: return null
        val eventSheetDialog = BottomSheetDialog(safeContext)
        val layoutInflater = LayoutInflater.from(safeContext)
        val sessionScanBinding = SessionScanBottomSheetDialogBinding.inflate(layoutInflater)
        val backgroundColor = StringUtils.toColorInt(viewModel.containerLiveData.value?.themeColors?.backgroundColor)
        val textColor = StringUtils.toColorInt(viewModel.containerLiveData.value?.themeColors?.foregroundColor)
        setupSessionDialog(eventSheetDialog, sessionScanBinding, backgroundColor, textColor)
        eventSheetDialog.setContentView(sessionScanBinding.root)
        eventSheetDialog.show()
        return Unit
    }

    private fun setupSessionSheet(
        binding: SessionScanBottomSheetDialogBinding,
        backgroundColor: Int,
        textColor: Int,
        dialog: BottomSheetDialog
    ): SessionScanBottomSheetDialogBinding {
        TextViewTypefaceHelper.applyTypeface(App.getInstance().latoBold, binding.titleTv)

        ViewExtensions.setGradientBackground(binding.root, backgroundColor)
        val titleView = binding.titleTv
        titleView.setTextColor(textColor)

        ViewUtils.applyImageTint(
            textColor,
            binding.closeButton,
            binding.clearSearchIcon
        )

        // Initialize the RecyclerView
        val recyclerView = binding.sessionsRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Picking a session opens its scan screen and then closes the sheet.
        val sessionScanAdapter = SessionScanAdapter(backgroundColor, textColor) {
            showEventItem(it)
            dialog.dismiss()
        }
        recyclerView.adapter = sessionScanAdapter
        // Requested before setupSearchSheet registers the observer. LiveData still delivers the
        // latest value to an observer added later, so no result is lost.
        viewModel.loadSessions()

        // Color the layers of the search box background
        val drawable = binding.searchContainer.background as? LayerDrawable
        ViewUtils.applyLayerColors(
            backgroundColor,
            textColor,
            drawable
        )

        // Initialize the EditText
        val editTextView = binding.searchEditText
        ViewExtensions.tintEditTextBlended(editTextView, textColor)
        editTextView.setTextColor(textColor)
        // The hint color is derived from the text color, so the hint stays distinguishable from
        // typed text.
        editTextView.hint = buildSearchHint(ColorUtils.blendWithContrast(textColor))
        return binding
    }

    private fun buildSearchHint(iconColor: Int): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        // This single space is the placeholder character the search icon span replaces.
        spannableStringBuilder.append(" ")
        val safeContext = context
        if (safeContext != null) {
            val drawable = AppCompatResources.getDrawable(safeContext, R.drawable.ic_search_icon)
            if (drawable != null) {
                // Without bounds an ImageSpan drawable has zero size and draws nothing.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                ViewExtensions.tintDrawable(drawable, iconColor)
                // Search icon in front of the hint text
                spannableStringBuilder.setSpan(
                    ImageSpan(drawable),
                    spannableStringBuilder.length - 1,
                    spannableStringBuilder.length,
                    0
                )
                // The hint text is appended only when the icon was found. Otherwise the hint is
                // just the single space.
                spannableStringBuilder.append(" ")
                    .append(viewModel.dictionaryLiveData.value?.getSessionScanSearchSessions() ?: "")
            }
        }
        return spannableStringBuilder
    }

    private fun showEventItem(event: EventProgramItem) {
        MainFragmentActivity.getInstance().openSessionScan(event)
    }

    private fun setSessionSheetTitle(binding: SessionScanBottomSheetDialogBinding): SessionScanBottomSheetDialogBinding {
        val item = binding.titleTv
        item.text = viewModel.dictionaryLiveData.value?.getSessionScanSelectASession()
        return binding
    }

    private fun setupSearchSheet(
        dialog: BottomSheetDialog,
        binding: SessionScanBottomSheetDialogBinding
    ): SessionScanBottomSheetDialogBinding {
        binding.closeButton.setOnClickListener {
            dialog.dismiss()
        }
        binding.clearSearchIcon.setOnClickListener {
            // Clearing fires onTextChanged with length 0, which runs an empty search and so
            // restores the full list.
            binding.searchEditText.text.clear()
        }

        // Observes with the fragment's view lifecycle, not the dialog's, so the observer outlives
        // a dismissed sheet until the view is destroyed.
        viewModel.sessionsLiveData.observe(viewLifecycleOwner) { sessions ->
            submitSessions(sessions, binding.sessionsRecyclerView)
        }

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon shows as soon as there is one character.
                binding.clearSearchIcon.visibility = if (isAtLeast(s?.length, 1)) View.VISIBLE else View.GONE

                // Search from three characters on, or again once the field is cleared
                if (isAtLeast(s?.length, 3) || (s != null && s.length == 0)) {
                    viewModel.searchEvents((s ?: "").toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        return binding
    }

    private fun submitSessions(sessions: List<EventProgramItem>, recyclerView: RecyclerView): FragmentMoreBinding {
        (recyclerView.adapter as? SessionScanAdapter)?.setSessions(sessions)
        return binding
    }

    private fun showDeleteCompleted() {
        // Refreshes even when the fragment is detached; only the toast needs an activity.
        viewModel.refresh()
        val safeActivity = this.activity
        if (safeActivity != null) {
            val textData = viewModel.dictionaryLiveData.value?.getEditProfileDeleteCompleted() ?: ""
            ToastUtils.showToast(safeActivity, textData, Toast.LENGTH_LONG)
        }
    }

    private fun openBottomSheetFragment() {
        MainFragmentActivity.getInstance().openFragment(
            AboutFragment(),
            null,
            AboutFragment::class.java.name,
            "Bottom",
            "Bottom"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        val root: LinearLayout = binding.root
        return root
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        // Reports the banner only when visible is true, the activity agrees the fragment is
        // visible, and the ad view itself is VISIBLE. When the community image replaced the ad,
        // nothing is reported.
        if (visible && canShowBanner()) {
            if (binding.bannerAd.visibility == View.VISIBLE) {
                viewModel.onBannerVisible()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupScreen installs the tile adapter before observers run, because
        // LiveData may deliver a stored value as soon as observe is called.
        setupScreen()
        observeViewModel()
        setupClickListeners()
    }

    companion object {
    }
}
