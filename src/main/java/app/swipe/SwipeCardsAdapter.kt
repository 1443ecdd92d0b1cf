/*
 * Supplies the card views for a SwipeFlingAdapterView, one card per User held in the adapter's own
 * list. The init block waits for the first global layout of swipeView to record its size, which
 * applyCardLayout then uses to stack cards with falling elevation and growing margins. getView
 * reuses a view through the holder in its tag, lays it out for its position, then
 * SwipeCardViewHolder.bind fills in text, translations, click callbacks, meeting tags, the RTM
 * list and colors. setItems replaces the list and notifies the host view. The four padding values,
 * which applyTheme passes as colors, can be replaced by setPadding and take effect on the next
 * bind.
 */
package app.swipe

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.BaseAdapter
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.image.ImageScale
import app.meetings.ui.RtmListAdapter
import app.ui.binding.LayoutCardThingNewBinding
import app.ui.tint.DimenUtils
import app.ui.tint.StringUtils
import app.ui.tint.TextViewTypefaceHelper
import app.ui.tint.ToastUtils
import app.ui.tint.ViewUtils
import app.ui.tint.tintRelativeCompoundDrawables
import at.intros.api.models.Rtm
import at.intros.api.models.User
import com.lorentzos.flingswipe.SwipeFlingAdapterView
import com.zenredor.App
import com.zenredor.data.model.Translation
import events.grip.ngashow.R

/**
 * The three callbacks hand user actions back to the caller. onRtmClicked is passed unchanged to
 * each RtmListAdapter. getMainGroup is consulted only when meetingMode matches neither known mode.
 */
class SwipeCardsAdapter(
    private val context: Context,
    private val swipeView: SwipeFlingAdapterView?,
    private var paddingLeft: Int,
    private var paddingTop: Int,
    private var paddingRight: Int,
    private var paddingBottom: Int,
    private val meetingMode: String?,
    private val showConnectionButtons: Boolean,
    private val translation: Translation?,
    private val onRtmClicked: Function3<*, *, *, *>,
    private val getMainGroup: (User) -> String,
    private val requestMeeting: (User) -> Unit,
    private val sendIntroMessage: (userId: Long?) -> Unit
) : BaseAdapter() {

    /**
     * Owned copy of the users. setItems refills it, so the caller's list can change later without
     * affecting the cards.
     */
    private val items: ArrayList<User> = ArrayList()
    /**
     * Width and height of swipeView in pixels. Both stay 0 until the first global layout, so cards
     * built before then get zero offsets.
     */
    private var width: Int = 0
    private var height: Int = 0
    /**
     * Integer part of height / width. For example, a 1000 by 800 view gives 1.25, which truncates
     * to 1. It stays 0 before layout, which makes every top margin 0.
     */
    private var aspectRatio: Int = 0

    init {
        val vto = swipeView?.viewTreeObserver
        // Size is only known after layout, so the measurement is taken there. The listener removes
        // itself first, so it runs once per adapter.
        vto?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                swipeView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val sv = swipeView ?: return
                height = sv.height
                width = sv.width
                aspectRatio = (height / width.toFloat()).toInt()
                // Asks for a new layout pass so that cards already bound can be laid out again now
                // that width, height and aspectRatio are set.
                sv.requestLayout()
            }
        })
    }

    /**
     * Stacks a card by position. Lower positions get higher elevation, and cards further back are
     * inset and pushed down.
     */
    private fun applyCardLayout(holder: SwipeCardViewHolder, position: Int) {
        val maxVisible = count.coerceAtMost(context.resources.getInteger(R.integer.max_visible_cards))
        val index = position

        // With maxVisible 3, positions 0, 1 and 2 get 8, 6 and 4 dp. The top card at position 0
        // therefore draws above the rest.
        val elevationPx = DimenUtils.dpToPx((maxVisible - index) * 2 + 2)
        holder.binding.root.elevation = elevationPx.toFloat()

        val bottomMarginPx = DimenUtils.dpToPx(2)
        // About 1.4% of the view height. A 1000 px tall view gives 14 px per step.
        val offsetPx = (height * 0.014f).toInt()
        // The first two cards share the same offset
        val scale = if (index > 0) index - 1 else index
        val margin = offsetPx * scale
        val topMarginPx = margin * aspectRatio

        val params = holder.binding.root.layoutParams as FrameLayout.LayoutParams
        // Traced for position 2 with height 1000 and aspectRatio 1: scale is 1, margin is 14, so
        // the side margins are 14 px and the top margin is 28 px. The bottom margin is always 2
        // dp.
        params.setMargins(margin, 2 * topMarginPx, margin, bottomMarginPx)
        holder.binding.root.requestLayout()
    }

    override fun getCount(): Int = items.size

    /**
     * Returns -1 when getUserAt gives no user for the position.
     */
    override fun getItemId(position: Int): Long = SwipeViewHelpersKt.getUserAt(items, position)?.id ?: -1L

    /**
     * A new view is inflated without attaching to parent, and its holder is stored in the tag. A
     * recycled convertView brings its holder back through that tag, so the layout and the bind run
     * again on every call.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val root: View
        val holder: SwipeCardViewHolder
        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            val binding = LayoutCardThingNewBinding.inflate(inflater, parent, false)
            root = binding.root
            holder = SwipeCardViewHolder(binding)
            root.tag = holder
        } else {
            root = convertView
            holder = convertView.tag as SwipeCardViewHolder
        }

        applyCardLayout(holder, position)
        holder.bind(SwipeViewHelpersKt.getUserAt(items, position))
        return root
    }

    override fun getItem(position: Int): User? = SwipeViewHelpersKt.getUserAt(items, position)

    /**
     * Only stores the values. Nothing is redrawn until the next getView binds a card and
     * applyTheme and bindRtmList read them.
     */
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
    }

    fun setItems(list: List<User>) {
        items.clear()
        items.addAll(list)
        // Makes the fling view request views again, so every visible card is rebuilt from the new
        // list.
        notifyDataSetChanged()
    }

    inner class SwipeCardViewHolder internal constructor(val binding: LayoutCardThingNewBinding) {

        /**
         * Typefaces, translations and listeners are applied even when user is null. The user's
         * fields, tags, RTMs and theme are applied only for a non-null user, so a recycled view
         * keeps what its earlier bind left there.
         */
        fun bind(user: User?) {
            applyTextStyles()
            bindTranslations()
            bindClickListeners(user)
            if (user != null) bindUser(user)
        }

        private fun applyTextStyles() {
            TextViewTypefaceHelper.applyTypeface(
                App.instance.latoBold,
                binding.buttonInterested, binding.thingName, binding.featuredBadge
            )
            TextViewTypefaceHelper.applyTypeface(
                App.instance.latoRegular, binding.thingLocation, binding.thingBooth,
                binding.thingHeadline, binding.thingSummary,
                binding.cardOverlaySkipButton, binding.cardOverlayInterestedButton, binding.buttonSkip
            )
        }

        private fun bindTranslations() {
            binding.run {
                requestMeetingButton.text = translation?.matchMutualRequestButton
                sendMessageButton.text = translation?.sendIntroMessageButton
                hybridTagInPerson.text = translation?.inPerson
                hybridTagVirtual.text = translation?.virtual
                featuredBadge.text = translation?.promotedThingLabel
                buttonInterested.text = translation?.showInterest
                buttonSkip.text = translation?.skip
                cardOverlaySkipButton.text = translation?.communitiesSwipeLeftOverlay
                cardOverlayInterestedButton.text = translation?.communitiesSwipeRightOverlay
            }
        }

        private fun bindClickListeners(user: User?) {
            binding.run {
                // These buttons act on the fling view's current top card, not on this holder's
                // user. They start the same left or right exit as a swipe.
                buttonInterested.setOnClickListener { swipeView?.topCardListener?.selectRight() }
                buttonSkip.setOnClickListener { swipeView?.topCardListener?.selectLeft() }

                hybridTagVirtual.setOnClickListener {
                    // Falls back to an empty string when there is no translation, and copies that
                    // text through ToastUtils.
                    val text = translation?.canMeetVirtually ?: ""
                    ToastUtils.copyText(context, text, hybridTagVirtual)
                }
                hybridTagInPerson.setOnClickListener {
                    val text = translation?.canMeetInPerson ?: ""
                    ToastUtils.copyText(context, text, hybridTagInPerson)
                }
                // Tapping does nothing when the card was bound with a null user.
                requestMeetingButton.setOnClickListener { user?.let { itUser -> requestMeeting(itUser) } }
                sendMessageButton.setOnClickListener { user?.let { itUser -> sendIntroMessage(itUser.id) } }
            }
        }

        private fun bindUser(user: User) {
            SwipeViewHelpersKt.setTextOrHide(binding.thingName, user.name)
            SwipeViewHelpersKt.setTextOrHide(binding.thingLocation, user.location)
            SwipeViewHelpersKt.setTextOrHide(binding.thingBooth, user.defaultMeetingLocation)
            SwipeViewHelpersKt.setTextOrHide(binding.thingHeadline, user.headline)
            // The divider sits between location and booth, so it is shown only when both are
            // non-blank.
            binding.boothDivider.visibility = if (!user.defaultMeetingLocation.isNullOrBlank() && !user.location.isNullOrBlank())
                View.VISIBLE else GONE
            SwipeViewHelpersKt.setTextOrHide(binding.thingType, user.typeKeyTranslation)
            binding.featuredBadge.visibility = if (user.isPromoted) View.VISIBLE else GONE
            SwipeViewHelpersKt.setSpannedOrHide(binding.thingSummary, StringUtils.htmlToSpanned(user.summary))
            binding.thingSummarySeparator.visibility = if (user.summary.isNullOrBlank()) GONE else View.VISIBLE
            binding.thingSummaryTitle.visibility = if (user.summary.isNullOrBlank()) GONE else View.VISIBLE

            // Requires both the user's isCanMeet flag and the constructor's showConnectionButtons
            // flag.
            binding.connectionButtonsContainer.visibility =
                if (user.isCanMeet && showConnectionButtons) View.VISIBLE else GONE

            // A null or blank URL skips loading, and thingImage keeps whatever drawable it already
            // had.
            user.pictureUrl?.let { url ->
                if (url.isNotBlank()) ImageLoader.loadUrl(binding.thingImage, url, ImageScale.ROUND_CORNERS_BIG, true)
            }
            updateMeetingTags(user)
            bindRtms(user)
            applyTheme()
        }

        private fun updateMeetingTags(user: User) {
            // Non-users never show the tags. For users, a meetingMode of "in_person" or "virtual"
            // overrides the user's own group.
            if (!user.isUser) {
                binding.hybridTagsContainer.visibility = GONE
            } else {
                binding.hybridTagsContainer.visibility = View.VISIBLE
                when (meetingMode) {
                    "in_person" -> {
                        binding.hybridTagVirtual.visibility = GONE
                        binding.hybridTagInPerson.visibility = View.VISIBLE
                    }
                    "virtual" -> {
                        binding.hybridTagVirtual.visibility = View.VISIBLE
                        binding.hybridTagInPerson.visibility = GONE
                    }
                    else -> {
                        // Used when meetingMode is anything else, including null. For example,
                        // "hybrid" shows both tags, while an unknown group hides the whole
                        // container.
                        when (getMainGroup(user)) {
                            "in_person" -> {
                                binding.hybridTagVirtual.visibility = GONE
                                binding.hybridTagInPerson.visibility = View.VISIBLE
                            }
                            "virtual" -> {
                                binding.hybridTagVirtual.visibility = View.VISIBLE
                                binding.hybridTagInPerson.visibility = GONE
                            }
                            "hybrid" -> {
                                binding.hybridTagVirtual.visibility = View.VISIBLE
                                binding.hybridTagInPerson.visibility = View.VISIBLE
                            }
                            else -> binding.hybridTagsContainer.visibility = GONE
                        }
                    }
                }
            }
        }

        private fun bindRtms(user: User) {
            val rtms = user.rtms
            // With no RTMs, both the separator and the list are hidden so that no empty section
            // remains.
            if (rtms.isNotEmpty()) {
                binding.rtmContainerSeparator.visibility = View.VISIBLE
                binding.rtmRecyclerView.visibility = View.VISIBLE
                if (bindRtmList(binding, rtms) == null) {
                    binding.rtmContainerSeparator.visibility = GONE
                    binding.rtmRecyclerView.visibility = GONE
                }
            } else {
                binding.rtmContainerSeparator.visibility = GONE
                binding.rtmRecyclerView.visibility = GONE
            }
        }

        /**
         * The padding values act as colors here. paddingRight colors the card and overlay
         * backgrounds, paddingLeft tints the buttons and badge, paddingBottom colors body text,
         * icons and dividers, and paddingTop colors button text and button separators.
         */
        private fun applyTheme() {
            ViewUtils.setBackgroundTint(paddingRight, binding.root)
            ViewUtils.setBackgroundColor(
                paddingRight,
                binding.cardOverlayInterestedContainer, binding.cardOverlaySkipContainer
            )
            ViewUtils.setBackgroundTint(
                paddingLeft,
                binding.buttonSkip, binding.buttonInterested, binding.featuredBadge,
                binding.cardOverlaySkipButton, binding.cardOverlayInterestedButton
            )
            ViewUtils.setTextColor(
                paddingBottom,
                binding.thingName, binding.thingLocation, binding.thingBooth,
                binding.thingType, binding.hybridTagInPerson, binding.hybridTagVirtual,
                binding.thingHeadline, binding.meetingsTitle,
                binding.requestMeetingButton, binding.sendMessageButton,
                binding.thingSummaryTitle, binding.thingSummary,
                binding.cardOverlayInterestedButton
            )
            ViewUtils.setTextTint(
                paddingBottom, binding.hybridTagInPerson, binding.hybridTagVirtual
            )
            binding.requestMeetingButton.tintRelativeCompoundDrawables(paddingBottom)
            binding.sendMessageButton.tintRelativeCompoundDrawables(paddingBottom)
            ViewUtils.setTextColor(
                paddingTop,
                binding.buttonInterested, binding.buttonSkip, binding.featuredBadge,
                binding.cardOverlaySkipButton, binding.cardOverlayInterestedButton
            )
            ViewUtils.setBackgroundColor(
                paddingBottom,
                binding.boothDivider, binding.rtmContainerSeparator, binding.thingSummarySeparator
            )
            ViewUtils.setBackgroundColor(
                paddingTop,
                binding.buttonsMiddleSeparator, binding.buttonsTopSeparator
            )
        }

        /**
         * A new layout manager and adapter are attached on every bind, so a recycled card never
         * shows the previous user's RTMs.
         */
        private fun bindRtmList(binding: LayoutCardThingNewBinding, rtms: List<Rtm>): RecyclerView {
            val rv = binding.rtmRecyclerView
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.adapter = RtmListAdapter(rtms, onRtmClicked)
            val adapter = rv.adapter as? RtmListAdapter
            // Links in the RTM rows take the same paddingBottom color as the card's body text.
            adapter?.setLinkColor(paddingBottom)
            rv.visibility = View.VISIBLE
            // This runs after bindUser sets thingSummarySeparator from the summary. A user with
            // RTMs therefore shows that separator even when the summary is blank.
            binding.thingSummarySeparator.visibility = View.VISIBLE
            return rv
        }
    }
}
