/*
 * Drives a swipe-card screen whose deck is a LiveData list of users that grows through the swipe
 * use case and shrinks as cards are swiped. The first swipe in each direction saves nothing: it
 * clears a flag, persists it in encrypted preferences and posts an explanatory overlay. Later
 * swipes drop the card from the deck, send the answer through the connection data source, then
 * track it through the calendar repository. A yes on a user whose didAnswerYes is 1 posts a match.
 * Error strings from every callback end up in errors. Call loadFirstSwipeFlags before swiping so
 * the persisted flags replace the defaults of true.
 */
package com.zenredor.ui.main.menu.swipe

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.analytics.CalendarExportRepository
import app.analytics.CalendarRepository
import app.connections.ConnectionDataSource
import app.connections.ThingRepository
import app.container.ContainerRepository
import app.swipe.SwipeDialogTextHolder
import app.extensions.isMeetingEnabled
import app.login2.UserRepository
import app.swipe.SwipeUseCase
import appconfig.AppConfig
import appconfig.TranslationHolder
import at.intros.api.models.ThingGroup
import at.intros.api.models.User
import com.zenredor.App
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SwipeViewModel(userRepository: UserRepository,
                     containerRepository: ContainerRepository,
                     private val swipeUseCase: SwipeUseCase,
                     private val thingRepository: app.connections.ThingRepository,
                     private val thingUseCase: ConnectionDataSource,
                     private val cdpTrackingScreenViewUseCase: CalendarExportRepository,
                     private val cdpTrackingActionUseCase: CalendarRepository,
                     dictionary: TranslationHolder) : ViewModel() {
    val translations = dictionary.translations
    val container = containerRepository.getContainer()

    /**
     * Set from outside. Only whether it is non-null is passed on, to the save and tracking calls.
     * updateRecommendation clears it after each answer.
     */
    var source : String? = null

    /**
     * Both flags default to true until loadFirstSwipeFlags reads the persisted values, so an
     * unloaded view model shows the first-swipe overlay again.
     */
    private var firstSwipeLeft = true
    private var firstSwipeRight = true

    val currentUser = userRepository.getPendingLiveData()

    private val mutableCards = MutableLiveData<ArrayList<User>?>()
    val cards: LiveData<ArrayList<User>?> = mutableCards

    private val mutableOverlayState = MutableLiveData<SwipeDialogTextHolder>()
    /**
     * Consecutive holders that are equal are emitted once, so setting the same overlay twice does
     * not show it twice.
     */
    val overlayState: LiveData<SwipeDialogTextHolder> = mutableOverlayState.distinctUntilChanged()

    private val mutableMatch = MutableLiveData<Pair<User, Long>?>()
    val matches: LiveData<Pair<User, Long>?> = mutableMatch

    private val mutableErrors = MutableLiveData<String>()
    val errors: LiveData<String> = mutableErrors

    val containerName: String?
        get() = container.value?.name

    /**
     * Only the two preference keys act here. Any other string is ignored.
     */
    fun onSwipe(user: User, firstSwipe: String) {
        when (firstSwipe){
            "FIRST_SWIPE_LEFT" -> handleFirstSwipeLeft(user)
            "FIRST_SWIPE_RIGHT" -> handleFirstSwipeRight(user)
        }
    }

    fun loadFirstSwipeFlags() {
        firstSwipeLeft = App.instance.encryptedPrefs.getBoolean("FIRST_SWIPE_LEFT", true)
        firstSwipeRight = App.instance.encryptedPrefs.getBoolean("FIRST_SWIPE_RIGHT", true)
    }

    val emptyOverlayText: Pair<String, String>
        get() {
            val dictionary = translations.value
            return if (dictionary != null) {
                // A null deck gives a null size, which is not 0, so it takes the substituting
                // branch just like a non-empty deck.
                if (cards.value?.size == 0) {
                    Pair(dictionary.communitiesNoCardsOverlayEndTitle, dictionary.communitiesNoCardsSingleCommunityBody)
                } else {
                    // The application name wins over the container display name. With neither set,
                    // "[app_name]" is replaced by an empty string.
                    val appName = AppConfig.getInstance().applicationName
                    if (appName != null) Pair(
                        dictionary.communitiesNoCardsOverlayEndTitle.replace("[app_name]", appName),
                        dictionary.communitiesNoCardsSingleCommunityBody.replace("[app_name]", appName)) else Pair(
                        dictionary.communitiesNoCardsOverlayEndTitle.replace("[app_name]", container.value?.displayName
                                ?: ""),
                        dictionary.communitiesNoCardsSingleCommunityBody.replace("[app_name]", container.value?.displayName
                                ?: ""))
                }
            } else Pair("", "")
        }

    /**
     * Picks the first group with hybrid, virtual or in_person access that is not speed networking.
     * Otherwise it uses the container default when that value is one of the three, else "". For
     * example, groups [speed-networking "virtual", "hybrid"] give "hybrid".
     */
    fun getAccessType(thing : User) : String {
            val validGroup: ThingGroup? = thing.groups?.firstOrNull { group -> isSupportedAccess(group.access) && group.isNotSpeedNetworking()}
            val access: String? = when {
                validGroup?.access != null -> validGroup.access
                container.value?.defaultAccess != null && isSupportedAccess(container.value?.defaultAccess!!) -> container.value?.defaultAccess
                else -> ""
            }
            return access ?: ""
    }

    fun loadMeetingLimit(user: User) = liveData {
            // Emits nothing without a current user id or when the repository returns null.
            val id = currentUser.value?.id ?: return@liveData
            val meetingLimitThings =
                    thingRepository.getPendingMeetingCountFor(id.toString()) { onError(it) }
            if(meetingLimitThings != null ) {
                // The second value is the swiped user only when pending meetings exist, otherwise
                // null.
                emit(Pair(meetingLimitThings.pendingMeetingsLimit, if(meetingLimitThings.hasGotPendingMeetings()) user else null))
            }
        }

    // Eligible when the container has no default access, otherwise only when meetings are enabled for it
    fun isMeetingEligible(): Boolean = container.value?.defaultAccess == null || container.value?.isMeetingEnabled == true

    private var cardsLoad: Job? = null

    /**
     * One fetch at a time: the card stack asks on every layout, and a fetch started from an older
     * deck would hand that deck back over the newer one.
     */
    fun loadCommunities() = cardsLoad?.takeIf { it.isActive } ?: viewModelScope.launch {
        // The current deck, or an empty list, is handed to the fetch, and its result replaces the
        // whole deck.
        mutableCards.value = swipeUseCase.fetchCommunities(cards.value ?: arrayListOf()) { onError(it) }
    }.also { cardsLoad = it }

    fun resetSwipes() {
        swipeUseCase.reset()
    }

    fun undoLastSwipe() = viewModelScope
            .launch { cdpTrackingScreenViewUseCase.trackRecommendations()}

    private fun handleFirstSwipeLeft(thing: User){
        // The first left swipe does not save anything, so the card stays in the deck.
        if(firstSwipeLeft) {
            trackFirstSwipe("FIRST_SWIPE_LEFT", thing.name)
        } else {
            saveSwipe("no", thing)
        }
    }

    private fun handleFirstSwipeRight(thing: User){
        if(firstSwipeRight){
            trackFirstSwipe("FIRST_SWIPE_RIGHT", thing.name)
            }
        else saveSwipe("yes", thing)
    }

    private fun trackFirstSwipe(firstSwipe: String?, name : String?){
        when (firstSwipe) {
            "FIRST_SWIPE_LEFT" -> { firstSwipeLeft = false }
            "FIRST_SWIPE_RIGHT" -> { firstSwipeRight = false }
        }

        // The key is the same string onSwipe received, which is what loadFirstSwipeFlags reads
        // back.
        App.instance.encryptedPrefs.edit {
            putBoolean(firstSwipe, false)
        }
        showFirstSwipeOverlay(firstSwipe, name)
    }

    private fun isSupportedAccess(access: String?): Boolean = access == "hybrid" || access == "virtual" || access == "in_person"


    /**
     * A null id skips tracking, but source is still cleared.
     */
    private fun updateRecommendation(id: Long?, swipe: String) = viewModelScope.launch {
        id?.let {
            if(swipe == "yes") {
                cdpTrackingActionUseCase.trackInterestedAnswer(it, "recommendations", source != null)
            } else {
                cdpTrackingActionUseCase.trackSkipInterested(it, "recommendations", source != null)
            }
        }
        source = null
    }

    private fun onError(error: String){
       mutableErrors.value = error
    }

    private fun showFirstSwipeOverlay(firstSwipe: String?, name : String?){
        // Without loaded translations no overlay is posted, even though the flag has already been
        // cleared and persisted.
        translations.value?.let {
            val title = if (firstSwipe == "FIRST_SWIPE_LEFT") it.communitiesLaterTitle else it.communitiesInterestedTitle
            val body = if (firstSwipe == "FIRST_SWIPE_LEFT" ) it.communitiesLaterSubTitle.replace("%@", name ?: "") else it.communitiesInterestedSubTitle.replace("%@", name ?: "")
            val leftButton = it.utilCancel
            val rightButton = if(firstSwipe == "FIRST_SWIPE_LEFT") it.communitiesLaterAlert else it.showInterest
            mutableOverlayState.value = SwipeDialogTextHolder(title,
                    body,
                    leftButton,
                    rightButton,
                    firstSwipe == "FIRST_SWIPE_LEFT")
        }
    }

    private fun saveSwipe(swipe: String, thing: User)  = viewModelScope.launch {
        // The list is changed in place and then reassigned so observers are notified. This happens
        // before the id check, so a card without an id still leaves the deck.
        mutableCards.value = mutableCards.value?.apply { remove(thing) }
        val id = thing.id ?: return@launch
        // Tracking runs only through the success callback. Failures go to errors.
        thingUseCase.loadThings(id, swipe, true,source, { updateRecommendation(thing.id, swipe) }, { onError(it) })
        // A match needs a yes here, the other user's didAnswerYes set to 1, and a loaded
        // container, whose id is paired with the user.
        if (swipe == "yes" && thing.didAnswerYes == 1) container.value?.let { container ->
            mutableMatch.value = Pair(thing, container.id)
        }
    }
}
