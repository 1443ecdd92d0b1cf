/*
 * Lets the user request or reschedule a meeting with another user by choosing a date, then a time
 * from that date, then a location from that time, plus an optional personal message. Arguments
 * read in onCreate set the target user, the meeting id and whether submitting reschedules or
 * creates. Views mirror LiveData streams from CreateMeetingViewModel, observed with the view
 * lifecycle, and dialog callbacks write picks back into the view model. Picking a date clears the
 * time, and picking a time selects its first location. Any event from the view model posts three
 * fragment results and leaves the screen.
 */
package app.meeting.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import at.intros.api.models.Location
import at.intros.api.models.Timeslot
import at.intros.api.models.User
import at.intros.api.models.meeting.MeetingDate
import at.intros.api.models.meeting.MeetingLimitInfo
import com.zenredor.App
import com.zenredor.data.model.Translation
import com.zenredor.ui.main.MainFragmentActivity
import com.zenredor.ui.main.menu.schedule.meeting.CreateMeetingViewModel
import events.grip.ngashow.R
import com.zenredor.database.entity.container.ThemeColors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.binding.CreateMeetingBinding
import app.ui.binding.DialogMeetingLimitBinding
import app.ui.tint.StringUtils
import app.ui.tint.TextViewTypefaceHelper
import app.ui.tint.ToastUtils
import app.ui.tint.ViewUtils
import app.ui.tint.setScrollbarThumbColor
import app.image.ImageLoader
import app.image.ImageScale

/**
 * All selection state lives in the view model; the fragment copies it into views and forwards user
 * choices back.
 */
class CreateMeetingFragment : HiltCreateMeetingFragmentBase() {

  /**
   * Argument keys; whoever builds the arguments bundle must use these exact strings.
   */
  companion object {
    private const val EXTRA_USER       = "user"
    private const val EXTRA_RESCHEDULE = "reschedule"
    private const val EXTRA_MEETING_ID = "ARGS_MEETING_ID"
  }

  private lateinit var binding: CreateMeetingBinding

  private val viewModel by viewModels<CreateMeetingViewModel>()

  /**
   * Decides the toolbar and button labels and whether submitMeeting calls rescheduleMeeting or
   * createMeeting.
   */
  private var isReschedule: Boolean      = false
  private var user: User?                = null
  /**
   * Bundle.getInt returns 0 for an absent key, so this stays null only when the fragment has no
   * arguments at all.
   */
  private var meetingId: Int?            = null

  // region Lifecycle
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    isReschedule = arguments?.getBoolean(EXTRA_RESCHEDULE) ?: false
    // A missing or non-User value leaves user null, which blanks the header and makes
    // loadUserAvailability return without loading.
    user         = arguments?.getSerializable(EXTRA_USER) as? User
    meetingId    = arguments?.getInt(EXTRA_MEETING_ID)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = CreateMeetingBinding.inflate(inflater, container, false).also { binding = it }.root

  /**
   * The message listener is registered here rather than in onCreate because it is bound to
   * viewLifecycleOwner, which exists only after the view is created. Observers are attached before
   * the availability load starts.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    registerPersonalMessageListener()

    setupView()
    bindViewModel()
    bindClickListeners()

    loadUserAvailability()
  }
  // endregion

  // region Setup
  private fun setupView() = with(binding) {

    applyThemeColors()
    updateUserHeader()

  }

  private fun updateUserHeader() {
    binding.userName.text      = user?.name
    binding.userJobTitle.text  = user?.headline

    user?.pictureUrl?.let {
      ImageLoader.loadUrl(binding.userPicture, it, ImageScale.CIRCLE, true)
    } ?: ImageLoader.loadResource(
      binding.userPicture, R.drawable.ic_image_placeholder,
      ImageScale.NONE, true
    )
  }
  // endregion

  // region Book Slots / Slots
  private fun loadUserAvailability() {
    val userId = user?.id ?: return
    // The observer ignores the value; subscribing with the view lifecycle keeps the returned
    // LiveData observed for as long as the view exists.
    viewModel.loadTimeslots(userId, meetingId).observe(viewLifecycleOwner) {}
  }
  // endregion

  // region ViewModel Observation
  private fun bindViewModel() {
    // Every stream uses viewLifecycleOwner, so updates stop when the view is destroyed and the
    // latest value is delivered again when a new view observes.
    viewModel.getContainer().observe(viewLifecycleOwner) { c -> applyTheme(c?.themeColors) }
    viewModel.getUser().observe(viewLifecycleOwner) {}
    // Translations must be non-null when emitted; a null emission throws at the non-null
    // assertion.
    viewModel.getTranslations().observe(viewLifecycleOwner) { t -> applyTranslations(t!!) }
    viewModel.getLoading().observe(viewLifecycleOwner) { loading ->
      binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }
    viewModel.getMeetingDates().observe(viewLifecycleOwner) { date -> bindDate(date) }
    viewModel.getTimeslots().observe(viewLifecycleOwner) { timeslot -> bindTimeslot(timeslot) }
    viewModel.getLocations().observe(viewLifecycleOwner) { location -> bindLocation(location) }
    // Any emitted event ends the screen through refreshAll, whatever its content.
    viewModel.getEvents().observe(viewLifecycleOwner) {
      refreshAll()
    }
    viewModel.getErrorMessage().observe(viewLifecycleOwner) { msg ->
      showErrorSnackbar(msg)
    }
    // Example: pendingMeetingsLeft of 3 shows the badge reading "3"; tapping the badge opens the
    // limit dialog.
    viewModel.getAvailableDates().observe(viewLifecycleOwner) { dates ->
      binding.meetingLimitCount.apply {
        // Shows the badge for a positive count; a zero or null count hides it.
        if ((dates?.pendingMeetingsLeft?: 0) > 0) {
          visibility = View.VISIBLE
          text = dates?.pendingMeetingsLeft?.toString()
        } else visibility = View.GONE
      }
    }
  }

  private fun bindDate(date: MeetingDate?) = with(binding) {

    // Time options come from the selected date's timeslots, so any earlier time is cleared first;
    // a null date falls back to the translated date placeholder.
    viewModel.selectTimeslot(null)

    // show the timezone when the container is available
    if (viewModel.isContainerAvailable())
      meetingDateTimezone.text = viewModel.getTimeZone()

    // set the date string
    meetingDateValue.text = date?.let { viewModel.formatDate(it) }
      ?: viewModel.getTranslations().value?.meetingsNewMeetingDatePlaceholder

    // update the location picker state
    updateSubmitButton()
  }

  /**
   * With no location, or one without a name, the translated placeholder is shown; before
   * translations arrive the text is null.
   */
  private fun bindLocation(location: Location?) = with (binding) {
    meetingLocationValue.text = location?.locationName
      ?: viewModel.getTranslations().value?.meetingsNewMeetingLocationPlaceholder
  }

  private fun bindTimeslot(timeslot: Timeslot?) = with(binding) {

    // select the first location of the timeslot
    val location: Location? = timeslot?.locations?.get(0)
    // The location at index 0 of the new timeslot becomes the default pick, and a null timeslot
    // clears the location.
    viewModel.selectLocation(location, 0)

    // set the time string
    meetingTimeValue.text = if (timeslot == null)
      viewModel.getTranslations().value?.meetingsNewMeetingTimePlaceholder
    else viewModel.formatTime(timeslot)

    // show the timezone for a selected time
    if (viewModel.isContainerAvailable() && timeslot != null) {
      // The zone is wrapped in parentheses; the label is hidden when no time is chosen or the
      // container is unavailable.
      meetingTimeTimezone.visibility = View.VISIBLE
      meetingTimeTimezone.text = "(${viewModel.getTimeZone()})"
    } else meetingTimeTimezone.visibility = View.GONE

    // update the location picker state
    updateSubmitButton()
  }

  // the location picker is only usable once a date and a time are selected
  private fun updateSubmitButton() = binding.meetingLocationContainer.apply {
    // Example: choosing a new date clears the time, so ready becomes false and the location row is
    // disabled at 0.3 alpha until a time is picked.
    val ready = viewModel.getMeetingDates().value != null && viewModel.getTimeslots().value != null
    isEnabled = ready
    alpha     = if (ready) 1.0f else 0.3f
  }

  /**
   * The three results are posted before goBack leaves the screen.
   */
  private fun refreshAll() {
    sendMeetingChangedResult()
    requestMeetingList()
    notifyObnoRelChanged()
    goBack()
  }
  // endregion

  // region Open Options Dialog
  private fun showOptionsPicker(
    type: String,
    title: String,
    bgColor: Int,
    textColor: Int,
    options: List<*>
  ): MeetingOptionDialog? {
    // Returns null without showing anything when the fragment has no context.
    val ctx = context ?: return null
    // The dialog gets the view model's selectors and formatters as callbacks, so picks go straight
    // into the view model and not into the fragment.
    return MeetingOptionDialog(
      ctx,
      type,
      title,
      bgColor,
      textColor,
      { index -> isOptionEnabled(type,index) },
      { location, position -> viewModel.selectLocation(location, position) },
      { date, position -> viewModel.selectDate(date, position) },
      { timeslot, position -> viewModel.selectTimeslot(timeslot, position) },
      { timeslot -> viewModel.formatTime(timeslot) },
      { date -> viewModel.formatDate(date) },
      { lifecycleScope.launch { delay(100) } },
      options
    ).also { it.show() }
  }

  // Location Dialog
  private fun showLocationPicker() = showOptionsPicker(
    type = "CREATE_MEETING_OPTIONS_TYPE_LOCATION",
    title = viewModel.getTranslations().value?.meetingsNewMeetingLocationPickerTitle?: "",
    bgColor = StringUtils.parseColorOrDefault(viewModel.getContainer().value?.themeColors?.themeContentBgColor),
    textColor = StringUtils.parseColorOrDefault(viewModel.getContainer().value?.themeColors?.themeMainTextIconColor),
    options = viewModel.getTimeslots().value?.locations ?: emptyList<Location>()
  )

  // Date Dialog
  private fun showDatePicker() = showOptionsPicker(
    type = "CREATE_MEETING_OPTIONS_TYPE_DATE",
    title = viewModel.getTranslations().value?.meetingsNewMeetingDatePickerTitle?: "",
    bgColor = StringUtils.parseColorOrDefault(viewModel.getContainer().value?.themeColors?.themeContentBgColor),
    textColor = StringUtils.parseColorOrDefault(viewModel.getContainer().value?.themeColors?.themeMainTextIconColor),
    options = viewModel.getMeetingList()
  )

  // Time Dialog
  private fun showTimePicker() = showOptionsPicker(
    type = "CREATE_MEETING_OPTIONS_TYPE_TIME",
    title = viewModel.getTranslations().value?.meetingsNewMeetingTimePickerTitle?: "",
    bgColor = StringUtils.parseColorOrDefault(viewModel.getContainer().value?.themeColors?.themeContentBgColor),
    textColor = StringUtils.parseColorOrDefault(viewModel.getContainer().value?.themeColors?.themeMainTextIconColor),
    options = viewModel.getMeetingDates().value?.timeslots ?: emptyList<Timeslot>()
  )

  // Meeting limit dialog
  private fun showMeetingLimitDialog() {
    // The dialog is built inside the observer, so it shows the limit info the stream delivers.
    viewModel.getAvailableDates().observe(viewLifecycleOwner) { dates ->
      val ctx = context ?: return@observe
      val dialog = AlertDialog.Builder(ctx).create()

      val dialogBinding = buildLimitDialogView(dates)
      // Close only dismisses the dialog; no selection changes.
      dialogBinding.closeButton.setOnClickListener { dialog.dismiss() }

      dialog.setView(dialogBinding.root)
      dialog.show()
    }
  }

  /**
   * Inflated without a parent; bold for title and button, regular for the body, and missing
   * translations become empty strings.
   */
  private fun buildLimitDialogView(dates: MeetingLimitInfo?) =
    DialogMeetingLimitBinding.inflate(LayoutInflater.from(context)).apply {

      // set typeface
      TextViewTypefaceHelper.applyTypeface(App.instance.latoBold, title, closeButton)
      TextViewTypefaceHelper.applyTypeface(App.instance.latoRegular,  text)

    // set translations
      closeButton.text  = viewModel.getTranslations().value?.utilClose                 ?: ""
      title.text        = viewModel.getTranslations().value?.pendingMeetingTooltipTitle?: ""
      text.text         = buildLimitTooltip(dates)
    }

  /**
   * Example: template "<requests_left> of <meeting_limit> for <event_name>" with 2 left, limit 5
   * and display name "Expo" gives "2 of 5 for Expo". A missing template yields an empty string.
   */
  private fun buildLimitTooltip(dates: MeetingLimitInfo?): String {

    val template = viewModel.getTranslations().value?.pendingMeetingTooltip ?: ""

    return template.replace("<requests_left>", dates?.pendingMeetingsLeft.toString())
      .replace("<meeting_limit>", dates?.pendingMeetingsLimit.toString())
      .replace("<event_name>", viewModel.getContainer().value?.displayName ?: "")
  }
  // endregion

  // region Submit / Request Meeting
  private fun submitMeeting() {
    // Date and time start are checked before the location, and both failures show the same
    // translated toast; only when date, time start and location name are all set does the request
    // go to the view model.
    when {
      viewModel.getMeetingDates().value?.date == null || viewModel.getTimeslots().value?.timeStart == null -> {
        activity?.let { ctx ->
          ToastUtils.showToast(
            ctx, viewModel.getTranslations().value?.meetingErrorFillOutAllFields ?: ""
          )
        }
      }

      viewModel.getLocations().value?.locationName == null -> {
        activity?.let { ctx ->
          ToastUtils.showToast(
            ctx, viewModel.getTranslations().value?.meetingErrorFillOutAllFields ?: ""
          )
        }
      }

      else -> if (isReschedule)
        // The message text is sent as shown, an empty string when nothing was entered.
        viewModel.rescheduleMeeting(meetingId, user?.id, binding.personalMessage.text.toString())
      else
        viewModel.createMeeting(user?.id, binding.personalMessage.text.toString())
    }
  }
  // endregion

  // region Personal Message
  private fun openMessageEditor() = MainFragmentActivity.showPersonalMessage(
    binding.personalMessage.text.toString()
  )

  /**
   * The request and bundle keys must match those used by the sender of the personal message
   * result; a null or empty message sets the field to an empty string.
   */
  private fun registerPersonalMessageListener() {
    parentFragmentManager.setFragmentResultListener(
      "PERSONAL_MESSAGE_REQUEST_KEY",
      viewLifecycleOwner
    ) { _, bundle ->
      val message: String? = bundle.getString("PERSONAL_MESSAGE_BUNDLE_KEY")
      binding.personalMessage.text = if (message.isNullOrEmpty()) "" else message
    }
  }
  // endregion

  // region Result Notifications
  private fun sendMeetingChangedResult() {
    // The user id, possibly null, tells the listener whose meeting changed.
    val result = bundleOf("MEETING_CHANGED_BUNDLE_KEY" to user?.id)
    parentFragmentManager.setFragmentResult("MEETING_CHANGED_REQUEST_KEY", result)
  }

  private fun requestMeetingList() {
    val result = bundleOf("MEETING_LIST_FRAGMENT_GET_LIST_BUNDLE_KEY" to true)
    // Sent through the activity's fragment manager, so only listeners registered there receive it;
    // nothing is sent when the fragment is detached.
    activity?.supportFragmentManager?.setFragmentResult(
      "MEETING_LIST_FRAGMENT_GET_LIST_REQUEST_KEY",
      result
    )
  }

  private fun notifyObnoRelChanged() {
    // Tells the listener on the parent fragment manager that its data changed.
    val result = bundleOf("THING_DETAILS_FRAGMENT_BUNDLE_KEY" to true)
    parentFragmentManager.setFragmentResult("THING_DETAILS_FRAGMENT_KEY_DATA_CHANGED", result)
  }
  // endregion

  // region Font Helpers
  private fun applyThemeColors() = with(binding) {

    // Sets typefaces only: bold for headers, title and button, regular for user text, values,
    // message and timezone labels.
    TextViewTypefaceHelper.applyTypeface(App.instance.latoBold,
      toolbarTitle,
      meetingDateHeader,
      meetingTimeHeader,
      meetingLocationHeader,
      requestMeetingButton,
      personalMessageTitle
    )

    TextViewTypefaceHelper.applyTypeface(App.instance.latoRegular,
      userName,
      userJobTitle,
      meetingDateValue,
      meetingTimeValue,
      meetingLocationValue,
      personalMessage,
      meetingDateTimezone,
      meetingTimeTimezone
    )
  }
  // endregion

  // region Translations
  private fun applyTranslations(translation: Translation) = with(binding) {
    // In reschedule mode both toolbar and button show the reschedule title; otherwise both show
    // the request label.
    toolbarTitle.text           = if (isReschedule)
      translation.meetingsRescheduleMeetingTitle
    else translation.matchMutualRequestButton
    meetingDateHeader.text      = translation.meetingsNewMeetingDateHeader
    // Each translation emission resets the date and time value fields to their placeholders.
    meetingDateValue.text       = translation.meetingsNewMeetingDatePlaceholder
    meetingTimeHeader.text      = translation.meetingsNewMeetingTimeHeader
    meetingTimeValue.text       = translation.meetingsNewMeetingTimePlaceholder

    meetingLocationHeader.text  = translation.meetingsNewMeetingLocationHeader
    meetingLocationValue.text   = translation.meetingsNewMeetingLocationPlaceholder
    personalMessageTitle.text   = translation.meetingsNewMeetingCommentHeader
    personalMessage.hint        = translation.meetingsNewMeetingCommentPlaceholder
    requestMeetingButton.text   = if (isReschedule) translation.meetingsRescheduleMeetingTitle
    else translation.matchMutualRequestButton
  }
  // endregion

  // region Theme Colors
  private fun applyTheme(themeColors: ThemeColors?) = with(binding) {
    // themeColors may be null; each parseColorOrDefault call then receives null instead of a color
    // string.
    with(themeColors) {

      // The navigation background color fills the toolbar.
      toolbar.setBackgroundColor(StringUtils.parseColorOrDefault(this?.themeNavBgColor))

      // The primary background color drives the toolbar title, the badge, the back arrow tint, the
      // submit button tint and the scrollbar thumb.
      ViewUtils.setTextColor(
        StringUtils.parseColorOrDefault(this?.themePrimaryBgColor),
        toolbarTitle,
        meetingLimitCount
      )

      ViewUtils.setImageTint(
        StringUtils.parseColorOrDefault(this?.themePrimaryBgColor),
        backArrow
      )

      ViewUtils.setBackgroundTint(
        StringUtils.parseColorOrDefault(this?.themePrimaryBgColor),
        meetingLimitCount
      )

      // The content background color fills the scroll area, the progress overlay and the picture's
      // background.
      ViewUtils.setBackgroundColor(
        StringUtils.parseColorOrDefault(this?.themeContentBgColor),
        scrollView,
        progressBarContainer,
        userPicture
      )

      ViewUtils.setBackgroundTint(
        StringUtils.parseColorOrDefault(this?.themeMainTextIconColor),
        progressBar
      )

      // One main text color covers every header, value, timezone label and the message field.
      ViewUtils.setTextColor(
        StringUtils.parseColorOrDefault(this?.themeMainTextIconColor),
        userName,
        userJobTitle,
        personalMessageTitle,
        personalMessage,
        meetingDateHeader,
        meetingDateValue,
        meetingDateValue,
        meetingDateValue,
        meetingDateTimezone,
        meetingTimeHeader,
        meetingTimeValue,
        meetingTimeTimezone,
        meetingLocationHeader,
        meetingLocationValue
      )

      // The hint uses the same color as the message text.
      personalMessage.setHintTextColor(StringUtils.parseColorOrDefault(this?.themeMainTextIconColor))

      // Separators take the main text color as their fill.
      ViewUtils.setBackgroundColor(
          StringUtils.parseColorOrDefault(this?.themeMainTextIconColor),
          userSeparator,
          personalMessageSeparator,
          meetingDateSeparator,
          meetingTimeSeparator,
          locationSeparator
      )

      ViewUtils.setBackgroundTint(
        StringUtils.parseColorOrDefault(this?.themePrimaryBgColor),
        requestMeetingButton
      )

      // The submit button's text uses the primary text color, set apart from its tinted
      // background.
      ViewUtils.setButtonTextColor(
        StringUtils.parseColorOrDefault(this?.themePrimaryTextColor),
        requestMeetingButton
      )

      scrollView.setScrollbarThumbColor(
        StringUtils.parseColorOrDefault(this?.themePrimaryBgColor)
      )


    }
  }
  // endregion

  // region Click Listeners
  private fun bindClickListeners() = with(binding) {
    // Editing happens on another screen, and the text comes back through
    // registerPersonalMessageListener.
    personalMessageContainer.setOnClickListener { openMessageEditor() }

    // The back arrow pops through the activity's shared instance, not through this fragment's
    // manager.
    backArrow.setOnClickListener { MainFragmentActivity.getInstance().popBackStackSafely() }

    requestMeetingButton.setOnClickListener {  submitMeeting() }

    // The location row only reacts while updateSubmitButton has it enabled.
    meetingLocationContainer.setOnClickListener {
      showLocationPicker()
    }
    meetingDateContainer.setOnClickListener { showDatePicker() }
    meetingTimeContainer.setOnClickListener { showTimePicker() }

    meetingLimitCount.setOnClickListener { showMeetingLimitDialog() }
  }
  // endregion

  // region Helper Functions
  private fun isOptionEnabled(type: String, position: Int) = when (type) {
    "CREATE_MEETING_OPTIONS_TYPE_LOCATION" -> viewModel.isLocationSelected(position)
    "CREATE_MEETING_OPTIONS_TYPE_TIME" -> viewModel.isTimeslotSelected(position)
    "CREATE_MEETING_OPTIONS_TYPE_DATE" -> viewModel.isDateSelected(position)
    else -> false
  }
  // endregion
}
