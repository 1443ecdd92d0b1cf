package app.meeting.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.feedback.RatingFeedbackView
import app.ui.binding.FeedbackBinding
import app.ui.binding.MeetingDetailBinding
import app.ui.tint.StringUtils
import app.ui.tint.ToastUtils
import app.ui.tint.ViewUtils
import at.intros.api.models.User
import at.intros.api.models.VirtualMeetingInfo
import at.intros.api.models.meeting.Meeting
import com.zenredor.data.model.Translation
import com.zenredor.database.entity.container.ThemeColors
import com.zenredor.ui.main.MainFragmentActivity
import com.zenredor.ui.main.menu.schedule.meeting.MeetingViewModel
import events.grip.ngashow.R

/**
 * One meeting: the other party, when and where it takes place, its message and status, and what
 * the user may do with it (accept, decline or cancel, reschedule, join the virtual room).
 * Arguments: ARGS_MEETING_ID (the meeting id as a string), ARGS_MEETING_URL (a link to the
 * meeting's room, may be empty) and ARGS_MEETING_THING_ID (the other party's thing id).
 */
class MeetingDetailFragment : HiltMeetingDetailFragmentBase() {

    companion object {
        private const val ARGS_MEETING_ID = "ARGS_MEETING_ID"
        private const val ARGS_MEETING_URL = "ARGS_MEETING_URL"
        private const val ARGS_MEETING_THING_ID = "ARGS_MEETING_THING_ID"
    }

    private lateinit var binding: MeetingDetailBinding

    private val viewModel: MeetingViewModel by viewModels()

    private var meetingId: String? = null
    private var meetingUrl: String? = null
    private var thingId: String? = null

    // The rating panel of an ended meeting, made for the current view once the user is known.
    private var ratingView: RatingFeedbackView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = savedInstanceState ?: arguments
        meetingId = args?.getString(ARGS_MEETING_ID)
        meetingUrl = args?.getString(ARGS_MEETING_URL)
        thingId = args?.getString(ARGS_MEETING_THING_ID)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARGS_MEETING_ID, meetingId)
        outState.putString(ARGS_MEETING_URL, meetingUrl)
        outState.putString(ARGS_MEETING_THING_ID, thingId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = MeetingDetailBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ratingView = null
        bindClickListeners()
        observeViewModel()
        // Loads the meeting and its other party; the observers above show them.
        viewModel.saveMeetingChange(meetingId)
    }

    private fun bindClickListeners() = with(binding) {
        toolbarBackArrow.setOnClickListener { goBack() }
        meetingTitle.setOnClickListener { openOtherParty() }
        meetingActions.acceptButton.setOnClickListener { viewModel.confirmMeeting() }
        // Declines a request made to the user, or cancels one the user made.
        meetingActions.declineButton.setOnClickListener { viewModel.loadStatus() }
        meetingActions.rescheduleButton.setOnClickListener { viewModel.applyMeetingStatus() }
        virtualRoomButton.setOnClickListener { viewModel.loadVirtualMeetingInfo(meetingId) }
    }

    private fun observeViewModel() = with(viewModel) {
        // The virtual room depends on the container too, which may arrive after the meeting.
        containerModel.observe(viewLifecycleOwner) {
            applyTheme(it?.themeColors)
            meeting.value?.let { meeting -> bindMeeting(meeting) }
        }
        currentUser.observe(viewLifecycleOwner) { meeting.value?.let { bindMeeting(it) } }
        translations.observe(viewLifecycleOwner) { applyTranslations(it) }
        meeting.observe(viewLifecycleOwner) { it?.let { meeting -> bindMeeting(meeting) } }
        selectedUser.observe(viewLifecycleOwner) { bindOtherParty(it.first) }
        // Posted when the meeting is not among the user's meetings: there is nothing to show.
        ratingRequested.observe(viewLifecycleOwner) { goBack() }
        actionUnavailableError.observe(viewLifecycleOwner) { message ->
            context?.let { ToastUtils.showToast(it, message) }
        }
        actionStarted.observe(viewLifecycleOwner) { sendMeetingChangedResult() }
        // Declined or cancelled: the meeting is over for this user.
        meetingUpdated.observe(viewLifecycleOwner) { goBack() }
        rescheduleUser.observe(viewLifecycleOwner) { user -> user?.let { openReschedule(it) } }
        virtualMeetingInfo.observe(viewLifecycleOwner) { openVirtualRoom(it) }
        virtualMeetingLoading.observe(viewLifecycleOwner) { loading ->
            binding.virtualRoomProgress.visibility = if (loading) View.VISIBLE else View.GONE
        }
        // The extended feedback options the open feedback dialog asked for.
        meetings.observe(viewLifecycleOwner) { ratingView?.applyExtendedFeedback(it) }
    }

    private fun applyTranslations(translation: Translation) = with(binding) {
        toolbarTitle.text = translation.toolbarMeetings
        meetingDateHeader.text = translation.meetingsNewMeetingDateHeader
        meetingLocationHeader.text = translation.meetingsNewMeetingLocationHeader
        meetingMessageHeader.text = translation.meetingsNewMeetingCommentHeader
        meetingActions.acceptButton.text = translation.meetingsAcceptButton
        meetingActions.declineButton.text = translation.meetingsDeclineButton
        meetingActions.rescheduleButton.text = translation.meetingsRescheduleButton
        virtualRoomButton.text = translation.meetingsVirtualRoomButton
        viewModel.meeting.value?.let { bindMeeting(it) }
    }

    private fun applyTheme(colors: ThemeColors?) = with(binding) {
        root.setBackgroundColor(StringUtils.parseColorOrDefault(colors?.themeMainBgColor))
        toolbar.setBackgroundColor(StringUtils.parseColorOrDefault(colors?.themeNavBgColor))
        toolbarTitle.setTextColor(StringUtils.parseColorOrDefault(colors?.themeNavTextIconColor))
        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(colors?.themeNavTextIconColor), toolbarBackArrow)
        val textColor = StringUtils.parseColorOrDefault(colors?.themeMainTextIconColor)
        listOf(
            meetingTitle, meetingStatus, meetingDateHeader, meetingDateValue, meetingTimeValue,
            meetingTimezone, meetingLocationHeader, meetingLocationValue, meetingMessageHeader,
            meetingMessageValue
        ).forEach { it.setTextColor(textColor) }
        val buttonColor = StringUtils.parseColorOrDefault(colors?.themePrimaryBgColor)
        val buttonTextColor = StringUtils.parseColorOrDefault(colors?.themePrimaryTextColor)
        listOf(
            meetingActions.acceptButton, meetingActions.declineButton,
            meetingActions.rescheduleButton, virtualRoomButton
        ).forEach {
            it.setBackgroundColor(buttonColor)
            it.setTextColor(buttonTextColor)
        }
    }

    private fun bindMeeting(meeting: Meeting) = with(binding) {
        // Until the other party's profile arrives, the name the meeting carries is shown.
        if (meetingTitle.text.isNullOrEmpty()) {
            meetingTitle.text = if (viewModel.isRequestor(meeting)) meeting.recipient else meeting.requestor
        }
        val translation = viewModel.translations.value
        meetingStatus.text = when {
            meeting.isDeclined -> translation?.meetingsDeclined
            meeting.hasEnded() -> translation?.meetingsExpired
            meeting.isAccepted -> translation?.utilConfirmed
            meeting.isPending -> translation?.meetingsPending
            else -> null
        }
        // In the user's own time zone when it differs from the meeting's, with the meeting's own
        // times below; otherwise in the meeting's time zone only.
        if (viewModel.isTimeZoneChanged(meeting.timezone)) {
            meetingDateValue.text = viewModel.formatMeetingDetailsDate2(meeting)
            meetingTimeValue.text = viewModel.formatMeetingRange(meeting)
            meetingTimezone.text = viewModel.formatMeetingTimeZone(meeting)
            meetingTimezone.visibility = View.VISIBLE
        } else {
            meetingDateValue.text = viewModel.formatMeetingStartDetails(meeting)
            meetingTimeValue.text = viewModel.formatMeetingTimeRange(meeting)
            meetingTimezone.visibility = View.GONE
        }
        meetingLocationValue.text = meeting.location
        meetingLocationContainer.visibility = if (meeting.location.isNullOrBlank()) View.GONE else View.VISIBLE
        meetingMessageValue.text = meeting.message
        meetingMessageContainer.visibility = if (meeting.message.isNullOrBlank()) View.GONE else View.VISIBLE

        meetingActions.acceptButton.visibility =
            if (viewModel.canAcceptMeeting(meeting)) View.VISIBLE else View.GONE
        meetingActions.declineButton.visibility =
            if (viewModel.canDeclineMeeting(meeting) || viewModel.canCancelMeeting(meeting)) View.VISIBLE else View.GONE
        meetingActions.rescheduleButton.visibility =
            if (viewModel.canRescheduleMeeting(meeting)) View.VISIBLE else View.GONE
        // The virtual room is offered for an accepted meeting that has not ended, at a container
        // that allows virtual meeting rooms.
        virtualRoomButton.visibility =
            if (viewModel.containerModel.value?.allowVirtualMeetingRoom == true && meeting.isAccepted && !meeting.hasEnded()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // An accepted meeting that has ended can be rated: a rating opens the feedback dialog.
        ratingPanel()?.bindMeeting(meeting)
    }

    @Suppress("UNCHECKED_CAST")
    private fun ratingPanel(): RatingFeedbackView? {
        val userId = viewModel.currentUser.value?.id ?: return null
        return ratingView ?: RatingFeedbackView(
            requireContext(),
            FeedbackBinding.bind(binding.root.findViewById<View>(R.id.meetingFeedback)!!),
            userId.toString(),
            viewModel.translations.value,
            { viewModel.isFirstTimeRating() },
            { typeIds: Any? -> viewModel.deleteMeetings(typeIds as Collection<Long?>) },
            { viewModel.markFirstTimeRatingDone() },
            null,
            { id: Any?, rating: Any?, ids: Any?, items: Any? ->
                // The dialog hands the picked options' ids as Integers.
                viewModel.sendFeedback(id as String, rating as Int, (ids as List<*>).map { (it as Number).toLong() }, items as List<Long?>)
            }
        ).also { ratingView = it }
    }

    private fun bindOtherParty(user: User) {
        binding.meetingTitle.text = user.name
        user.id?.let { thingId = it.toString() }
    }

    private fun openOtherParty() {
        val id = thingId?.toLongOrNull() ?: return
        MainFragmentActivity.showProfileRight(id, true)
    }

    private fun openReschedule(user: User) {
        val id = viewModel.meeting.value?.meetingId ?: return
        val args = Bundle()
        args.putSerializable("user", user)
        args.putBoolean("reschedule", true)
        args.putInt(ARGS_MEETING_ID, id)
        mainActivity.addFragment(
            CreateMeetingFragment(),
            args,
            CreateMeetingFragment::class.java.name,
            "Right",
            "Right"
        )
    }

    private fun openVirtualRoom(info: VirtualMeetingInfo) {
        // The room link from the server comes first; the link the screen was opened with is the
        // fallback.
        val url = info.url?.takeIf { it.isNotBlank() } ?: meetingUrl?.takeIf { it.isNotBlank() }
        if (url == null) {
            context?.let { ToastUtils.showToast(it, viewModel.translations.value?.meetingsVirtualRoomOpenError.orEmpty()) }
            return
        }
        mainActivity.openUrl(url, binding.meetingTitle.text?.toString().orEmpty(), MeetingDetailFragment::class.java.name)
    }

    private fun sendMeetingChangedResult() {
        parentFragmentManager.setFragmentResult(
            "MEETING_CHANGED_REQUEST_KEY",
            bundleOf("MEETING_CHANGED_BUNDLE_KEY" to true)
        )
    }
}
