/*
 * Runs a chat screen with one other user: the message list, a text input, and an overlay that
 * holds either the connection-request view, a meeting card or a meeting-request card. onCreate
 * reads the partner id from the saved state or the arguments, and onViewCreated then registers the
 * result listeners and LiveData observers, builds the views and calls loadData. After that,
 * ChatViewModel LiveData drives the screen: the connection pair leads to onConnectionChanged, the
 * partner meeting leads to onMeetingChanged, and the messages lead to showMessages. All handlers
 * share userId, binding and meetingView, so binding must be inflated before any of them run.
 */
package app.chat.list

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import at.intros.api.models.ChatItem
import at.intros.api.models.ChatMessage
import at.intros.api.models.Connection
import at.intros.api.models.ConnectionStatus
import at.intros.api.models.User
import at.intros.api.models.meeting.Meeting
import com.google.android.material.snackbar.Snackbar
import com.zenredor.App
import com.zenredor.ui.main.MainFragmentActivity
import com.zenredor.ui.main.menu.chat.ChatViewModel
import app.extensions.isMeetingEnabled
import com.zenredor.database.entity.container.ThemeColors
import app.ui.binding.ChatBinding
import app.ui.binding.MeetingCardBinding
import app.ui.binding.ChatRequestMeetingBinding
import app.ui.dialog.CustomAlertDialog
import events.grip.ngashow.R
import app.image.ImageLoader
import app.image.ImageScale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.results.MessageType
import app.ui.tint.TextViewTypefaceHelper
import app.ui.tint.dpToPx
import app.ui.tint.StringUtils.parseColorOrDefault
import app.ui.tint.setHintColor
import app.ui.tint.hideKeyboard
import app.meeting.picker.CreateMeetingFragment
import app.meeting.picker.MeetingDetailFragment
import app.ui.tint.ViewUtils.setImageTint
import app.ui.tint.ToastUtils

/**
 * Fragment to chat with a user, answer their connection request and handle meetings with them
 */
class ChatFragment : ChatHiltFragment() {
    /**
     * Scoped to this fragment; every observer below uses viewLifecycleOwner, so callbacks stop
     * when the view is destroyed.
     */
    private val viewModel: ChatViewModel by viewModels()

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ChatBinding
    /**
     * Null until setupMeetingView runs for a connection that is not CONNECTED, so every use goes
     * through a safe call or an early return.
     */
    private var meetingView: InterestedInYouView? = null

    /**
     * Stays -1 until onCreate reads arguments; only userProfile checks that it is positive, and
     * every other call passes it as it is.
     */
    private var userId: Long = -1L
    private var chatId: Long = -1L
    /**
     * When present, its thingId takes precedence over the CHAT_ID and USER_ID longs for both ids.
     */
    private var chatItem: ChatItem? = null

    private fun onRescheduleMeetingClicked(meeting: Meeting) {
        // Picks the other participant. Example: requestor 7, recipient 12, current user 12 gives
        // receiverId 7. If the current user data is not loaded, this resolves to recipientId
        // unless recipientId is also null.
        val receiverId =
            if (meeting.recipientId?.toLong() == viewModel.userData.value?.id) {
                meeting.requestorId
            } else {
                meeting.recipientId
            }

        viewModel.observeUser(receiverId?.toLong()).observe(
            viewLifecycleOwner
        ) { user: User? ->
            viewModel.clearPartner()
            val fragmentActivity = mainActivity
            val args = Bundle()
            args.putSerializable("user", user)
            // Only a meeting that has not ended is flagged as a reschedule.
            args.putBoolean(
                "reschedule",
                !meeting.hasEnded()
            )
            args.putInt(
                "ARGS_MEETING_ID",
                meeting.meetingId ?: -1
            )
            fragmentActivity.addFragment(
                CreateMeetingFragment(),
                args,
                MeetingDetailFragment::class.java.name,
                "Right",
                "Right"
            )
        }
    }

    /**
     * Reading this property has a side effect: it opens the partner profile when userId is
     * positive. The toolbar click listener reads it for that reason.
     */
    private val userProfile: Unit
        get() {
            if (userId > 0) MainFragmentActivity.showProfile(userId)
        }

    private fun setupResultListeners() {
        // Both listeners are tied to viewLifecycleOwner, so they are removed together with the
        // view.
        registerMeetingListener()
        registerConnectionListener()
    }

    private fun registerConnectionListener() {
        // Registered on the activity's fragment manager, not the parent one, so the sender must
        // set its result there. A missing key reads as false and triggers no reload.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "CONNECTION_TO_USER_CHANGED_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle ->

            val updateChats = bundle.getBoolean("CONNECTION_TO_USER_CHANGED_BUNDLE_KEY")

            if (updateChats) {
                viewModel.loadConnection(userId)
            }
        }
    }

    private fun registerMeetingListener() {
        // Listens on parentFragmentManager, unlike the connection listener. A true flag reloads
        // the user info, which in turn updates the meeting overlay.
        parentFragmentManager.setFragmentResultListener(
            "MEETING_CHANGED_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getBoolean("MEETING_CHANGED_BUNDLE_KEY")) {
                viewModel.loadUserInfo(userId)
            }
        }
    }

    private fun sendMessage() {
        // The status comes from the latest connection pair. When that pair is missing, status is
        // null, so the text goes out as an accept-with-message.
        val status = viewModel.sending.value?.first?.status
        if (status != ConnectionStatus.CONNECTED) {
            // The typed text accepts the pending connection. The input is then disabled and
            // cleared.
            viewModel.acceptWithMessage(userId, binding.inputMessageEditText.text.toString())
            hideInput()
        } else {
            sendText(binding.inputMessageEditText.text.toString())
        }
    }

    /**
     * Signals the chat list through the activity's fragment manager. It is called from both
     * closeChat and canGoBack.
     */
    private fun notifyChatListUpdated() {
        activity?.supportFragmentManager?.setFragmentResult(
            "UPDATE_CHAT_LIST_REQUEST_KEY",
            bundleOf("UPDATE_CHAT_LIST_BUNDLE_KEY" to true)
        )
    }

    /**
     * Runs on every containerData emission. Null theme colors fall through to whatever
     * parseColorOrDefault returns, and the adapter and the connection view get the same four
     * colors in the order text, bg, bg, text.
     */
    private fun applyColors(colors: ThemeColors?) {
        binding.toolbar.setBackgroundColor(parseColorOrDefault(colors?.themeNavBgColor))
        binding.meetingOverlay.setBackgroundColor(parseColorOrDefault(colors?.themePrimaryTextColor))
        binding.toolbarTitle.setTextColor(parseColorOrDefault(colors?.themeMainTextIconColor))
        setImageTint(
            parseColorOrDefault(
                colors?.themeMainTextIconColor
            ), binding.toolbarBackArrow
        )
        binding.recyclerView.setBackgroundColor(parseColorOrDefault(colors?.themeMainBgColor))
        binding.inputMessageContainer.setBackgroundColor(parseColorOrDefault(colors?.themePrimaryTextColor))
        binding.inputMessageEditText.setTextColor(parseColorOrDefault(colors?.themePrimaryBgColor))
        binding.inputMessageEditText.setHintColor(
            parseColorOrDefault(colors?.themePrimaryBgColor)
        )
        setImageTint(parseColorOrDefault(colors?.themePrimaryBgColor), binding.sendButton)
        binding.swipeRefreshLayout.setColorSchemeColors(parseColorOrDefault(colors?.themePrimaryBgColor))
        binding.inputMessageSeparator.setBackgroundColor(parseColorOrDefault(colors?.themePrimaryBgColor))
        (binding.recyclerView.adapter as? ChatMessageAdapter)?.setColors(
            parseColorOrDefault(colors?.themePrimaryTextColor),
            parseColorOrDefault(colors?.themePrimaryBgColor),
            parseColorOrDefault(colors?.themePrimaryBgColor),
            parseColorOrDefault(colors?.themePrimaryTextColor)
        )
        // Does nothing before setupMeetingView; that method applies the colors itself when it
        // creates the view.
        meetingView?.applyColors(
            parseColorOrDefault(colors?.themePrimaryTextColor),
            parseColorOrDefault(colors?.themePrimaryBgColor),
            parseColorOrDefault(colors?.themePrimaryBgColor),
            parseColorOrDefault(colors?.themePrimaryTextColor)
        )
    }

    private fun applyFont() {
        TextViewTypefaceHelper.applyTypeface(
            App.getInstance().latoBold,
            binding.toolbarTitle
        )
    }

    /**
     * Wires the input field. The editor action sends for any action id, focus scrolls to the end
     * after the keyboard delay, and the send button follows whether the text is blank. The
     * returned view is not used by setupButtons.
     */
    private fun setupInputField(): EditText {
        val inputMessageEditText = binding.inputMessageEditText
        inputMessageEditText.setOnEditorActionListener { _: TextView?, _: Int, _: KeyEvent? ->
            sendText(inputMessageEditText.text.toString())
            true
        }
        inputMessageEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    // Scroll once the keyboard has had time to open
                    lifecycleScope.launch {
                        delay(500L)
                        scrollToBottom()
                    }
                }
            }
        // The dictionary is read once here, so a later dictionary emission does not update the
        // hint.
        val translation = viewModel.dictionaryData.value
        var inputHint = translation?.conversationInputHint
        if (inputHint == null) inputHint = ""
        inputMessageEditText.hint = inputHint
        TextViewTypefaceHelper.applyTypeface(
            App.getInstance().latoRegular, inputMessageEditText
        )
        inputMessageEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Evaluated on each edit. For example, "  " disables the button and "hi" enables
                // it.
                binding.sendButton.isEnabled = inputMessageEditText.text.toString().isNotBlank()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        return inputMessageEditText
    }

    private fun setupButtons() {
        // The lambda only reads userProfile, and the getter then opens the profile.
        binding.toolbar.setOnClickListener { v: View? -> userProfile }
        binding.sendButton.setOnClickListener { v: View? -> sendMessage() }
        binding.toolbarBackArrow.setOnClickListener { v: View? -> closeChat() }
        // Unlike the toolbar, this calls showProfile without checking that userId is positive.
        binding.toolbarPicture.setOnClickListener { v: View? ->
            MainFragmentActivity.showProfile(
                userId
            )
        }
        setupInputField()
    }

    /**
     * Builds a new connection-request view on every call, replacing the previous one. Interested
     * maps to acceptConnection and skipped to declineConnection, each with the id the view
     * reports. Colors and the user are set from current LiveData values, because their observers
     * only fire on emissions.
     */
    private fun setupMeetingView() {
        meetingView = InterestedInYouView(context)
        meetingView!!.setListener(object : InterestedInYouView.Listener {
            override fun onInterested(userId: Long?) {
                viewModel.acceptConnection(userId)
            }

            override fun onSkipped(userId: Long?) {
                viewModel.declineConnection(userId)
            }
        })

        viewModel.containerData.value?.themeColors?.let { colors ->
            meetingView?.applyColors(
                parseColorOrDefault(colors.themePrimaryTextColor),
                parseColorOrDefault(colors.themePrimaryBgColor),
                parseColorOrDefault(colors.themePrimaryBgColor),
                parseColorOrDefault(colors.themePrimaryTextColor)
            )
        }
        viewModel.user.value?.let { meetingView?.setUser(it) }

        // Clearing first leaves this view as the overlay's only child, which is the check
        // showMeetingInfo relies on.
        binding.meetingOverlay.removeAllViews()
        binding.meetingOverlay.addView(meetingView)
    }

    /**
     * Replaces the adapter list with one message from the partner built from swipeMessage.
     * isMyMessage therefore treats it as incoming. The method returns early when the user, their
     * id or the swipe text is missing or blank.
     */
    private fun showSwipeMessage(user: User?) {
        val id = user?.id
        if (user == null || id == null || user.swipeMessage.isNullOrBlank()) return
        (binding.recyclerView.adapter as? ChatMessageAdapter)?.setMessages(
            listOf(
                ChatMessage(senderId = id, message = user.swipeMessage)
            )
        )

        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Returns null when there is no clipboard service or activity, and Unit after the toast. The
     * copy is done before the activity check, so text can be copied without a toast being shown.
     */
    private fun onChatItemLongClicked(message: ChatMessage): Unit? {
        val clipboard = context?.getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as? ClipboardManager ?: return null
        val clip = ClipData.newPlainText(
            "text",
            message.message
        )
        clipboard.setPrimaryClip(clip)
        val activity = activity ?: return null
        val translation = viewModel.dictionaryData.value
        ToastUtils.showToast(activity, translation?.teamsCopiedToClipboard ?: "")
        return Unit
    }

    private fun setupRecyclerView(): RecyclerView {
        val recyclerView = binding.recyclerView

        // Creates a vertical LinearLayoutManager
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context
        )

        (recyclerView.layoutManager as? LinearLayoutManager)?.stackFromEnd = true

        // Add ChatMessageAdapter to recyclerView
        recyclerView.adapter = ChatMessageAdapter(::onChatItemLongClicked, ::isMyMessage)

        return recyclerView
    }

    private fun setupSwipeRefresh(): SwipeRefreshLayout {

        val swipeRefreshLayout = binding.swipeRefreshLayout
        swipeRefreshLayout.isEnabled = true

        // Only starts the reload; the spinner is turned off by the chatLoading observer.
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadPartner(
                userId
            )
        }

        return swipeRefreshLayout
    }

    private fun setupViews() {
        applyFont()

        val recyclerView = setupRecyclerView()
        setupSwipeRefresh()

        recyclerView.visibility = View.VISIBLE
        // Resizes the window around the keyboard while the chat is open; closeChat switches back
        // to ADJUST_PAN.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    private fun showMeetingInfo(meeting: Meeting) {
        // The connection request view stays until the request is answered
        if (binding.meetingOverlay.childCount != 0 && binding.meetingOverlay.getChildAt(0) == meetingView) return
        // Inflated without attaching; the root is passed only for layout parameters, and the card
        // is added to the overlay below.
        val meetingBinding = MeetingCardBinding.inflate(LayoutInflater.from(context), binding.root, false)
        // Replaces whatever the overlay held, such as the meeting-request card.
        binding.meetingOverlay.removeAllViews()
        binding.meetingOverlay.addView(
            MeetingCardBinder(
                meeting,
                parseColorOrDefault(viewModel.containerData.value?.themeColors?.themePrimaryTextColor),
                parseColorOrDefault(viewModel.containerData.value?.themeColors?.themePrimaryBgColor),
                parseColorOrDefault(viewModel.containerData.value?.themeColors?.themePrimaryBgColor),
                parseColorOrDefault(viewModel.containerData.value?.themeColors?.themePrimaryTextColor),
                meetingBinding,
                viewModel.dictionaryData.value,
                ::onAcceptMeetingClicked,
                ::onDeclineMeetingClicked,
                ::onRescheduleMeetingClicked,
                ::onMeetingInfoClicked,
                ::getDateForChat,
                viewModel.resetFlag,
                ::isUserRequestor
            ).createView()
        )
    }

    private fun showRequestMeeting(user: User) {
        // This runs from an observeUser callback that can arrive after the fragment has started
        // leaving, so it bails out without a context.
        if (isDetached || isRemoving || context == null) return
        val requestBinding = ChatRequestMeetingBinding.inflate(LayoutInflater.from(context), binding.root, false)
        // The request card is only added to an empty overlay. It therefore never replaces the
        // connection view or a meeting card.
        if (binding.meetingOverlay.childCount == 0) {
            slideOverlayUp()
            binding.meetingOverlay.removeAllViews()
            binding.meetingOverlay.addView(
                UserCardBinder(
                    parseColorOrDefault(viewModel.containerData.value?.themeColors?.themePrimaryTextColor),
                    parseColorOrDefault(viewModel.containerData.value?.themeColors?.themePrimaryBgColor),
                    requestBinding,
                    viewModel.dictionaryData.value?.matchMutualRequestButton ?: "",
                    ::onRequestMeetingClicked
                ).bindUser(user)
            )
        }
    }

    private fun onPartnerLoaded(user: User?) {
        // Partners that cannot meet, or that are not loaded, get no card.
        if (user == null || !user.isCanMeet) return
        val container = viewModel.containerData.value
        // The request card is offered when the container allows meeting requests. It is also
        // offered when the container has no default access, which includes the case where
        // containerData is still null.
        if (container != null && container.isMeetingEnabled) {
            showRequestMeeting(user)
        } else if (viewModel.containerData.value?.defaultAccess == null) {
            showRequestMeeting(user)
        }
    }

    private fun showError(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
        // Restores the connection view's buttons, if that view exists, after a failed action.
        meetingView?.showButtons()
    }

    private fun scrollToBottom() {
        // Targets the adapter's item count, or position 0 when there is no adapter.
        binding.recyclerView.smoothScrollToPosition(binding.recyclerView.adapter?.itemCount ?: 0)
    }

    private fun showMessages(list: List<ChatMessage>?) {
        // An empty result hides the list, including a swipe message that showSwipeMessage set
        // before.
        if (list.isNullOrEmpty()) {
            binding.recyclerView.visibility = View.GONE
            return
        }
        binding.recyclerView.visibility = View.VISIBLE
        (binding.recyclerView.adapter as? ChatMessageAdapter)?.setMessages(list)
        scrollToBottom()
    }

    private fun onConnectionAnswered(accepted: Boolean) {
        // Without a connection view nothing happens, not even the delayed reload.
        val view = meetingView ?: return
        if (accepted) {
            view.showConnected()
        } else {
            view.showSkipped()
        }
        // After 2.5 s, giving the accepted or skipped state time to show first, the overlay is
        // cleared on both accept and decline, and the connection is reloaded so that
        // onConnectionChanged can rebuild it. The meeting is reloaded after acceptance.
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope, so it is cancelled if the view is destroyed during
            // the delay.
            delay(2500L)
            binding.meetingOverlay.removeAllViews()
            viewModel.loadConnection(userId)
            if (accepted) viewModel.loadUserInfo(userId)
        }
    }

    private fun sendText(text: String) {
        // Blank text is ignored. Otherwise the input stays disabled until onSendResult reports
        // SUCCESS.
        if (text.isBlank()) return
        hideInput()
        viewModel.sendMessage(text, userId)
    }

    private fun hideInput() {
        binding.sendButton.isEnabled = false
        binding.inputMessageEditText.isEnabled = false
        // Clearing the field here is why a network retry resends result.second rather than the
        // field's text.
        binding.inputMessageEditText.setText("")
    }

    private fun getDateForChat(meeting: Meeting): String {
        // Passed to MeetingCardBinder as its date formatter.
        return viewModel.formatMeetingDate(meeting)
    }

    private fun bindUser(user: User) {
        // Each user emission updates the toolbar and reloads the messages.
        setToolbar(user.name, user.pictureUrl)
        viewModel.loadMessages(userId)
    }

    private fun onConnectionChanged(state: Pair<Connection, User?>) {
        // Any status other than CONNECTED rebuilds the connection view and shows the swipe
        // message. CONNECTED clears the overlay. Both paths then reload the user info.
        if (state.first.status != ConnectionStatus.CONNECTED) {
            setupMeetingView()
            showSwipeMessage(state.second)
        } else {
            binding.meetingOverlay.removeAllViews()
        }
        viewModel.loadUserInfo(userId)
    }

    private fun slideOverlayUp() {
        // Moves the first overlay child up by 88 dp over 500 ms. It does nothing when the overlay
        // is empty.
        if (binding.meetingOverlay.childCount > 0) {
            binding.meetingOverlay.getChildAt(0).animate()
                .translationY(-88.dpToPx(context).toFloat())
                .setDuration(500L)
                .start()
        }
    }

    private fun loadData() {
        // The connection result arrives through sending and the partner result through partner;
        // each is handled by its own observer.
        viewModel.loadConnection(userId)
        viewModel.loadPartner(userId)
    }

    private fun setToolbar(name: String?, pictureUrl: String?) {
        // A null name shows as empty text, and a null picture URL loads the placeholder.
        binding.toolbarTitle.text = name ?: ""
        if (pictureUrl != null) {
            ImageLoader.loadUrl(binding.toolbarPicture, pictureUrl, ImageScale.ROUND_CORNERS, true)
        } else {
            ImageLoader.loadResource(
                binding.toolbarPicture,
                R.drawable.ic_image_placeholder,
                ImageScale.NONE,
                true
            )
        }
    }

    private fun isMyMessage(id: Long): Boolean {
        // Returns false while the current user data has not loaded.
        return viewModel.userData.value?.id == id
    }

    private fun isUserRequestor(meeting: Meeting): Boolean {
        // Both sides are nullable, so a missing requestorId together with unloaded user data
        // compares as equal and returns true.
        return viewModel.userData.value?.id == meeting.requestorId?.toLong()
    }

    private fun onMeetingChanged(meeting: Meeting?) {
        // A meeting shows its card. With no meeting, the partner is loaded, and onPartnerLoaded
        // may offer the request card.
        if (meeting != null) {
            showMeetingInfo(meeting)
        } else {
            viewModel.observeUser(userId).observe(viewLifecycleOwner) { user ->
                onPartnerLoaded(user)
            }
        }
    }

    private fun onSendResult(result: Pair<MessageType, String>) {
        when (result.first) {
            // Re-enables the input that sendText disabled.
            MessageType.SUCCESS -> binding.inputMessageEditText.isEnabled = true
            MessageType.ERROR -> {
                // The input stays disabled after this error.
                binding.inputMessageEditText.isEnabled = false
                activity?.let { activity ->
                    ToastUtils.showToast(activity, "You are not connected to this user")
                }
            }
            MessageType.ERROR_NETWORK -> {
                // Without an activity no dialog is shown, and the input stays disabled.
                val activity = activity ?: return
                val dialog = CustomAlertDialog.Builder(activity)
                dialog.setMessage(viewModel.dictionaryData.value?.errorConnectionAlert ?: "")
                // The cancel button has no callback, so cancelling leaves the input disabled.
                dialog.setLeftButton(viewModel.dictionaryData.value?.utilCancel ?: "", null)
                dialog.setRightButton(
                    viewModel.dictionaryData.value?.utilRetry ?: "",
                    object : CustomAlertDialog.Callback {
                        override fun onClick() {
                            // Retry resends the original text carried in the result, which passes
                            // through the blank check and disables the input again.
                            sendText(result.second)
                        }
                    })
                dialog.setStyle(CustomAlertDialog.Style.EVENT)
                dialog.createAndShow(
                    parseColorOrDefault(viewModel.containerData.value?.themeColors?.themePrimaryTextColor),
                    parseColorOrDefault(viewModel.containerData.value?.themeColors?.themePrimaryBgColor),
                    parseColorOrDefault(viewModel.containerData.value?.themeColors?.themePrimaryBgColor)
                )
            }
        }
    }

    private fun onAcceptMeetingClicked(meetingId: String) {
        // Only a refusal is reported here, as a message through MainFragmentActivity.
        viewModel.joinMeetingData(meetingId).observe(viewLifecycleOwner) { accepted ->
            if (!accepted) {
                val messageDisplay = MainFragmentActivity.getInstance()
                val translation = viewModel.dictionaryData.value
                messageDisplay.showMessage(translation?.meetingActionUnavailableError ?: "")
            }
        }
    }

    private fun closeChat() {
        // The keyboard is hidden while the view is still attached; then the soft input mode is
        // restored and the chat list is told to refresh.
        view?.hideKeyboard()
        parentFragmentManager.popBackStack()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        notifyChatListUpdated()
    }

    private fun onDeclineMeetingClicked(meetingId: String) {
        viewModel.leaveMeetingData(meetingId).observe(viewLifecycleOwner) { declined ->
            if (declined!!) {
                binding.meetingOverlay.removeAllViews()
            }
        }
    }

    private fun onMeetingInfoClicked(meeting: Meeting) {
        // The mirror of the reschedule choice: if the current user is the requestor, the target is
        // the recipient. Example: requestor 3, recipient 9, current user 3 gives target 9.
        val targetId =
            if (meeting.requestorId?.toLong() == viewModel.userData.value?.id) {
                meeting.recipientId
            } else {
                meeting.requestorId
            }
        val fragmentActivity = mainActivity
        val args = Bundle()
        args.putString(
            "ARGS_MEETING_ID",
            meeting.meetingId.toString()
        )
        // The meeting URL is passed as an empty string.
        args.putString("ARGS_MEETING_URL", "")
        args.putString("ARGS_MEETING_THING_ID", targetId.toString())
        fragmentActivity.addFragment(
            MeetingDetailFragment(),
            args, MeetingDetailFragment::class.java.name,
            "Right",
            "Right"
        )
    }

    private fun onRequestMeetingClicked(user: User) {
        viewModel.getMeetingLimitInfo().observe(viewLifecycleOwner) { limit ->
            if (limit != null && limit.hasGotPendingMeetings()) {
                val fragmentActivity = mainActivity
                val args = Bundle()
                args.putSerializable("user", user)
                fragmentActivity.addFragment(
                    CreateMeetingFragment(),
                    args, CreateMeetingFragment::class.java.name,
                    "Right",
                    "Left"
                )
            } else {
                activity?.let { activity ->
                    val translation = viewModel.dictionaryData.value
                    // Fills the [limit] placeholder with pendingMeetingsLimit. Example: a limit of
                    // 5 puts "5" where the placeholder was. A null limit object inserts the text
                    // "null".
                    val limitReachedMessage = translation?.pendingMeetingLimitReached?.replace(
                        "[limit]", limit?.pendingMeetingsLimit.toString()
                    ) ?: ""

                    ToastUtils.showToast(activity, limitReachedMessage)
                }
            }
        }
    }

    private fun observeViewModel() {
        // Each LiveData feeds exactly one handler; the order of registration does not set the
        // order of delivery.
        viewModel.containerData.observe(viewLifecycleOwner) { applyColors(it?.themeColors) }
        // Keeps the current user LiveData active
        viewModel.userData.observe(viewLifecycleOwner) { }
        viewModel.user.observe(viewLifecycleOwner) { bindUser(it!!) }
        // The loading value carries whether the connection was accepted.
        viewModel.loading.observe(viewLifecycleOwner) { onConnectionAnswered(it!!) }
        viewModel.messages.observe(viewLifecycleOwner) { showMessages(it) }
        // The sending value carries the connection and the partner user.
        viewModel.sending.observe(viewLifecycleOwner) { onConnectionChanged(it!!) }
        viewModel.newMessage.observe(viewLifecycleOwner) { onSendResult(it!!) }
        viewModel.partner.observe(viewLifecycleOwner) { onMeetingChanged(it) }
        viewModel.error.observe(viewLifecycleOwner) { showError(it!!) }
        viewModel.chatLoading.observe(viewLifecycleOwner) {
            binding.swipeRefreshLayout.isRefreshing = it!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null savedInstanceState is read in place of the arguments.
        val args = savedInstanceState ?: arguments

        if (args != null) {
            chatItem = args.getSerializable("BUNDLE_CHATITEM") as? ChatItem
            // Both ids come from the same thingId when a chat item is present. Missing long keys
            // read as 0, which userProfile treats as no profile.
            chatId = chatItem?.thingId?.toLong() ?: args.getLong("CHAT_ID")
            userId = chatItem?.thingId?.toLong() ?: args.getLong("USER_ID")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here; the fragment manager attaches the returned root.
        binding = ChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: listeners and observers are registered first, then views and the adapter
        // are built, then the buttons (whose hint reads the dictionary now), and loading starts
        // last.
        setupResultListeners()
        observeViewModel()
        setupViews()
        setupButtons()
        loadData()
    }

    override fun canGoBack(): Boolean {
        // The chat list is notified before the back navigation is handed to the base class.
        notifyChatListUpdated()
        return super.canGoBack()
    }

    companion object
}
