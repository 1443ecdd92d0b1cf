/*
 * Holds the app's user-facing text in two independent forms: a string-keyed translation map read
 * through getString and contains, and named String fields that start with English defaults and are
 * read through getters or, for public fields, directly. The map is filled by setTranslationMap,
 * which adopts the caller's map without copying, or by addTranslationMap, which merges entries
 * into whatever map is current. No method links the two forms, so merging a map leaves every
 * field's text as it was, and a setter leaves the map untouched. Instances are Serializable and
 * carry the map and every instance field, but not the two static keys.
 */
package com.zenredor.data.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Declared without a serialVersionUID, so the JVM computes one from the class's structure. Adding,
 * removing or renaming a field or a public method changes that value, and reading back an instance
 * written under the old structure then fails with InvalidClassException. Writing an instance also
 * needs the current translationMap to be serializable. The default HashMap is, but a map adopted
 * through setTranslationMap may not be, and then ObjectOutputStream.writeObject throws
 * NotSerializableException.
 */
public final class Translation implements Serializable {

    /**
     * Built once, when the class initializes. Companion declares no members of its own, so this
     * reference offers only what every Object has.
     */
    public static final Companion Companion = new Companion();
    /**
     * A key for getString and contains, not display text. It is public, static and non-final, so
     * any code can reassign it, and the new key then applies to every Translation instance in the
     * JVM at once. Static fields are not serialized, so a deserialized instance does not bring a
     * key value with it.
     */
    public static String MEETING_STATUS = "meetingStatus";
    /**
     * Its text equals the name of the interestShownLabelMobile field, but
     * getString(INTEREST_SHOWN) reads only translationMap and never that field. Example: with the
     * initial empty map it returns "interestShownLabelMobile". After addTranslationMap with that
     * key mapped to "Interesse gezeigt" it returns "Interesse gezeigt", while
     * getInterestShownLabelMobile still returns the English default.
     */
    public static String INTEREST_SHOWN = "interestShownLabelMobile";
    /**
     * Starts as an empty HashMap, so until entries arrive getString echoes every key and contains
     * answers false. Only this initializer and setTranslationMap assign it. After
     * setTranslationMap the object and its caller share one map, so later addTranslationMap calls
     * write into the caller's instance, and the caller's own edits show up in lookups. When it is
     * null, getString returns "NULL", contains returns false and addTranslationMap throws
     * NullPointerException.
     */
    private Map<String, String> translationMap = new HashMap<>();
    private String aboutAboutUsBody = "We believe that the key to a better future lies in collaboration among professionals. Our aim is to facilitate this by building the fastest and easiest way to get handshakes and start collaborating with like-minded people. \r\n\r\nA place that doesn\u2019t limit our ability to do so because of our location or existing connections. A place where the only thing that matters is two people being interested in collaborating with each other.\r\n\r\nSimply join the communities that interest you, get handshakes with fellow members, and start collaborating!";
    private String aboutAboutUsHeader = "About us";
    /**
     * The sentence names date, time and location as fixed words. It is not built from the
     * meetingsNewMeeting header fields, so renaming those headers leaves this text as it was.
     */
    private String meetingErrorFillOutAllFields = "You need to fill out date, time and location to create a meeting.";
    private String homeInterestedInYou = "Interested In You";
    private String homeInterested = "Your 'Interested' List";
    private String homeSkipped = "Your 'Skip' list";
    private String homeRecommendationsHeader = "Recommendations";
    private String exhibitorListSearchForName = "Search by name and keyword";
    /**
     * None of the public fields in this class, this one included, has a getter or setter; they are
     * read and replaced by direct field access. Like the private fields, they start with English
     * text, and no method here refreshes them from translationMap.
     */
    public String exhibitorLinks = "Links";
    public String exhibitorLinksTwitter = "Twitter";
    public String exhibitorDescription = "Description";
    public String exhibitorLinksLinkedIn = "LinkedIn";
    public String exhibitorLinksWebsite = "Website";
    public String exhibitorLinksFacebook = "Facebook";
    /**
     * Title text only. The matching limit message is pendingMeetingLimitReached, which carries a
     * [limit] token. Each of the two has its own setter, so replacing one leaves the other at its
     * default.
     */
    private String pendingMeetingsLimitReachedPopupTitle = "Pending meetings limit reached";
    private String apptourDone = "Done";
    private String apptourNext = "Next";
    /**
     * Same default text as the public skip field, but a distinct field: setApptourSkip changes
     * only this one, and assigning skip leaves this one as it was.
     */
    private String apptourSkip = "Skip";
    private String loginErrorGeneral = "Your credentials are not correct. Please try again.";
    private String toolbarMore = "More";
    private String communitiesCommunitiesSwipeButton = "Swipe";
    private String communitiesCommunitiesSwipingButton = "Swiping";
    private String communitiyNoCardsSwitch = "Change community";
    public String showInterest = "Show Interest";
    /**
     * Contains two %@ placeholders, which are not Java format specifiers. String.format on this
     * text throws UnknownFormatConversionException, because '@' is not a conversion character,
     * while String.replace substitutes every occurrence in one call. Example: replace("%@", "Sam")
     * gives "If you would like to talk to Sam , press interested. This is anonymous and only when
     * Sam swipes interested back, you have a handshake."
     */
    private String communitiesInterestedSubTitle = "If you would like to talk to %@ , press interested. This is anonymous and only when %@ swipes interested back, you have a handshake.";
    private String communitiesInterestedTitle = "Interested?";
    private String communitiesLaterAlert = "Later";
    /**
     * One %@ placeholder, followed by a space before the comma, and that space survives
     * substitution. Example: replace("%@", "Sam") gives "If you are not interested in talking to
     * Sam , press later. This is anonymous and people will show up again."
     */
    private String communitiesLaterSubTitle = "If you are not interested in talking to %@ , press later. This is anonymous and people will show up again.";
    private String communitiesLaterTitle = "Later?";
    private String communitiesNoCardsOverlayEndTitle = "Well done!";
    /**
     * String.replace matches the <community> token literally and case-sensitively. Example:
     * replace("<community>", "Design") gives "You swiped everyone in the Design Community.",
     * whereas replacing "<Community>" or "[community]" leaves the text unchanged.
     */
    private String communitiesNoCardsSingleCommunityBody = "You swiped everyone in the <community> Community.";
    private String communitiesPopupJoined = "Joined";
    private String communitiesPopupSearchBarPlaceholder = "Search Communities";
    private String settingsGeneral = "General";
    private String settingsCommunity = "Community";
    /**
     * The default matches communitiesLaterAlert, and the right-hand overlay's "Interested!"
     * differs from communitiesInterestedTitle only in punctuation. All four are separate fields,
     * so changing one changes none of the others.
     */
    public String communitiesSwipeLeftOverlay = "Later";
    public String communitiesSwipeRightOverlay = "Interested!";
    private String conversationInputHint = "Type message";
    private String conversationTitle = "Chats";
    public String editCommunityWebsite = "Website URL";
    private String editProfileBasicInfo = "Profile Details";
    private String editProfileCompany = "(Most Recent) Company";
    private String editProfileConfirmDeleteAccount = "Are you sure you want to delete your account?";
    private String editProfileDeleteAccount = "Delete account";
    private String editProfileDeleteCompleted = "Profile deleted";
    private String editProfileJobCompany = "Summary";
    private String editProfileJobTitle = "(Most Recent) Job Title";
    private String editProfileLocation = "Location";
    /**
     * Differs from errorConnectionAlertText only by ending after "connection." instead of going on
     * with "and try again". The two are set independently.
     */
    private String errorConnectionAlert = "An error occurred. Please check your internet connection.";
    private String errorConnectionAlertText = "An error occurred. Please check your internet connection and try again";
    private String errorRandomErrorAlertText = "An error occurred";
    /**
     * Ends with a trailing space, so appending a detail needs no separator. Example:
     * errorUnknownError + "(timeout)" gives "An unknown error occurred (timeout)". Trimming the
     * value first would join the two words without a space.
     */
    private String errorUnknownError = "An unknown error occurred ";
    /**
     * A contact value, not a label. Its getter returns this literal until setFeedbackEmailAddress
     * replaces it, and nothing in this class reads it from translationMap. The subject line below
     * follows the same rule.
     */
    private String feedbackEmailAddress = "support@app.example";
    private String feedbackEmailSubject = "Feedback for ExampleApp";
    /**
     * A link rather than display text. Nothing here checks its form, so its getter returns
     * whatever setMobileGeneralUserFeedbackLink last stored, including null or malformed text.
     */
    private String mobileGeneralUserFeedbackLink = "https://feedback.example/to/FORM_ID";
    private String myProfileImageUploadFailed = "Something happened with your profile image upload. Please try again.";
    /**
     * The embedded \n splits the text over two lines wherever it is rendered as-is;
     * swipeScreenFetchingRecommendations works the same way.
     */
    private String loginLoadingText = "All professionals in the world,\njust a handshake away";
    private String matchCongratulationsText = "Handshake!";
    /**
     * Uses an upper-case <NAME> token. Example: replace("<NAME>", "Sam") gives "Hi Sam, great to
     * meet you!". A lower-case "<name>" would not match, because String.replace compares
     * characters exactly.
     */
    private String matchHandshakeMsgFallback = "Hi <NAME>, great to meet you!";
    private String matchKeepSwipingButtonTitle = "Keep swiping";
    /**
     * Also uses the upper-case <NAME> token. Example: replace("<NAME>", "Sam") gives "Sam and you
     * want to talk to each other".
     */
    private String matchMutualInterestText = "<NAME> and you want to talk to each other";
    private String matchSendMessageButtonTitle = "Send Message";
    private String myProfileLogout = "Log Out";
    private String myProfileLogoutAlert = "Are you sure you want to log out?";
    public String utilCancel = "Cancel";
    private String utilDelete = "Delete";
    private String utilLoading = "Loading....";
    private String whiteLabelBadgeIdLandingScreenLoginButton = "Login";
    private String loginGuestButton = "Login as a Guest";
    private String loginGuestAnonymousButton = "Continue as a Guest";
    private String loginAnonymousButton = "Login Anonymously";
    private String loginNonGuestError = "Email registered as a non-guest, you cannot login as a guest for this event, return to login instead";
    public String utilNo = "No";
    public String utilYes = "Yes";
    private String communitiesSearchNoneFound = "Couldn't find any community by that name.";
    public String utilOk = "OK";
    private String utilPlaceholderWriteHere = "Write here";
    private String utilRetry = "Retry";
    private String utilClose = "Close";
    /**
     * Carries an [app_name] token. Example: replace("[app_name]", "Demo") gives "Welcome to Demo.
     * Please log in below to get started."
     */
    private String whiteLabelLoginScreenDescription = "Welcome to [app_name]. Please log in below to get started.";
    private String utilSave = "Save";
    private String settingsAboutUs = "About us & Legal";
    private String settingsUserFeedback = "User Feedback";
    /**
     * The default "Sign Out" differs from myProfileLogout's "Log Out". They are separate fields
     * with separate setters, so they can show different texts at the same time.
     */
    private String settingsLogout = "Sign Out";
    private String swipeScreenNavbarLeftHeader = "Currently discovering";
    private String swipeScreenSwitchButton = "Switch";
    private String profileHeadlineTitle = "Headline";
    private String toolbarHome = "Home";
    private String toolbarChats = "Chats";
    private String toolbarProfile = "Profile";
    private String noConnectionsText = "Show interest in others, schedule meetings or start a chat to connect to other people. We have selected some profiles you might be interested in.";
    private String attendeeListTitle = "Attendee List";
    private String swipeScreenFetchingRecommendations = "Fetching your\nrecommendations...";
    private String whiteLabelBadgeIdLandingScreenSponsorLabel = "In partnership with";
    private String utilAdd = "Add";
    private String editProfileRecommendationsHeader = "Recommendation Preferences";
    private String meetingsAcceptButton = "Accept";
    private String meetingsDeclineButton = "Decline";
    private String meetingsRescheduleButton = "Reschedule";
    private String meetingsDeclined = "Declined";
    /**
     * Same default as meetingsExpired, but a separate field with its own getter and setter.
     */
    private String expired = "Expired";
    private String scanYouScanned = "You scanned";
    private String mobileBadgeScanToastBodySuccess = "Press here to see full profile";
    private String scanActionLabel = "Scan a Badge";
    private String scannedListLabel = "Your Scan List";
    private String scannedByListLabel = "Your Scanned By List";
    private String scanHeader = "Badge scanning";
    /**
     * Same default as sessionScanSelectASession; changing either one leaves the other unchanged.
     */
    private String sessionScannerHeader = "Session Scanner";
    private String sessionScanSelectASession = "Session Scanner";
    private String sessionScanSearchSessions = "Search Sessions";
    /**
     * Example: replace("[name]", "Opening Keynote") gives "You scanned Opening Keynote".
     * scanYouScanned holds the same opening words with no token, so a replace call has nothing to
     * substitute there.
     */
    private String sessionScanToastSuccess = "You scanned [name]";
    private String sessionScanToastFail = "Session scan failed";
    private String scanErrorText = "Please try again";
    private String scanErrorHeader = "The Badge id scan failed";
    private String mobileBadgeScanToastHeader = "Badge id scanned successful";
    private String scanBadgeNotRecognized = "Badge Not Recognized";
    private String mobileBadgeScanToastBody = "Saved for later until connection is back";
    public String matchMutualRequestButton = "Request a Meeting";
    private String meetingsScheduled = "Scheduled";
    private String meetingsExpired = "Expired";
    private String utilCompleted = "Completed";
    private String utilConfirmed = "Confirmed";
    private String toolbarMeetings = "Meetings";
    private String meetingsNewMeetingDatePlaceholder = "Tap to select date";
    private String meetingsNewMeetingTimePlaceholder = "Tap to select time";
    private String meetingsNewMeetingLocationPlaceholder = "Tap to select location";
    private String meetingsNewMeetingDateHeader = "Date";
    private String meetingsNewMeetingTimeHeader = "Time";
    private String meetingsNewMeetingLocationHeader = "Location";
    private String meetingsNewMeetingDatePickerTitle = "Select a date";
    private String meetingsNewMeetingTimePickerTitle = "Select a time";
    private String meetingsNewMeetingLocationPickerTitle = "Select a location";
    private String meetingsRescheduleMeetingTitle = "Reschedule Meeting";
    private String meetingsEmptyScheduled = "This is where you will find your scheduled meetings. Take a look at your pending meetings, request a meeting from your chats or press below to get handshakes";
    private String loginBadgeIdRetrieveSuccessButton = "Go to Log in";
    private String loginBadgeIdRetrieveSuccessHeader = "Email sent your way";
    /**
     * Carries an [email] token. Example: replace("[email]", enteredAddress) puts the entered
     * address in its place. A replacement text that lacks "[email]" passes through replace
     * unchanged.
     */
    private String loginBadgeIdRetrieveSuccessText = "An email has been sent to [email] to reset your password or a reminder of your badge. It can take up to 1 minute to receive the email";
    private String loginSSOEmail = "E-mail";
    private String loginSSOPassword = "Password";
    private String loginSSOErrorHeader = "Some problems";
    private String loginSSOErrorDescription = "Your user type is not allowed to take this action. If this is wrong, please contact the organizer with any questions.";
    private String meetingParticipantsTitle = "Participants";
    private String awaitingResponseText = "Awaiting response";
    private String splashLoadingText = "Loading Your Experience";
    public String connectionError = "No internet connection";
    public String promotedThingLabel = "Featured";
    public String connectionErrorScreenText1 = "Lightning struck and no handshake could be made.";
    public String connectionErrorScreenText2 = "Make sure you\u2019re connected to the internet and please try again.";
    public String connectionErrorTitle = "Whoops!";
    public String connectionErrorRetry = "Try again";
    private String toolbarNotifications = "Notifications";
    private String meetingsEmptyButton = "Start Networking";
    private String meetingsPending = "Pending";
    private String loginSSOLoginHint = "Login";
    private String scheduleButtonsMySchedule = "My Schedule";
    private String scheduleButtonsEventProgram = "Event Program";
    private String aid315whiteLabelLoginBadgeAndEmailEmail = "Email";
    private String sessionScreenTitle = "Session";
    private String sessionScreenAddToSchedule = "Add to schedule";
    private String sessionScreenRemoveFromSchedule = "Remove from schedule";
    private String sessionScreenContributors = "Contributors";
    private String sessionScreenShowMore = "Show more";
    /**
     * The field name starts with an upper-case S, like Multichoice and the other choice suffixes,
     * while its getter and setter use the ordinary property name sessionScreenShowLess. Anything
     * that works from declared field names therefore sees "SessionScreenShowLess".
     */
    private String SessionScreenShowLess = "Show less";
    private String sessionScreenExternalPolling = "Polling and Q&A";
    private String meetingScheduleHeadline = "Meeting";
    /**
     * Same default as meetingsEmptyButton; each field has its own setter and changes on its own.
     */
    private String gdprConsentConfirmationButton = "Start Networking";
    /**
     * The HTML anchor is part of the literal. The \" sequences are Java escapes, so the stored
     * value holds ordinary double quotes around the attribute. When the text is rendered as plain
     * text, the tags appear verbatim.
     */
    private String loginAgreeDescription = "By logging in you agree to our <a href=\"https://app.example/terms-of-use\">Terms & Conditions</a>";
    private String privacyPolicy = "Privacy policy";
    private String termsAndConditions = "Terms & Conditions";
    private String imprint = "Imprint";
    private String editProfileFirstNameLabel = "First Name";
    private String editProfileLastNameLabel = "Last Name";
    private String conversationSearchHint = "Search Chats";
    private String searchEventPrefix = "Search";
    /**
     * Its three tokens are stored HTML-escaped, as &lt;name&gt; rather than <name>, so replace
     * must search for the escaped form. Example: replace("&lt;meeting_limit&gt;", "5") gives
     * "There is a limit of 5 meetings ...", while replace("<meeting_limit>", "5") finds no match.
     * The \n is followed by a space, so the second line begins with one.
     */
    private String pendingMeetingTooltip = "There is a limit of &lt;meeting_limit&gt; meetings that you can have pending for &lt;event_name&gt;. \nYou can still request &lt;requests_left&gt; more meetings before you\u2019ve reached the limit.";
    private String pendingMeetingTooltipTitle = "Pending Meeting Limit";
    /**
     * Differs from privacyPolicy only in the capital P of "Policy": equals reports the two as
     * different, while equalsIgnoreCase reports them as the same.
     */
    private String moreTitlePrivacyPolicy = "Privacy Policy";
    private String moreTitleAcceptableUsePolicy = "Acceptable Use Policy";
    public String permissionForbiddenMessage = "This action is forbidden";
    private String gripIdNotValidMessage = "ExampleAppID is not valid, please contact event organiser.";
    private String loginBadgeIdRetrieveHeader = "Enter your email";
    /**
     * Same default as loginGuestAnonymousButton; the header and the button are separate fields.
     */
    private String loginGuestAnonymousHeader = "Continue as a Guest";
    private String loginBadgeRegistrationHeader = "Enter your Badge ID";
    /**
     * Has no [event_name] token, unlike aid315loginInstructions2 below, so a replace call for that
     * token leaves this text as it is.
     */
    private String loginInstructions2 = "Type the email address you provided when you registered for ExampleFair.";
    private String loginGuestAnonymousDescription = "To login as a guest enter your email, or login anonymously";
    /**
     * Same default as loginGuestEmailPlaceholder; the two fields change independently.
     */
    private String loginEmailPlaceholder = "Email Address";
    private String loginGuestEmailPlaceholder = "Email Address";
    private String loginSuccessHeader = "Successful login";
    private String loginSuccessDescription = "We will redirect you to the platform in a few seconds";
    /**
     * "[event_name]" is a literal lower-case token. It is distinct from "[EVENTNAME]" in
     * belvaVoMobileAppEmptyStateMessage because String.replace is case-sensitive.
     */
    private String aid315loginInstructions2 = "Type the email address you were provided when you registered for [event_name].";
    private String loginEmailContainerError = "Email address not registered for this event.";
    private String loginForgotPassword = "Forgot or don't know your password?";
    private String loginEmailMagicLink = "Email me a magic link";
    private String loginPasswordInvalid = "Invalid password. Please try again";
    private String newLoginUserNotFound = "User account not available";
    private String loginClaimAccountSuccessHeader = "Success";
    private String loginBadgeIdInstructions = "Enter the Badge ID you received in your welcome email when you registered for the event.";
    private String loginBadgeError1 = "Your Badge ID is not recognized, please try again";
    private String loginClaimAccount = "Claim Account";
    private String loginForgotBadgeId = "Don't know your badge ID?";
    private String loginRequestBadgeReminder = "Request Reminder";
    private String loginBadgeError2 = "Badge ID already claimed";
    private String loginBadgeRegistration = "Badge ID";
    private String loginCreateAccountBelow = "Please create a password for your account and use this password the next time you log in.";
    private String loginEmailBadgeComboError = "Your email or password is not recognized, please try a different email address";
    private String loginCreateAccount = "Create Account";
    /**
     * The minimum of 6 exists only inside this literal. No method in this class checks a
     * password's length or takes the number from anywhere else.
     */
    private String passwordLength = "Password must have at least 6 characters";
    private String passwordMatch = "Password doesn't match, try again";
    private String loginPasswordPlaceholder = "Password";
    private String loginCreatePassword = "Create password";
    private String confirmPassword = "Repeat password";
    private String loginPasswordHeader = "Enter your password";
    /**
     * Uses the same lower-case [event_name] token as aid315loginInstructions2. Example:
     * replace("[event_name]", "Spring Expo") gives "Your Spring Expo QR Code".
     */
    private String profileQRCodeText = "Your [event_name] QR Code";
    private String sessionMaxAttendeesReached = "Maximum number of attendees reached";
    /**
     * Example: replace("[user_name]", "Sam") gives "How would you rate your meeting with Sam?".
     * The token uses square brackets, whereas chatInterestedTitle spells its name token with angle
     * brackets.
     */
    public String ratingButtonsMeetingTitle = "How would you rate your meeting with [user_name]?";
    public String ratingButtonsMeetingSubtitle = "Ratings are private and collected for statistical reasons only";
    public String ratingButtonsGood = "Good";
    public String ratingButtonsBad = "Bad";
    public String ratingButtonsMeetingDidntHappen = "Didn\u2019t Happen";
    /**
     * Example: replace("[session_name]", "Opening Keynote") gives "How would you rate the session
     * Opening Keynote?".
     */
    public String ratingButtonsSessionTitle = "How would you rate the session [session_name]?";
    public String ratingButtonsDialogTitle = "Feedback is Anonymous";
    public String ratingButtonsDialogSessionText = "To improve your experience at this and future events we kindly ask you to anonymously rate sessions with \u201cGood\u201d, \u201cDidn\u2019t Go\u201d and \u201cBad\u201d";
    public String ratingButtonsDialogMeetingText = "To improve your experience at this and future events we kindly ask you to anonymously rate meetings with \u201cGood\u201d, \u201cDidn\u2019t Happen\u201d and \u201cBad\u201d";
    /**
     * The quoted names repeat the defaults of scheduleButtonsMySchedule and
     * scheduleButtonsEventProgram as fixed text. Changing those button texts through their setters
     * leaves this sentence naming the old labels.
     */
    private String scheduleOverlayText = "Use the top navigator to switch between \u201cMy Schedule\u201d and \u201cEvent Program\u201d";
    private String scheduleOverlayButtonText = "Got It";
    private String meetingSentStatusSent = "Sent";
    private String meetingSentStatusSeen = "Seen";
    private String onboardingMetadataPlaceholder = "Please select some values to get better Recommendations";
    private String homeRecommendations = "Recommended For You";
    public String skip = "Skip";
    private String sessionDetailsPlacesAvailable = "Places Available";
    private String tags = "Tags";
    private String meetingsNewMeetingCommentHeader = "Personal Message";
    private String meetingsNewMeetingCommentPlaceholder = "Add a Personal Message";
    public String externalMeetingsInfoText = "Please go to the Matchmaking Platform on your desktop to cancel or change External Meetings";
    public String externalMeetingText = "External Meeting";
    private String onboardingConfirmPreferencesTitle = "Confirm your Preferences";
    private String onboardingConfirmPreferencesSubtitle = "You can always update your preferences in your profile";
    private String onboardingMetadataOptionsText = "Options";
    /**
     * The four choice-type suffixes start with a space and have upper-case field names, while
     * their accessors are getMultichoice, getSinglechoice and so on. The leading space lets them
     * be appended straight onto a label. Example: "Industry" + getMultichoice() gives "Industry
     * (Multiple-Choice)".
     */
    private String Multichoice = " (Multiple-Choice)";
    private String Singlechoice = " (Single-Choice)";
    private String Multivaluefreeform = " (Multiple-Value Free Form)";
    private String Singlevaluefreeform = " (Single-Value Free Form)";
    private String profileMetadataText = "Change Networking Preferences";
    private String actionSelectSourceTitle = "Select source";
    private String actionTakeCameraPhotoItemTitle = "Take Camera Photo";
    private String actionSelectFromLibraryItemTitle = "Select from Library";
    /**
     * Has no trailing space or colon, so appending a name needs a separator. Example:
     * sessionsContributorAt + " " + "Harbor Labs" gives "Contributor at Harbor Labs".
     */
    public String sessionsContributorAt = "Contributor at";
    public String scheduleButtonSearch = "Search";
    public String scheduleButtonFilters = "Filters";
    public String scheduleSearchHint = "Search Event Program";
    private String scheduleFilterScreenTitle = "Manage Filters";
    private String scheduleFilterScreenClear = "Clear All";
    private String scheduleFilterScreenTrack = "Track";
    private String scheduleFilterScreenLocation = "Location";
    private String scheduleFilterScreenDate = "Date";
    public String scheduleFilterScreenSelected = "Selected";
    public String scheduleFilterScreenAny = "Any";
    private String scheduleFilterScreenShowResults = "Show Results";
    public String scheduleClearFilters = "Clear Filters";
    public String filtersClear = "Clear";
    public String listFiltersSearchHint = "Search for more results";
    public String listFiltersSearchHintGeneric = "Search";
    public String cardLinks = "Links";
    public String cardViewOnMap = "View on Map";
    public String unswipeDialogHeader = "Not interested anymore?";
    /**
     * Example: replace("[thing_name]", "Harbor Labs") gives "Do you want to undo interested action
     * on Harbor Labs?". unswipeSkipDialogText below takes the same token.
     */
    public String unswipeDialogText = "Do you want to undo interested action on [thing_name]?";
    public String unswipeSkipDialogText = "Do you want to undo skip action on [thing_name]?";
    /**
     * Uses an angle-bracket <user_name> token, unlike the [user_name] in
     * ratingButtonsMeetingTitle. Example: replace("<user_name>", "Sam") gives "Connect with Sam",
     * while replace("[user_name]", "Sam") leaves the text unchanged.
     */
    public String chatInterestedTitle = "Connect with <user_name>";
    public String chatInterestedDescription = "<user_name> is interested in you. You can make it a handshake or send him a message right away to  connect.";
    private String workshopsOrganizerLabel = "Organizer";
    private String happeningNow = "Happening Now";
    private String scheduleComingUpNext = "Upcoming";
    private String meetingActionUnavailableError = "meeting is not available for acceptance";
    private String multiuserMeetingMoreLabel = "more";
    /**
     * A prefix ending in a space. Example: multiuserMeetingMeetingTitlePrefix + "Budget review"
     * gives "Meeting: Budget review".
     */
    private String multiuserMeetingMeetingTitlePrefix = "Meeting: ";
    public String scanActionError = "Scanning error";
    private String scheduleVirtualMeetingLabel = "Virtual meeting";
    private String meetingsVirtualRoomButtonInactive = "Virtual Meeting is not available yet";
    /**
     * Example: replace("[start_before_time]", "10") gives "Virtual Meeting Room will be available
     * 10 minutes before meeting starts". String.replace takes text, so a numeric value must first
     * be turned into a String, for example with String.valueOf(10).
     */
    private String meetingsVirtualRoomClosedDescription = "Virtual Meeting Room will be available [start_before_time] minutes before meeting starts";
    private String meetingsVirtualRoomButton = "Open Virtual Meeting Room";
    private String meetingsVirtualRoomOpenError = "Unable to open virtual meeting room";
    private String eventTimezoneLabel = "in Event Time Zone";
    /**
     * Has no trailing space. Example: allEventsTimezoneLabel + " " + "UTC" gives "All times shown
     * in UTC"; without the added space the result reads "All times shown inUTC".
     */
    private String allEventsTimezoneLabel = "All times shown in";
    private String watchSessionRecording = "Watch Session Recording";
    private String watchLiveStream = "Watch Livestream";
    private String watchLiveStreamVonageTitle = "Virtual Meeting is not available";
    private String watchLiveStreamVonageSubtext = "Please use a web platform to access the virtual meeting";
    private String getSessionContent = "Get Session Content";
    public String utilSubmit = "Submit";
    /**
     * The trailing ": " lets a value be appended directly. Example: existingFeedbackTitle + "Good"
     * gives "Feedback: Good"; existingExtendedFeedbackTitle works the same way.
     */
    public String existingFeedbackTitle = "Feedback: ";
    public String existingExtendedFeedbackTitle = "Reason: ";
    private String searchPlaceholder = "Search";
    private String manageSort = "Manage Sort";
    public String meetingPast = "Past";
    public String meetings = "Meetings";
    private String sessionSponsor = "Session Sponsor";
    private String waveSessionWarningUnavailableOnMobile = "Wave sessions are available on the web platform only";
    private String copiedToClipboard = "Copied to clipboard!";
    /**
     * Same text as the private copiedToClipboard, but this field is public, has no accessors and
     * changes independently.
     */
    public String teamsCopiedToClipboard = "Copied to clipboard!";
    private String noMorePlacesAvailableSessionWarningMessageOnMobile = "There are no more places available for this session";
    private String contactDetailsExplanationOnboardingMobile = "These are the contact details that can be shared with other attendees. You can change your visibility preferences to control who can see this information on your profile. Your contact details can be updated in your profile section after you complete the onboarding.";
    private String sessionScreenAddToScheduleSuccess = "Session has been added to schedule successfully.";
    private String sessionScreenRemoveFromScheduleSuccess = "Session has been removed from schedule successfully.";
    private String phoneNumber = "Phone Number";
    private String email = "Email";
    private String visibility = "Visibility";
    private String sharingPrivate = "Private";
    private String sharingConnections = "Connections Only";
    private String sharingPublic = "Public";
    /**
     * Each sharing label above pairs by name with one of the three tooltips, such as sharingPublic
     * with publicTooltip. The pairing exists only in the names; no code here ties a label to its
     * tooltip.
     */
    private String publicTooltip = "Anyone in the event will be able to see your contact details on your profile page and in external exports";
    private String connectionsTooltip = "Your connections will see your contact details on your profile page, and will be accessible by their team members in external exports";
    private String privateTooltip = "No one will be able to see your contact details to reach out to you after the event";
    /**
     * Ends with a trailing space, so text appended directly keeps a gap. Example: contactDetails +
     * "(private)" gives "Contact details (private)".
     */
    private String contactDetails = "Contact details ";
    private String contactDetailsAndVisibilityHeaderMobile = "Contact Details & Visibility Settings";
    private String contactDetailsExplanationMobile = "You can change the visibility of your contact details to control who can see this information.";
    private String emailTooltipMobile = "This is the email you use for logging into the platform. You can change your email on the web platform.";
    public String contactDetailsPrivate = "Contact details are private";
    public String inPerson = "In Person";
    public String virtual = "Virtual";
    public String canMeetInPerson = "Can meet in person";
    public String canMeetVirtually = "Can meet online";
    private String inPersonMeetingTag = "In-Person Meeting";
    public String scheduleMyScheduleSearchHint = "Search My Schedule";
    private String profileEditingDisabled = "Profile editing was disabled by the organiser";
    public String utilSortBy = "Sort";
    private String belvaVoMobileAppEmptyStateTitle = "Looking to network?";
    private String belvaVoMobileAppEmptyStateMessage = "While you can use this app at any time before [EVENTNAME], you can only get recommendations and select meeting preferences on the web platform.\n\nIn the meantime, you can use this app to complete your profile or check the event agenda. App networking will become available when the event starts.";
    private String meetingsAvailableHybrid = "Available to meet in-person or virtually";
    private String meetingsAvailableVirtual = "Available to meet virtually only";
    private String meetingsAvailableInPerson = "Available to meet in-person only";
    private String utilChat = "Chat";
    private String sendIntroMessageButton = "Intro message";
    private String swipeMessageTitle = "Write an intro message";
    private String swipeMessagePlaceholder = "Your message";
    private String errorDefault = "Something went wrong. Please try again later.";
    private String findMeAt = "Find me at";
    private String removeConnection = "Remove Connection";
    private String block = "Block user";
    private String flag = "Flag user";
    public String connectionStatusSkipped = "Skipped";
    /**
     * Reached only through its getter and setter. A translationMap entry under the key held in
     * INTEREST_SHOWN is a separate value and never updates this field.
     */
    private String interestShownLabelMobile = "You have shown interest in this profile";
    public String utilConnected = "Connected";
    private String mobileNotesHeader = "Notes";
    private String mobileNotesPlaceholder = "Notes are only shared with your team mates, not the lead";
    /**
     * Upper-case "SAVE", while utilSave holds "Save"; the two are separate fields.
     */
    private String mobileNotesSaveButton = "SAVE";
    private String mobileNotesDeleteButton = "Delete";
    private String mobileNotesDeleteModal = "Are you sure you want to delete this note?";
    private String mobileNotesCopy = "Note Copied";
    private String mobileNotesDeleted = "Note Deleted";
    private String mobileCrowdConnectOptHeader = "Enable location based services?";
    private String mobileCrowdConnectOptBody = "If you would like to navigate easily throughout the venue or to receive custom notifications even while the app is closed - please enable location based services and choose \"Allow while using the app\" followed by \"Always allow\"";
    private String mobileCrowdConnectOptButton = "Continue";
    /**
     * Same default text as mobilePushNotificationsOptInInfo; the two fields change independently.
     */
    private String mobileCrowdConnectOptInfo = "You can change this later in the app settings";
    private String mobileCrowdConnectOptSnack = "Please go to settings and turn on the location permissions to use navigation assistance";
    private String sapPassthruLoadingText = "We are checking your ticket to Sample Trade Show 2022. If you do not have one, you will be redirected to the ticket shop. Please note that the verification of newly acquired tickets can take up to five minutes. Log-in might therefore be delayed.";
    private String ticketWalletTitle = "Tickets";
    private String ticketWalletEmptyState = "You don't have any tickets yet";
    private String ticketWalletDescription = "Use this code to enter the exhibition";
    public String missingScanId = "Please create your QR code";
    private String sessionJoinPermissionError = "You don't have permissions to add this session to your schedule. Please contact the organiser if you believe this to be an error.";
    private String mobileLeadScoreHeader = "Score";
    private String mobileLeadScoreSubtitle = "Rate the potential of this lead with your team";
    /**
     * Example: replace("[limit]", "3") gives "You have reached the limit of 3 pending meeting
     * requests. Please cancel an existing meeting request and try again."
     */
    private String pendingMeetingLimitReached = "You have reached the limit of [limit] pending meeting requests. Please cancel an existing meeting request and try again.";
    private String utilViewAll = "View all";
    private String sessionStreamNotYetAvailable = "Session stream not yet available";
    private String syncToMyCalendar = "Sync to your calendar";
    private String calendarSyncError = "Sync to your calendar error";
    /**
     * Contains "\n\n " so the second paragraph starts with a space. The quoted "More" and "My
     * Calendar Sync" repeat the defaults of toolbarMore and calendarSyncMobileMoreScreen as fixed
     * text, so changing those fields does not update this sentence.
     */
    private String calendarSyncMobileBody = "You can now sync all your meetings and sessions with your default calendar app. Stay on top of your schedule effortlessly, without missing a beat! \n\n You can always enable this feature in the \"More\" screen under \"My Calendar Sync\"";
    private String calendarSyncMobileConfirm = "Synchronize";
    private String calendarSyncMobileDeny = "Not interested";
    private String calendarSyncMobileMoreScreen = "My Calendar Sync";
    private String mandatoryPopupTitle = "Mandatory Attendance";
    /**
     * The add and remove descriptions each pair with a button text, mandatoryPopupButton and
     * removeMandatoryPopupButton. All four are set separately, so replacing one leaves the rest at
     * their English defaults.
     */
    private String mandatoryPopupDescription = "When you add this session to your schedule, we will require your attendance. Do you want to proceed?";
    private String removeMandatoryPopupDescription = "You have previously confirmed attendance at this session. Are you sure you want to remove yourself as an attendee?";
    private String mandatoryConfirmedLabel = "Attendance Confirmed";
    private String mandatoryPopupButton = "Confirm attendance";
    private String removeMandatoryPopupButton = "Cancel attendance";
    private String mobilePushNotificationsOptInHeader = "Enable notifications";
    private String mobilePushNotificationsOptInBody = "Get real-time alerts about keynote speakers, breakout sessions, networking opportunities, and other important event details";
    private String mobilePushNotificationsOptInButton1 = "Continue";
    private String mobilePushNotificationsOptInButton2 = "Skip for now";
    private String mobilePushNotificationsOptInInfo = "You can change this later in the app settings";
    private String notificationsEmptyDescription = "You don\u2019t have any notifications for this event";

    // Returns the translated text for the key, the key itself if it is missing, or "NULL" without a map.
    public String getString(String key) {
        // Within this class, only setTranslationMap(null) makes the map null, though a
        // deserialized instance keeps whatever map was written, null included. Returning "NULL"
        // instead of the key keeps a missing map distinguishable from a missing key.
        if (translationMap == null) return "NULL";
        // HashMap.get returns null both for an absent key and for a key mapped to null, so both
        // cases fall back to the key. Example: after addTranslationMap with "a" mapped to null,
        // contains("a") is true yet getString("a") returns "a". getString(null) returns null
        // unless the map holds a null key, because the fallback hands back the null key itself.
        String value = translationMap.get(key);
        return value != null ? value : key;
    }

    /**
     * Reports whether the key is present, not whether getString would return translated text; a
     * key mapped to null counts as present. A null map gives false here, where getString gives
     * "NULL".
     */
    public boolean contains(String key) {
        return translationMap != null && translationMap.containsKey(key);
    }

    /**
     * Merges into the current map in place: matching keys are overwritten, other existing keys
     * stay, and nothing is removed. Example: current {a=1, b=2} plus {b=3, c=4} gives {a=1, b=3,
     * c=4}. Throws NullPointerException if either map is null. If the current map came from
     * setTranslationMap, the writes land in the caller's map, and a map that rejects put throws
     * UnsupportedOperationException.
     */
    public void addTranslationMap(Map<String, String> newTranslationMap) {
        // Each key costs a second lookup through get. Passing this object's own map puts every
        // entry back onto itself. Replacing an existing key's value is not a structural change to
        // a HashMap, so that iteration does not throw ConcurrentModificationException.
        for (String it : newTranslationMap.keySet()) {
            translationMap.put(it, newTranslationMap.get(it));
        }
    }

    /**
     * Every getter from here up to the setters returns its field as stored: the English default
     * until the matching setter runs, then the setter's argument, null included. None of them
     * reads translationMap, so addTranslationMap and setTranslationMap never change what they
     * return.
     */
    public String getAboutAboutUsBody() {
        return aboutAboutUsBody;
    }

    public String getAboutAboutUsHeader() {
        return aboutAboutUsHeader;
    }

    public String getActionSelectFromLibraryItemTitle() {
        return actionSelectFromLibraryItemTitle;
    }

    public String getActionSelectSourceTitle() {
        return actionSelectSourceTitle;
    }

    public String getActionTakeCameraPhotoItemTitle() {
        return actionTakeCameraPhotoItemTitle;
    }

    /**
     * Returns the text with its [event_name] token still in place; no substitution happens here.
     * Example: replace("[event_name]", "Spring Expo") gives "Type the email address you were
     * provided when you registered for Spring Expo."
     */
    public String getAid315loginInstructions2() {
        return aid315loginInstructions2;
    }

    public String getAid315whiteLabelLoginBadgeAndEmailEmail() {
        return aid315whiteLabelLoginBadgeAndEmailEmail;
    }

    public String getAllEventsTimezoneLabel() {
        return allEventsTimezoneLabel;
    }

    public String getApptourDone() {
        return apptourDone;
    }

    public String getApptourNext() {
        return apptourNext;
    }

    public String getApptourSkip() {
        return apptourSkip;
    }

    public String getAttendeeListTitle() {
        return attendeeListTitle;
    }

    public String getAwaitingResponseText() {
        return awaitingResponseText;
    }

    public String getBlock() {
        return block;
    }

    public String getCalendarSyncError() {
        return calendarSyncError;
    }

    public String getCalendarSyncMobileBody() {
        return calendarSyncMobileBody;
    }

    public String getCalendarSyncMobileConfirm() {
        return calendarSyncMobileConfirm;
    }

    public String getCalendarSyncMobileDeny() {
        return calendarSyncMobileDeny;
    }

    public String getCalendarSyncMobileMoreScreen() {
        return calendarSyncMobileMoreScreen;
    }

    public String getCommunitiesCommunitiesSwipeButton() {
        return communitiesCommunitiesSwipeButton;
    }

    public String getCommunitiesCommunitiesSwipingButton() {
        return communitiesCommunitiesSwipingButton;
    }

    /**
     * The default text is not null, but a null passed to setCommunitiesInterestedSubTitle comes
     * back from here unchanged. A replace call on that result then throws NullPointerException.
     */
    public String getCommunitiesInterestedSubTitle() {
        return communitiesInterestedSubTitle;
    }

    public String getCommunitiesInterestedTitle() {
        return communitiesInterestedTitle;
    }

    public String getCommunitiesLaterAlert() {
        return communitiesLaterAlert;
    }

    public String getCommunitiesLaterSubTitle() {
        return communitiesLaterSubTitle;
    }

    public String getCommunitiesLaterTitle() {
        return communitiesLaterTitle;
    }

    public String getCommunitiesNoCardsOverlayEndTitle() {
        return communitiesNoCardsOverlayEndTitle;
    }

    public String getCommunitiesNoCardsSingleCommunityBody() {
        return communitiesNoCardsSingleCommunityBody;
    }

    public String getCommunitiesPopupJoined() {
        return communitiesPopupJoined;
    }

    public String getCommunitiesPopupSearchBarPlaceholder() {
        return communitiesPopupSearchBarPlaceholder;
    }

    public String getCommunitiesSearchNoneFound() {
        return communitiesSearchNoneFound;
    }

    public String getCommunitiyNoCardsSwitch() {
        return communitiyNoCardsSwitch;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getConnectionsTooltip() {
        return connectionsTooltip;
    }

    public String getContactDetails() {
        return contactDetails;
    }

    public String getContactDetailsAndVisibilityHeaderMobile() {
        return contactDetailsAndVisibilityHeaderMobile;
    }

    public String getContactDetailsExplanationMobile() {
        return contactDetailsExplanationMobile;
    }

    public String getContactDetailsExplanationOnboardingMobile() {
        return contactDetailsExplanationOnboardingMobile;
    }

    public String getConversationInputHint() {
        return conversationInputHint;
    }

    public String getConversationSearchHint() {
        return conversationSearchHint;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public String getCopiedToClipboard() {
        return copiedToClipboard;
    }

    public String getEditProfileBasicInfo() {
        return editProfileBasicInfo;
    }

    public String getEditProfileCompany() {
        return editProfileCompany;
    }

    public String getEditProfileConfirmDeleteAccount() {
        return editProfileConfirmDeleteAccount;
    }

    public String getEditProfileDeleteAccount() {
        return editProfileDeleteAccount;
    }

    public String getEditProfileDeleteCompleted() {
        return editProfileDeleteCompleted;
    }

    public String getEditProfileFirstNameLabel() {
        return editProfileFirstNameLabel;
    }

    public String getEditProfileJobCompany() {
        return editProfileJobCompany;
    }

    public String getEditProfileJobTitle() {
        return editProfileJobTitle;
    }

    public String getEditProfileLastNameLabel() {
        return editProfileLastNameLabel;
    }

    public String getEditProfileLocation() {
        return editProfileLocation;
    }

    public String getEditProfileRecommendationsHeader() {
        return editProfileRecommendationsHeader;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailTooltipMobile() {
        return emailTooltipMobile;
    }

    public String getErrorConnectionAlert() {
        return errorConnectionAlert;
    }

    public String getErrorConnectionAlertText() {
        return errorConnectionAlertText;
    }

    public String getErrorDefault() {
        return errorDefault;
    }

    public String getErrorRandomErrorAlertText() {
        return errorRandomErrorAlertText;
    }

    public String getErrorUnknownError() {
        return errorUnknownError;
    }

    public String getEventTimezoneLabel() {
        return eventTimezoneLabel;
    }

    public String getExhibitorListSearchForName() {
        return exhibitorListSearchForName;
    }

    public String getExpired() {
        return expired;
    }

    public String getFeedbackEmailAddress() {
        return feedbackEmailAddress;
    }

    public String getFeedbackEmailSubject() {
        return feedbackEmailSubject;
    }

    public String getFindMeAt() {
        return findMeAt;
    }

    public String getFlag() {
        return flag;
    }

    public String getGdprConsentConfirmationButton() {
        return gdprConsentConfirmationButton;
    }

    public String getGetSessionContent() {
        return getSessionContent;
    }

    public String getGripIdNotValidMessage() {
        return gripIdNotValidMessage;
    }

    public String getHappeningNow() {
        return happeningNow;
    }

    public String getHomeInterested() {
        return homeInterested;
    }

    public String getHomeInterestedInYou() {
        return homeInterestedInYou;
    }

    public String getHomeRecommendations() {
        return homeRecommendations;
    }

    public String getHomeRecommendationsHeader() {
        return homeRecommendationsHeader;
    }

    public String getHomeSkipped() {
        return homeSkipped;
    }

    public String getBelvaVoMobileAppEmptyStateMessage() {
        return belvaVoMobileAppEmptyStateMessage;
    }

    public String getBelvaVoMobileAppEmptyStateTitle() {
        return belvaVoMobileAppEmptyStateTitle;
    }

    public String getImprint() {
        return imprint;
    }

    public String getInPersonMeetingTag() {
        return inPersonMeetingTag;
    }

    public String getInterestShownLabelMobile() {
        return interestShownLabelMobile;
    }

    /**
     * Returns the markup unchanged. The anchor's text and its target both live inside this one
     * value, so a replacement passed to the setter decides both at once.
     */
    public String getLoginAgreeDescription() {
        return loginAgreeDescription;
    }

    public String getLoginAnonymousButton() {
        return loginAnonymousButton;
    }

    public String getLoginBadgeError1() {
        return loginBadgeError1;
    }

    public String getLoginBadgeError2() {
        return loginBadgeError2;
    }

    public String getLoginBadgeIdInstructions() {
        return loginBadgeIdInstructions;
    }

    public String getLoginBadgeIdRetrieveHeader() {
        return loginBadgeIdRetrieveHeader;
    }

    public String getLoginBadgeIdRetrieveSuccessButton() {
        return loginBadgeIdRetrieveSuccessButton;
    }

    public String getLoginBadgeIdRetrieveSuccessHeader() {
        return loginBadgeIdRetrieveSuccessHeader;
    }

    public String getLoginBadgeIdRetrieveSuccessText() {
        return loginBadgeIdRetrieveSuccessText;
    }

    public String getLoginBadgeRegistration() {
        return loginBadgeRegistration;
    }

    public String getLoginBadgeRegistrationHeader() {
        return loginBadgeRegistrationHeader;
    }

    public String getLoginClaimAccount() {
        return loginClaimAccount;
    }

    public String getLoginClaimAccountSuccessHeader() {
        return loginClaimAccountSuccessHeader;
    }

    public String getLoginCreateAccount() {
        return loginCreateAccount;
    }

    public String getLoginCreateAccountBelow() {
        return loginCreateAccountBelow;
    }

    public String getLoginCreatePassword() {
        return loginCreatePassword;
    }

    public String getLoginEmailBadgeComboError() {
        return loginEmailBadgeComboError;
    }

    public String getLoginEmailContainerError() {
        return loginEmailContainerError;
    }

    public String getLoginEmailMagicLink() {
        return loginEmailMagicLink;
    }

    public String getLoginEmailPlaceholder() {
        return loginEmailPlaceholder;
    }

    public String getLoginErrorGeneral() {
        return loginErrorGeneral;
    }

    public String getLoginForgotBadgeId() {
        return loginForgotBadgeId;
    }

    public String getLoginForgotPassword() {
        return loginForgotPassword;
    }

    public String getLoginGuestAnonymousButton() {
        return loginGuestAnonymousButton;
    }

    public String getLoginGuestAnonymousDescription() {
        return loginGuestAnonymousDescription;
    }

    public String getLoginGuestAnonymousHeader() {
        return loginGuestAnonymousHeader;
    }

    public String getLoginGuestButton() {
        return loginGuestButton;
    }

    public String getLoginGuestEmailPlaceholder() {
        return loginGuestEmailPlaceholder;
    }

    public String getLoginInstructions2() {
        return loginInstructions2;
    }

    public String getLoginLoadingText() {
        return loginLoadingText;
    }

    public String getLoginNonGuestError() {
        return loginNonGuestError;
    }

    public String getLoginPasswordHeader() {
        return loginPasswordHeader;
    }

    public String getLoginPasswordInvalid() {
        return loginPasswordInvalid;
    }

    public String getLoginPasswordPlaceholder() {
        return loginPasswordPlaceholder;
    }

    public String getLoginRequestBadgeReminder() {
        return loginRequestBadgeReminder;
    }

    public String getLoginSSOEmail() {
        return loginSSOEmail;
    }

    public String getLoginSSOErrorDescription() {
        return loginSSOErrorDescription;
    }

    public String getLoginSSOErrorHeader() {
        return loginSSOErrorHeader;
    }

    public String getLoginSSOLoginHint() {
        return loginSSOLoginHint;
    }

    public String getLoginSSOPassword() {
        return loginSSOPassword;
    }

    public String getLoginSuccessDescription() {
        return loginSuccessDescription;
    }

    public String getLoginSuccessHeader() {
        return loginSuccessHeader;
    }

    public String getManageSort() {
        return manageSort;
    }

    public String getMandatoryConfirmedLabel() {
        return mandatoryConfirmedLabel;
    }

    public String getMandatoryPopupButton() {
        return mandatoryPopupButton;
    }

    public String getMandatoryPopupDescription() {
        return mandatoryPopupDescription;
    }

    public String getMandatoryPopupTitle() {
        return mandatoryPopupTitle;
    }

    public String getMatchCongratulationsText() {
        return matchCongratulationsText;
    }

    /**
     * Returned with <NAME> still in place, so a message built from it without substitution shows
     * the token itself: "Hi <NAME>, great to meet you!".
     */
    public String getMatchHandshakeMsgFallback() {
        return matchHandshakeMsgFallback;
    }

    public String getMatchKeepSwipingButtonTitle() {
        return matchKeepSwipingButtonTitle;
    }

    public String getMatchMutualInterestText() {
        return matchMutualInterestText;
    }

    public String getMatchSendMessageButtonTitle() {
        return matchSendMessageButtonTitle;
    }

    public String getMeetingActionUnavailableError() {
        return meetingActionUnavailableError;
    }

    public String getMeetingErrorFillOutAllFields() {
        return meetingErrorFillOutAllFields;
    }

    public String getMeetingParticipantsTitle() {
        return meetingParticipantsTitle;
    }

    public String getMeetingScheduleHeadline() {
        return meetingScheduleHeadline;
    }

    public String getMeetingSentStatusSeen() {
        return meetingSentStatusSeen;
    }

    public String getMeetingSentStatusSent() {
        return meetingSentStatusSent;
    }

    public String getMeetingsAcceptButton() {
        return meetingsAcceptButton;
    }

    public String getMeetingsAvailableHybrid() {
        return meetingsAvailableHybrid;
    }

    public String getMeetingsAvailableInPerson() {
        return meetingsAvailableInPerson;
    }

    public String getMeetingsAvailableVirtual() {
        return meetingsAvailableVirtual;
    }

    public String getMeetingsDeclineButton() {
        return meetingsDeclineButton;
    }

    public String getMeetingsDeclined() {
        return meetingsDeclined;
    }

    public String getMeetingsEmptyButton() {
        return meetingsEmptyButton;
    }

    public String getMeetingsEmptyScheduled() {
        return meetingsEmptyScheduled;
    }

    public String getMeetingsExpired() {
        return meetingsExpired;
    }

    public String getMeetingsNewMeetingCommentHeader() {
        return meetingsNewMeetingCommentHeader;
    }

    public String getMeetingsNewMeetingCommentPlaceholder() {
        return meetingsNewMeetingCommentPlaceholder;
    }

    public String getMeetingsNewMeetingDateHeader() {
        return meetingsNewMeetingDateHeader;
    }

    public String getMeetingsNewMeetingDatePickerTitle() {
        return meetingsNewMeetingDatePickerTitle;
    }

    public String getMeetingsNewMeetingDatePlaceholder() {
        return meetingsNewMeetingDatePlaceholder;
    }

    public String getMeetingsNewMeetingLocationHeader() {
        return meetingsNewMeetingLocationHeader;
    }

    public String getMeetingsNewMeetingLocationPickerTitle() {
        return meetingsNewMeetingLocationPickerTitle;
    }

    public String getMeetingsNewMeetingLocationPlaceholder() {
        return meetingsNewMeetingLocationPlaceholder;
    }

    public String getMeetingsNewMeetingTimeHeader() {
        return meetingsNewMeetingTimeHeader;
    }

    public String getMeetingsNewMeetingTimePickerTitle() {
        return meetingsNewMeetingTimePickerTitle;
    }

    public String getMeetingsNewMeetingTimePlaceholder() {
        return meetingsNewMeetingTimePlaceholder;
    }

    public String getMeetingsPending() {
        return meetingsPending;
    }

    public String getMeetingsRescheduleButton() {
        return meetingsRescheduleButton;
    }

    public String getMeetingsRescheduleMeetingTitle() {
        return meetingsRescheduleMeetingTitle;
    }

    public String getMeetingsScheduled() {
        return meetingsScheduled;
    }

    public String getMeetingsVirtualRoomButton() {
        return meetingsVirtualRoomButton;
    }

    public String getMeetingsVirtualRoomButtonInactive() {
        return meetingsVirtualRoomButtonInactive;
    }

    public String getMeetingsVirtualRoomClosedDescription() {
        return meetingsVirtualRoomClosedDescription;
    }

    public String getMeetingsVirtualRoomOpenError() {
        return meetingsVirtualRoomOpenError;
    }

    public String getMobileBadgeScanToastBody() {
        return mobileBadgeScanToastBody;
    }

    public String getMobileBadgeScanToastBodySuccess() {
        return mobileBadgeScanToastBodySuccess;
    }

    public String getMobileBadgeScanToastHeader() {
        return mobileBadgeScanToastHeader;
    }

    public String getMobileCrowdConnectOptBody() {
        return mobileCrowdConnectOptBody;
    }

    public String getMobileCrowdConnectOptButton() {
        return mobileCrowdConnectOptButton;
    }

    public String getMobileCrowdConnectOptHeader() {
        return mobileCrowdConnectOptHeader;
    }

    public String getMobileCrowdConnectOptInfo() {
        return mobileCrowdConnectOptInfo;
    }

    public String getMobileCrowdConnectOptSnack() {
        return mobileCrowdConnectOptSnack;
    }

    public String getMobileGeneralUserFeedbackLink() {
        return mobileGeneralUserFeedbackLink;
    }

    public String getMobileLeadScoreHeader() {
        return mobileLeadScoreHeader;
    }

    public String getMobileLeadScoreSubtitle() {
        return mobileLeadScoreSubtitle;
    }

    public String getMobileNotesCopy() {
        return mobileNotesCopy;
    }

    public String getMobileNotesDeleteButton() {
        return mobileNotesDeleteButton;
    }

    public String getMobileNotesDeleteModal() {
        return mobileNotesDeleteModal;
    }

    public String getMobileNotesDeleted() {
        return mobileNotesDeleted;
    }

    public String getMobileNotesHeader() {
        return mobileNotesHeader;
    }

    public String getMobileNotesPlaceholder() {
        return mobileNotesPlaceholder;
    }

    public String getMobileNotesSaveButton() {
        return mobileNotesSaveButton;
    }

    public String getMobilePushNotificationsOptInBody() {
        return mobilePushNotificationsOptInBody;
    }

    public String getMobilePushNotificationsOptInButton1() {
        return mobilePushNotificationsOptInButton1;
    }

    public String getMobilePushNotificationsOptInButton2() {
        return mobilePushNotificationsOptInButton2;
    }

    public String getMobilePushNotificationsOptInHeader() {
        return mobilePushNotificationsOptInHeader;
    }

    public String getMobilePushNotificationsOptInInfo() {
        return mobilePushNotificationsOptInInfo;
    }

    public String getMoreTitleAcceptableUsePolicy() {
        return moreTitleAcceptableUsePolicy;
    }

    public String getMoreTitlePrivacyPolicy() {
        return moreTitlePrivacyPolicy;
    }

    /**
     * The returned text keeps its leading space. Trimming it before appending removes the gap.
     * Example: "Industry" + getMultichoice().trim() gives "Industry(Multiple-Choice)".
     */
    public String getMultichoice() {
        return Multichoice;
    }

    public String getMultiuserMeetingMeetingTitlePrefix() {
        return multiuserMeetingMeetingTitlePrefix;
    }

    public String getMultiuserMeetingMoreLabel() {
        return multiuserMeetingMoreLabel;
    }

    public String getMultivaluefreeform() {
        return Multivaluefreeform;
    }

    public String getMyProfileImageUploadFailed() {
        return myProfileImageUploadFailed;
    }

    public String getMyProfileLogout() {
        return myProfileLogout;
    }

    public String getMyProfileLogoutAlert() {
        return myProfileLogoutAlert;
    }

    public String getNewLoginUserNotFound() {
        return newLoginUserNotFound;
    }

    public String getNoConnectionsText() {
        return noConnectionsText;
    }

    public String getNoMorePlacesAvailableSessionWarningMessageOnMobile() {
        return noMorePlacesAvailableSessionWarningMessageOnMobile;
    }

    public String getNotificationsEmptyDescription() {
        return notificationsEmptyDescription;
    }

    public String getOnboardingConfirmPreferencesSubtitle() {
        return onboardingConfirmPreferencesSubtitle;
    }

    public String getOnboardingConfirmPreferencesTitle() {
        return onboardingConfirmPreferencesTitle;
    }

    public String getOnboardingMetadataOptionsText() {
        return onboardingMetadataOptionsText;
    }

    public String getOnboardingMetadataPlaceholder() {
        return onboardingMetadataPlaceholder;
    }

    public String getPasswordLength() {
        return passwordLength;
    }

    public String getPasswordMatch() {
        return passwordMatch;
    }

    public String getPendingMeetingLimitReached() {
        return pendingMeetingLimitReached;
    }

    /**
     * Returned with its three escaped tokens unresolved: &lt;meeting_limit&gt;, &lt;event_name&gt;
     * and &lt;requests_left&gt;. Example: substituting 5, "Spring Expo" and 2 gives "There is a
     * limit of 5 meetings that you can have pending for Spring Expo. \nYou can still request 2
     * more meetings before you’ve reached the limit."
     */
    public String getPendingMeetingTooltip() {
        return pendingMeetingTooltip;
    }

    public String getPendingMeetingTooltipTitle() {
        return pendingMeetingTooltipTitle;
    }

    public String getPendingMeetingsLimitReachedPopupTitle() {
        return pendingMeetingsLimitReachedPopupTitle;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getPrivateTooltip() {
        return privateTooltip;
    }

    public String getProfileEditingDisabled() {
        return profileEditingDisabled;
    }

    public String getProfileHeadlineTitle() {
        return profileHeadlineTitle;
    }

    public String getProfileMetadataText() {
        return profileMetadataText;
    }

    public String getProfileQRCodeText() {
        return profileQRCodeText;
    }

    public String getPublicTooltip() {
        return publicTooltip;
    }

    public String getRemoveConnection() {
        return removeConnection;
    }

    public String getRemoveMandatoryPopupButton() {
        return removeMandatoryPopupButton;
    }

    public String getRemoveMandatoryPopupDescription() {
        return removeMandatoryPopupDescription;
    }

    public String getSapPassthruLoadingText() {
        return sapPassthruLoadingText;
    }

    public String getScanActionLabel() {
        return scanActionLabel;
    }

    public String getScanBadgeNotRecognized() {
        return scanBadgeNotRecognized;
    }

    public String getScanErrorHeader() {
        return scanErrorHeader;
    }

    public String getScanErrorText() {
        return scanErrorText;
    }

    public String getScanHeader() {
        return scanHeader;
    }

    public String getScanYouScanned() {
        return scanYouScanned;
    }

    public String getScannedByListLabel() {
        return scannedByListLabel;
    }

    public String getScannedListLabel() {
        return scannedListLabel;
    }

    public String getScheduleButtonsEventProgram() {
        return scheduleButtonsEventProgram;
    }

    public String getScheduleButtonsMySchedule() {
        return scheduleButtonsMySchedule;
    }

    public String getScheduleComingUpNext() {
        return scheduleComingUpNext;
    }

    public String getScheduleFilterScreenClear() {
        return scheduleFilterScreenClear;
    }

    public String getScheduleFilterScreenDate() {
        return scheduleFilterScreenDate;
    }

    public String getScheduleFilterScreenLocation() {
        return scheduleFilterScreenLocation;
    }

    public String getScheduleFilterScreenShowResults() {
        return scheduleFilterScreenShowResults;
    }

    public String getScheduleFilterScreenTitle() {
        return scheduleFilterScreenTitle;
    }

    public String getScheduleFilterScreenTrack() {
        return scheduleFilterScreenTrack;
    }

    public String getScheduleOverlayButtonText() {
        return scheduleOverlayButtonText;
    }

    public String getScheduleOverlayText() {
        return scheduleOverlayText;
    }

    public String getScheduleVirtualMeetingLabel() {
        return scheduleVirtualMeetingLabel;
    }

    public String getSearchEventPrefix() {
        return searchEventPrefix;
    }

    public String getSearchPlaceholder() {
        return searchPlaceholder;
    }

    public String getSendIntroMessageButton() {
        return sendIntroMessageButton;
    }

    public String getSessionDetailsPlacesAvailable() {
        return sessionDetailsPlacesAvailable;
    }

    public String getSessionJoinPermissionError() {
        return sessionJoinPermissionError;
    }

    public String getSessionMaxAttendeesReached() {
        return sessionMaxAttendeesReached;
    }

    public String getSessionScanSearchSessions() {
        return sessionScanSearchSessions;
    }

    public String getSessionScanSelectASession() {
        return sessionScanSelectASession;
    }

    public String getSessionScanToastFail() {
        return sessionScanToastFail;
    }

    public String getSessionScanToastSuccess() {
        return sessionScanToastSuccess;
    }

    public String getSessionScannerHeader() {
        return sessionScannerHeader;
    }

    public String getSessionScreenAddToSchedule() {
        return sessionScreenAddToSchedule;
    }

    public String getSessionScreenAddToScheduleSuccess() {
        return sessionScreenAddToScheduleSuccess;
    }

    public String getSessionScreenContributors() {
        return sessionScreenContributors;
    }

    public String getSessionScreenExternalPolling() {
        return sessionScreenExternalPolling;
    }

    public String getSessionScreenRemoveFromSchedule() {
        return sessionScreenRemoveFromSchedule;
    }

    public String getSessionScreenRemoveFromScheduleSuccess() {
        return sessionScreenRemoveFromScheduleSuccess;
    }

    /**
     * Reads the upper-case field SessionScreenShowLess. Through this accessor pair the property
     * appears as sessionScreenShowLess.
     */
    public String getSessionScreenShowLess() {
        return SessionScreenShowLess;
    }

    public String getSessionScreenShowMore() {
        return sessionScreenShowMore;
    }

    public String getSessionScreenTitle() {
        return sessionScreenTitle;
    }

    public String getSessionSponsor() {
        return sessionSponsor;
    }

    public String getSessionStreamNotYetAvailable() {
        return sessionStreamNotYetAvailable;
    }

    public String getSettingsAboutUs() {
        return settingsAboutUs;
    }

    public String getSettingsCommunity() {
        return settingsCommunity;
    }

    public String getSettingsGeneral() {
        return settingsGeneral;
    }

    public String getSettingsLogout() {
        return settingsLogout;
    }

    public String getSettingsUserFeedback() {
        return settingsUserFeedback;
    }

    public String getSharingConnections() {
        return sharingConnections;
    }

    public String getSharingPrivate() {
        return sharingPrivate;
    }

    public String getSharingPublic() {
        return sharingPublic;
    }

    /**
     * Follows the same leading-space rule as getMultichoice. Example: "Country" +
     * getSinglechoice() gives "Country (Single-Choice)".
     */
    public String getSinglechoice() {
        return Singlechoice;
    }

    public String getSinglevaluefreeform() {
        return Singlevaluefreeform;
    }

    public String getSplashLoadingText() {
        return splashLoadingText;
    }

    public String getSwipeMessagePlaceholder() {
        return swipeMessagePlaceholder;
    }

    public String getSwipeMessageTitle() {
        return swipeMessageTitle;
    }

    public String getSwipeScreenFetchingRecommendations() {
        return swipeScreenFetchingRecommendations;
    }

    public String getSwipeScreenNavbarLeftHeader() {
        return swipeScreenNavbarLeftHeader;
    }

    public String getSwipeScreenSwitchButton() {
        return swipeScreenSwitchButton;
    }

    public String getSyncToMyCalendar() {
        return syncToMyCalendar;
    }

    public String getTags() {
        return tags;
    }

    public String getTermsAndConditions() { return termsAndConditions; }

    public String getTicketWalletDescription() {
        return ticketWalletDescription;
    }

    public String getTicketWalletEmptyState() {
        return ticketWalletEmptyState;
    }

    public String getTicketWalletTitle() {
        return ticketWalletTitle;
    }

    public String getToolbarChats() {
        return toolbarChats;
    }

    public String getToolbarHome() {
        return toolbarHome;
    }

    public String getToolbarMeetings() {
        return toolbarMeetings;
    }

    public String getToolbarMore() {
        return toolbarMore;
    }

    public String getToolbarNotifications() {
        return toolbarNotifications;
    }

    public String getToolbarProfile() {
        return toolbarProfile;
    }

    public String getUtilAdd() {
        return utilAdd;
    }

    public String getUtilChat() {
        return utilChat;
    }

    public String getUtilClose() {
        return utilClose;
    }

    public String getUtilCompleted() {
        return utilCompleted;
    }

    public String getUtilConfirmed() {
        return utilConfirmed;
    }

    public String getUtilDelete() {
        return utilDelete;
    }

    public String getUtilLoading() {
        return utilLoading;
    }

    public String getUtilPlaceholderWriteHere() {
        return utilPlaceholderWriteHere;
    }

    public String getUtilRetry() {
        return utilRetry;
    }

    public String getUtilSave() {
        return utilSave;
    }

    public String getUtilViewAll() {
        return utilViewAll;
    }

    public String getVisibility() {
        return visibility;
    }

    public String getWatchLiveStream() {
        return watchLiveStream;
    }

    public String getWatchLiveStreamVonageSubtext() {
        return watchLiveStreamVonageSubtext;
    }

    public String getWatchLiveStreamVonageTitle() {
        return watchLiveStreamVonageTitle;
    }

    public String getWatchSessionRecording() {
        return watchSessionRecording;
    }

    public String getWaveSessionWarningUnavailableOnMobile() {
        return waveSessionWarningUnavailableOnMobile;
    }

    public String getWhiteLabelBadgeIdLandingScreenLoginButton() {
        return whiteLabelBadgeIdLandingScreenLoginButton;
    }

    public String getWhiteLabelBadgeIdLandingScreenSponsorLabel() {
        return whiteLabelBadgeIdLandingScreenSponsorLabel;
    }

    /**
     * Returned with [app_name] unresolved. String.replace treats the brackets literally, but
     * replaceAll reads "[app_name]" as a regex character class. It would then replace every single
     * a, p, _, n, m and e in the sentence instead of the token.
     */
    public String getWhiteLabelLoginScreenDescription() {
        return whiteLabelLoginScreenDescription;
    }

    public String getWorkshopsOrganizerLabel() {
        return workshopsOrganizerLabel;
    }

    /**
     * Each setter from here stores its argument as given, with no null check or trimming, and
     * changes only its own field. translationMap is untouched, so getString results stay as they
     * were.
     */
    public void setAboutAboutUsBody(String str) {
        this.aboutAboutUsBody = str;
    }

    public void setAboutAboutUsHeader(String str) {
        this.aboutAboutUsHeader = str;
    }

    public void setActionSelectFromLibraryItemTitle(String str) {
        this.actionSelectFromLibraryItemTitle = str;
    }

    public void setActionSelectSourceTitle(String str) {
        this.actionSelectSourceTitle = str;
    }

    public void setActionTakeCameraPhotoItemTitle(String str) {
        this.actionTakeCameraPhotoItemTitle = str;
    }

    /**
     * A replacement that omits [event_name] leaves nothing for a later replace call to substitute.
     * One that spells the token [EVENTNAME] or [Event_Name] is not matched by a search for the
     * lower-case form.
     */
    public void setAid315loginInstructions2(String str) {
        this.aid315loginInstructions2 = str;
    }

    public void setAid315whiteLabelLoginBadgeAndEmailEmail(String str) {
        this.aid315whiteLabelLoginBadgeAndEmailEmail = str;
    }

    public void setAllEventsTimezoneLabel(String str) {
        this.allEventsTimezoneLabel = str;
    }

    public void setApptourDone(String str) {
        this.apptourDone = str;
    }

    public void setApptourNext(String str) {
        this.apptourNext = str;
    }

    public void setApptourSkip(String str) {
        this.apptourSkip = str;
    }

    public void setAttendeeListTitle(String str) {
        this.attendeeListTitle = str;
    }

    public void setAwaitingResponseText(String str) {
        this.awaitingResponseText = str;
    }

    public void setBlock(String str) {
        this.block = str;
    }

    public void setCalendarSyncError(String str) {
        this.calendarSyncError = str;
    }

    public void setCalendarSyncMobileBody(String str) {
        this.calendarSyncMobileBody = str;
    }

    public void setCalendarSyncMobileConfirm(String str) {
        this.calendarSyncMobileConfirm = str;
    }

    public void setCalendarSyncMobileDeny(String str) {
        this.calendarSyncMobileDeny = str;
    }

    public void setCalendarSyncMobileMoreScreen(String str) {
        this.calendarSyncMobileMoreScreen = str;
    }

    public void setCommunitiesCommunitiesSwipeButton(String str) {
        this.communitiesCommunitiesSwipeButton = str;
    }

    public void setCommunitiesCommunitiesSwipingButton(String str) {
        this.communitiesCommunitiesSwipingButton = str;
    }

    /**
     * The stored text is not checked for %@ placeholders. A text with none comes back unchanged
     * from replace("%@", name), and a text with three gets all three substituted.
     */
    public void setCommunitiesInterestedSubTitle(String str) {
        this.communitiesInterestedSubTitle = str;
    }

    public void setCommunitiesInterestedTitle(String str) {
        this.communitiesInterestedTitle = str;
    }

    public void setCommunitiesLaterAlert(String str) {
        this.communitiesLaterAlert = str;
    }

    public void setCommunitiesLaterSubTitle(String str) {
        this.communitiesLaterSubTitle = str;
    }

    public void setCommunitiesLaterTitle(String str) {
        this.communitiesLaterTitle = str;
    }

    public void setCommunitiesNoCardsOverlayEndTitle(String str) {
        this.communitiesNoCardsOverlayEndTitle = str;
    }

    public void setCommunitiesNoCardsSingleCommunityBody(String str) {
        this.communitiesNoCardsSingleCommunityBody = str;
    }

    public void setCommunitiesPopupJoined(String str) {
        this.communitiesPopupJoined = str;
    }

    public void setCommunitiesPopupSearchBarPlaceholder(String str) {
        this.communitiesPopupSearchBarPlaceholder = str;
    }

    public void setCommunitiesSearchNoneFound(String str) {
        this.communitiesSearchNoneFound = str;
    }

    public void setCommunitiyNoCardsSwitch(String str) {
        this.communitiyNoCardsSwitch = str;
    }

    public void setConfirmPassword(String str) {
        this.confirmPassword = str;
    }

    public void setConnectionsTooltip(String str) {
        this.connectionsTooltip = str;
    }

    public void setContactDetails(String str) {
        this.contactDetails = str;
    }

    public void setContactDetailsAndVisibilityHeaderMobile(String str) {
        this.contactDetailsAndVisibilityHeaderMobile = str;
    }

    public void setContactDetailsExplanationMobile(String str) {
        this.contactDetailsExplanationMobile = str;
    }

    public void setContactDetailsExplanationOnboardingMobile(String str) {
        this.contactDetailsExplanationOnboardingMobile = str;
    }

    public void setConversationInputHint(String str) {
        this.conversationInputHint = str;
    }

    public void setConversationSearchHint(String str) {
        this.conversationSearchHint = str;
    }

    public void setConversationTitle(String str) {
        this.conversationTitle = str;
    }

    public void setCopiedToClipboard(String str) {
        this.copiedToClipboard = str;
    }

    public void setEditProfileBasicInfo(String str) {
        this.editProfileBasicInfo = str;
    }

    public void setEditProfileCompany(String str) {
        this.editProfileCompany = str;
    }

    public void setEditProfileConfirmDeleteAccount(String str) {
        this.editProfileConfirmDeleteAccount = str;
    }

    public void setEditProfileDeleteAccount(String str) {
        this.editProfileDeleteAccount = str;
    }

    public void setEditProfileDeleteCompleted(String str) {
        this.editProfileDeleteCompleted = str;
    }

    public void setEditProfileFirstNameLabel(String str) {
        this.editProfileFirstNameLabel = str;
    }

    public void setEditProfileJobCompany(String str) {
        this.editProfileJobCompany = str;
    }

    public void setEditProfileJobTitle(String str) {
        this.editProfileJobTitle = str;
    }

    public void setEditProfileLastNameLabel(String str) {
        this.editProfileLastNameLabel = str;
    }

    public void setEditProfileLocation(String str) {
        this.editProfileLocation = str;
    }

    public void setEditProfileRecommendationsHeader(String str) {
        this.editProfileRecommendationsHeader = str;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public void setEmailTooltipMobile(String str) {
        this.emailTooltipMobile = str;
    }

    public void setErrorConnectionAlert(String str) {
        this.errorConnectionAlert = str;
    }

    public void setErrorConnectionAlertText(String str) {
        this.errorConnectionAlertText = str;
    }

    public void setErrorDefault(String str) {
        this.errorDefault = str;
    }

    public void setErrorRandomErrorAlertText(String str) {
        this.errorRandomErrorAlertText = str;
    }

    public void setErrorUnknownError(String str) {
        this.errorUnknownError = str;
    }

    public void setEventTimezoneLabel(String str) {
        this.eventTimezoneLabel = str;
    }

    public void setExhibitorListSearchForName(String str) {
        this.exhibitorListSearchForName = str;
    }

    public void setExpired(String str) {
        this.expired = str;
    }

    /**
     * Stores the value without checking that it looks like an address; null is accepted and is
     * later returned by getFeedbackEmailAddress.
     */
    public void setFeedbackEmailAddress(String str) {
        this.feedbackEmailAddress = str;
    }

    public void setFeedbackEmailSubject(String str) {
        this.feedbackEmailSubject = str;
    }

    public void setFindMeAt(String str) {
        this.findMeAt = str;
    }

    public void setFlag(String str) {
        this.flag = str;
    }

    public void setGdprConsentConfirmationButton(String str) {
        this.gdprConsentConfirmationButton = str;
    }

    public void setGetSessionContent(String str) {
        this.getSessionContent = str;
    }

    public void setGripIdNotValidMessage(String str) {
        this.gripIdNotValidMessage = str;
    }

    public void setHappeningNow(String str) {
        this.happeningNow = str;
    }

    public void setHomeInterested(String str) {
        this.homeInterested = str;
    }

    public void setHomeInterestedInYou(String str) {
        this.homeInterestedInYou = str;
    }

    public void setHomeRecommendations(String str) {
        this.homeRecommendations = str;
    }

    public void setHomeRecommendationsHeader(String str) {
        this.homeRecommendationsHeader = str;
    }

    public void setHomeSkipped(String str) {
        this.homeSkipped = str;
    }

    public void setBelvaVoMobileAppEmptyStateMessage(String str) {
        this.belvaVoMobileAppEmptyStateMessage = str;
    }

    public void setBelvaVoMobileAppEmptyStateTitle(String str) {
        this.belvaVoMobileAppEmptyStateTitle = str;
    }

    public void setImprint(String str) {
        this.imprint = str;
    }

    public void setInPersonMeetingTag(String str) {
        this.inPersonMeetingTag = str;
    }

    /**
     * Changes only the field. getString(INTEREST_SHOWN) keeps returning the map's entry, or the
     * key, as before.
     */
    public void setInterestShownLabelMobile(String str) {
        this.interestShownLabelMobile = str;
    }

    public void setLoginAgreeDescription(String str) {
        this.loginAgreeDescription = str;
    }

    public void setLoginAnonymousButton(String str) {
        this.loginAnonymousButton = str;
    }

    public void setLoginBadgeError1(String str) {
        this.loginBadgeError1 = str;
    }

    public void setLoginBadgeError2(String str) {
        this.loginBadgeError2 = str;
    }

    public void setLoginBadgeIdInstructions(String str) {
        this.loginBadgeIdInstructions = str;
    }

    public void setLoginBadgeIdRetrieveHeader(String str) {
        this.loginBadgeIdRetrieveHeader = str;
    }

    public void setLoginBadgeIdRetrieveSuccessButton(String str) {
        this.loginBadgeIdRetrieveSuccessButton = str;
    }

    public void setLoginBadgeIdRetrieveSuccessHeader(String str) {
        this.loginBadgeIdRetrieveSuccessHeader = str;
    }

    public void setLoginBadgeIdRetrieveSuccessText(String str) {
        this.loginBadgeIdRetrieveSuccessText = str;
    }

    public void setLoginBadgeRegistration(String str) {
        this.loginBadgeRegistration = str;
    }

    public void setLoginBadgeRegistrationHeader(String str) {
        this.loginBadgeRegistrationHeader = str;
    }

    public void setLoginClaimAccount(String str) {
        this.loginClaimAccount = str;
    }

    public void setLoginClaimAccountSuccessHeader(String str) {
        this.loginClaimAccountSuccessHeader = str;
    }

    public void setLoginCreateAccount(String str) {
        this.loginCreateAccount = str;
    }

    public void setLoginCreateAccountBelow(String str) {
        this.loginCreateAccountBelow = str;
    }

    public void setLoginCreatePassword(String str) {
        this.loginCreatePassword = str;
    }

    public void setLoginEmailBadgeComboError(String str) {
        this.loginEmailBadgeComboError = str;
    }

    public void setLoginEmailContainerError(String str) {
        this.loginEmailContainerError = str;
    }

    public void setLoginEmailMagicLink(String str) {
        this.loginEmailMagicLink = str;
    }

    public void setLoginEmailPlaceholder(String str) {
        this.loginEmailPlaceholder = str;
    }

    public void setLoginErrorGeneral(String str) {
        this.loginErrorGeneral = str;
    }

    public void setLoginForgotBadgeId(String str) {
        this.loginForgotBadgeId = str;
    }

    public void setLoginForgotPassword(String str) {
        this.loginForgotPassword = str;
    }

    public void setLoginGuestAnonymousButton(String str) {
        this.loginGuestAnonymousButton = str;
    }

    public void setLoginGuestAnonymousDescription(String str) {
        this.loginGuestAnonymousDescription = str;
    }

    public void setLoginGuestAnonymousHeader(String str) {
        this.loginGuestAnonymousHeader = str;
    }

    public void setLoginGuestButton(String str) {
        this.loginGuestButton = str;
    }

    public void setLoginGuestEmailPlaceholder(String str) {
        this.loginGuestEmailPlaceholder = str;
    }

    public void setLoginInstructions2(String str) {
        this.loginInstructions2 = str;
    }

    public void setLoginLoadingText(String str) {
        this.loginLoadingText = str;
    }

    public void setLoginNonGuestError(String str) {
        this.loginNonGuestError = str;
    }

    public void setLoginPasswordHeader(String str) {
        this.loginPasswordHeader = str;
    }

    public void setLoginPasswordInvalid(String str) {
        this.loginPasswordInvalid = str;
    }

    public void setLoginPasswordPlaceholder(String str) {
        this.loginPasswordPlaceholder = str;
    }

    public void setLoginRequestBadgeReminder(String str) {
        this.loginRequestBadgeReminder = str;
    }

    public void setLoginSSOEmail(String str) {
        this.loginSSOEmail = str;
    }

    public void setLoginSSOErrorDescription(String str) {
        this.loginSSOErrorDescription = str;
    }

    public void setLoginSSOErrorHeader(String str) {
        this.loginSSOErrorHeader = str;
    }

    public void setLoginSSOLoginHint(String str) {
        this.loginSSOLoginHint = str;
    }

    public void setLoginSSOPassword(String str) {
        this.loginSSOPassword = str;
    }

    public void setLoginSuccessDescription(String str) {
        this.loginSuccessDescription = str;
    }

    public void setLoginSuccessHeader(String str) {
        this.loginSuccessHeader = str;
    }

    public void setManageSort(String str) {
        this.manageSort = str;
    }

    public void setMandatoryConfirmedLabel(String str) {
        this.mandatoryConfirmedLabel = str;
    }

    public void setMandatoryPopupButton(String str) {
        this.mandatoryPopupButton = str;
    }

    public void setMandatoryPopupDescription(String str) {
        this.mandatoryPopupDescription = str;
    }

    public void setMandatoryPopupTitle(String str) {
        this.mandatoryPopupTitle = str;
    }

    public void setMatchCongratulationsText(String str) {
        this.matchCongratulationsText = str;
    }

    /**
     * Stored as given. A custom fallback that spells the name token differently, such as <Name>,
     * is not matched by a replace for "<NAME>".
     */
    public void setMatchHandshakeMsgFallback(String str) {
        this.matchHandshakeMsgFallback = str;
    }

    public void setMatchKeepSwipingButtonTitle(String str) {
        this.matchKeepSwipingButtonTitle = str;
    }

    public void setMatchMutualInterestText(String str) {
        this.matchMutualInterestText = str;
    }

    public void setMatchSendMessageButtonTitle(String str) {
        this.matchSendMessageButtonTitle = str;
    }

    public void setMeetingActionUnavailableError(String str) {
        this.meetingActionUnavailableError = str;
    }

    public void setMeetingErrorFillOutAllFields(String str) {
        this.meetingErrorFillOutAllFields = str;
    }

    public void setMeetingParticipantsTitle(String str) {
        this.meetingParticipantsTitle = str;
    }

    public void setMeetingScheduleHeadline(String str) {
        this.meetingScheduleHeadline = str;
    }

    public void setMeetingSentStatusSeen(String str) {
        this.meetingSentStatusSeen = str;
    }

    public void setMeetingSentStatusSent(String str) {
        this.meetingSentStatusSent = str;
    }

    public void setMeetingsAcceptButton(String str) {
        this.meetingsAcceptButton = str;
    }

    public void setMeetingsAvailableHybrid(String str) {
        this.meetingsAvailableHybrid = str;
    }

    public void setMeetingsAvailableInPerson(String str) {
        this.meetingsAvailableInPerson = str;
    }

    public void setMeetingsAvailableVirtual(String str) {
        this.meetingsAvailableVirtual = str;
    }

    public void setMeetingsDeclineButton(String str) {
        this.meetingsDeclineButton = str;
    }

    public void setMeetingsDeclined(String str) {
        this.meetingsDeclined = str;
    }

    public void setMeetingsEmptyButton(String str) {
        this.meetingsEmptyButton = str;
    }

    public void setMeetingsEmptyScheduled(String str) {
        this.meetingsEmptyScheduled = str;
    }

    public void setMeetingsExpired(String str) {
        this.meetingsExpired = str;
    }

    public void setMeetingsNewMeetingCommentHeader(String str) {
        this.meetingsNewMeetingCommentHeader = str;
    }

    public void setMeetingsNewMeetingCommentPlaceholder(String str) {
        this.meetingsNewMeetingCommentPlaceholder = str;
    }

    public void setMeetingsNewMeetingDateHeader(String str) {
        this.meetingsNewMeetingDateHeader = str;
    }

    public void setMeetingsNewMeetingDatePickerTitle(String str) {
        this.meetingsNewMeetingDatePickerTitle = str;
    }

    public void setMeetingsNewMeetingDatePlaceholder(String str) {
        this.meetingsNewMeetingDatePlaceholder = str;
    }

    public void setMeetingsNewMeetingLocationHeader(String str) {
        this.meetingsNewMeetingLocationHeader = str;
    }

    public void setMeetingsNewMeetingLocationPickerTitle(String str) {
        this.meetingsNewMeetingLocationPickerTitle = str;
    }

    public void setMeetingsNewMeetingLocationPlaceholder(String str) {
        this.meetingsNewMeetingLocationPlaceholder = str;
    }

    public void setMeetingsNewMeetingTimeHeader(String str) {
        this.meetingsNewMeetingTimeHeader = str;
    }

    public void setMeetingsNewMeetingTimePickerTitle(String str) {
        this.meetingsNewMeetingTimePickerTitle = str;
    }

    public void setMeetingsNewMeetingTimePlaceholder(String str) {
        this.meetingsNewMeetingTimePlaceholder = str;
    }

    public void setMeetingsPending(String str) {
        this.meetingsPending = str;
    }

    public void setMeetingsRescheduleButton(String str) {
        this.meetingsRescheduleButton = str;
    }

    public void setMeetingsRescheduleMeetingTitle(String str) {
        this.meetingsRescheduleMeetingTitle = str;
    }

    public void setMeetingsScheduled(String str) {
        this.meetingsScheduled = str;
    }

    public void setMeetingsVirtualRoomButton(String str) {
        this.meetingsVirtualRoomButton = str;
    }

    public void setMeetingsVirtualRoomButtonInactive(String str) {
        this.meetingsVirtualRoomButtonInactive = str;
    }

    public void setMeetingsVirtualRoomClosedDescription(String str) {
        this.meetingsVirtualRoomClosedDescription = str;
    }

    public void setMeetingsVirtualRoomOpenError(String str) {
        this.meetingsVirtualRoomOpenError = str;
    }

    public void setMobileBadgeScanToastBody(String str) {
        this.mobileBadgeScanToastBody = str;
    }

    public void setMobileBadgeScanToastBodySuccess(String str) {
        this.mobileBadgeScanToastBodySuccess = str;
    }

    public void setMobileBadgeScanToastHeader(String str) {
        this.mobileBadgeScanToastHeader = str;
    }

    public void setMobileCrowdConnectOptBody(String str) {
        this.mobileCrowdConnectOptBody = str;
    }

    public void setMobileCrowdConnectOptButton(String str) {
        this.mobileCrowdConnectOptButton = str;
    }

    public void setMobileCrowdConnectOptHeader(String str) {
        this.mobileCrowdConnectOptHeader = str;
    }

    public void setMobileCrowdConnectOptInfo(String str) {
        this.mobileCrowdConnectOptInfo = str;
    }

    public void setMobileCrowdConnectOptSnack(String str) {
        this.mobileCrowdConnectOptSnack = str;
    }

    public void setMobileGeneralUserFeedbackLink(String str) {
        this.mobileGeneralUserFeedbackLink = str;
    }

    public void setMobileLeadScoreHeader(String str) {
        this.mobileLeadScoreHeader = str;
    }

    public void setMobileLeadScoreSubtitle(String str) {
        this.mobileLeadScoreSubtitle = str;
    }

    public void setMobileNotesCopy(String str) {
        this.mobileNotesCopy = str;
    }

    public void setMobileNotesDeleteButton(String str) {
        this.mobileNotesDeleteButton = str;
    }

    public void setMobileNotesDeleteModal(String str) {
        this.mobileNotesDeleteModal = str;
    }

    public void setMobileNotesDeleted(String str) {
        this.mobileNotesDeleted = str;
    }

    public void setMobileNotesHeader(String str) {
        this.mobileNotesHeader = str;
    }

    public void setMobileNotesPlaceholder(String str) {
        this.mobileNotesPlaceholder = str;
    }

    public void setMobileNotesSaveButton(String str) {
        this.mobileNotesSaveButton = str;
    }

    public void setMobilePushNotificationsOptInBody(String str) {
        this.mobilePushNotificationsOptInBody = str;
    }

    public void setMobilePushNotificationsOptInButton1(String str) {
        this.mobilePushNotificationsOptInButton1 = str;
    }

    public void setMobilePushNotificationsOptInButton2(String str) {
        this.mobilePushNotificationsOptInButton2 = str;
    }

    public void setMobilePushNotificationsOptInHeader(String str) {
        this.mobilePushNotificationsOptInHeader = str;
    }

    public void setMobilePushNotificationsOptInInfo(String str) {
        this.mobilePushNotificationsOptInInfo = str;
    }

    public void setMoreTitleAcceptableUsePolicy(String str) {
        this.moreTitleAcceptableUsePolicy = str;
    }

    public void setMoreTitlePrivacyPolicy(String str) {
        this.moreTitlePrivacyPolicy = str;
    }

    /**
     * Stores into the upper-case field Multichoice. A value without a leading space, such as
     * "(Multiple-Choice)", joins directly onto whatever label it is appended to, as in
     * "Industry(Multiple-Choice)".
     */
    public void setMultichoice(String str) {
        this.Multichoice = str;
    }

    public void setMultiuserMeetingMeetingTitlePrefix(String str) {
        this.multiuserMeetingMeetingTitlePrefix = str;
    }

    public void setMultiuserMeetingMoreLabel(String str) {
        this.multiuserMeetingMoreLabel = str;
    }

    public void setMultivaluefreeform(String str) {
        this.Multivaluefreeform = str;
    }

    public void setMyProfileImageUploadFailed(String str) {
        this.myProfileImageUploadFailed = str;
    }

    public void setMyProfileLogout(String str) {
        this.myProfileLogout = str;
    }

    public void setMyProfileLogoutAlert(String str) {
        this.myProfileLogoutAlert = str;
    }

    public void setNewLoginUserNotFound(String str) {
        this.newLoginUserNotFound = str;
    }

    public void setNoConnectionsText(String str) {
        this.noConnectionsText = str;
    }

    public void setNoMorePlacesAvailableSessionWarningMessageOnMobile(String str) {
        this.noMorePlacesAvailableSessionWarningMessageOnMobile = str;
    }

    public void setNotificationsEmptyDescription(String str) {
        this.notificationsEmptyDescription = str;
    }

    public void setOnboardingConfirmPreferencesSubtitle(String str) {
        this.onboardingConfirmPreferencesSubtitle = str;
    }

    public void setOnboardingConfirmPreferencesTitle(String str) {
        this.onboardingConfirmPreferencesTitle = str;
    }

    public void setOnboardingMetadataOptionsText(String str) {
        this.onboardingMetadataOptionsText = str;
    }

    public void setOnboardingMetadataPlaceholder(String str) {
        this.onboardingMetadataPlaceholder = str;
    }

    public void setPasswordLength(String str) {
        this.passwordLength = str;
    }

    public void setPasswordMatch(String str) {
        this.passwordMatch = str;
    }

    public void setPendingMeetingLimitReached(String str) {
        this.pendingMeetingLimitReached = str;
    }

    /**
     * The value is stored as given. If it uses plain <meeting_limit> style tokens, a replace for
     * "&lt;meeting_limit&gt;" finds nothing, and the reverse holds as well.
     */
    public void setPendingMeetingTooltip(String str) {
        this.pendingMeetingTooltip = str;
    }

    public void setPendingMeetingTooltipTitle(String str) {
        this.pendingMeetingTooltipTitle = str;
    }

    public void setPendingMeetingsLimitReachedPopupTitle(String str) {
        this.pendingMeetingsLimitReachedPopupTitle = str;
    }

    public void setPhoneNumber(String str) {
        this.phoneNumber = str;
    }

    public void setPrivacyPolicy(String str) {
        this.privacyPolicy = str;
    }

    public void setPrivateTooltip(String str) {
        this.privateTooltip = str;
    }

    public void setProfileEditingDisabled(String str) {
        this.profileEditingDisabled = str;
    }

    public void setProfileHeadlineTitle(String str) {
        this.profileHeadlineTitle = str;
    }

    public void setProfileMetadataText(String str) {
        this.profileMetadataText = str;
    }

    public void setProfileQRCodeText(String str) {
        this.profileQRCodeText = str;
    }

    public void setPublicTooltip(String str) {
        this.publicTooltip = str;
    }

    public void setRemoveConnection(String str) {
        this.removeConnection = str;
    }

    public void setRemoveMandatoryPopupButton(String str) {
        this.removeMandatoryPopupButton = str;
    }

    public void setRemoveMandatoryPopupDescription(String str) {
        this.removeMandatoryPopupDescription = str;
    }

    public void setSapPassthruLoadingText(String str) {
        this.sapPassthruLoadingText = str;
    }

    public void setScanActionLabel(String str) {
        this.scanActionLabel = str;
    }

    public void setScanBadgeNotRecognized(String str) {
        this.scanBadgeNotRecognized = str;
    }

    public void setScanErrorHeader(String str) {
        this.scanErrorHeader = str;
    }

    public void setScanErrorText(String str) {
        this.scanErrorText = str;
    }

    public void setScanHeader(String str) {
        this.scanHeader = str;
    }

    public void setScanYouScanned(String str) {
        this.scanYouScanned = str;
    }

    public void setScannedByListLabel(String str) {
        this.scannedByListLabel = str;
    }

    public void setScannedListLabel(String str) {
        this.scannedListLabel = str;
    }

    public void setScheduleButtonsEventProgram(String str) {
        this.scheduleButtonsEventProgram = str;
    }

    public void setScheduleButtonsMySchedule(String str) {
        this.scheduleButtonsMySchedule = str;
    }

    public void setScheduleComingUpNext(String str) {
        this.scheduleComingUpNext = str;
    }

    public void setScheduleFilterScreenClear(String str) {
        this.scheduleFilterScreenClear = str;
    }

    public void setScheduleFilterScreenDate(String str) {
        this.scheduleFilterScreenDate = str;
    }

    public void setScheduleFilterScreenLocation(String str) {
        this.scheduleFilterScreenLocation = str;
    }

    public void setScheduleFilterScreenShowResults(String str) {
        this.scheduleFilterScreenShowResults = str;
    }

    public void setScheduleFilterScreenTitle(String str) {
        this.scheduleFilterScreenTitle = str;
    }

    public void setScheduleFilterScreenTrack(String str) {
        this.scheduleFilterScreenTrack = str;
    }

    public void setScheduleOverlayButtonText(String str) {
        this.scheduleOverlayButtonText = str;
    }

    public void setScheduleOverlayText(String str) {
        this.scheduleOverlayText = str;
    }

    public void setScheduleVirtualMeetingLabel(String str) {
        this.scheduleVirtualMeetingLabel = str;
    }

    public void setSearchEventPrefix(String str) {
        this.searchEventPrefix = str;
    }

    public void setSearchPlaceholder(String str) {
        this.searchPlaceholder = str;
    }

    public void setSendIntroMessageButton(String str) {
        this.sendIntroMessageButton = str;
    }

    public void setSessionDetailsPlacesAvailable(String str) {
        this.sessionDetailsPlacesAvailable = str;
    }

    public void setSessionJoinPermissionError(String str) {
        this.sessionJoinPermissionError = str;
    }

    public void setSessionMaxAttendeesReached(String str) {
        this.sessionMaxAttendeesReached = str;
    }

    public void setSessionScanSearchSessions(String str) {
        this.sessionScanSearchSessions = str;
    }

    public void setSessionScanSelectASession(String str) {
        this.sessionScanSelectASession = str;
    }

    public void setSessionScanToastFail(String str) {
        this.sessionScanToastFail = str;
    }

    public void setSessionScanToastSuccess(String str) {
        this.sessionScanToastSuccess = str;
    }

    public void setSessionScannerHeader(String str) {
        this.sessionScannerHeader = str;
    }

    public void setSessionScreenAddToSchedule(String str) {
        this.sessionScreenAddToSchedule = str;
    }

    public void setSessionScreenAddToScheduleSuccess(String str) {
        this.sessionScreenAddToScheduleSuccess = str;
    }

    public void setSessionScreenContributors(String str) {
        this.sessionScreenContributors = str;
    }

    public void setSessionScreenExternalPolling(String str) {
        this.sessionScreenExternalPolling = str;
    }

    public void setSessionScreenRemoveFromSchedule(String str) {
        this.sessionScreenRemoveFromSchedule = str;
    }

    public void setSessionScreenRemoveFromScheduleSuccess(String str) {
        this.sessionScreenRemoveFromScheduleSuccess = str;
    }

    /**
     * Writes the upper-case field SessionScreenShowLess, whereas sessionScreenShowMore is an
     * ordinary lower-case field with its own setter.
     */
    public void setSessionScreenShowLess(String str) {
        this.SessionScreenShowLess = str;
    }

    public void setSessionScreenShowMore(String str) {
        this.sessionScreenShowMore = str;
    }

    public void setSessionScreenTitle(String str) {
        this.sessionScreenTitle = str;
    }

    public void setSessionSponsor(String str) {
        this.sessionSponsor = str;
    }

    public void setSessionStreamNotYetAvailable(String str) {
        this.sessionStreamNotYetAvailable = str;
    }

    public void setSettingsAboutUs(String str) {
        this.settingsAboutUs = str;
    }

    public void setSettingsCommunity(String str) {
        this.settingsCommunity = str;
    }

    public void setSettingsGeneral(String str) {
        this.settingsGeneral = str;
    }

    public void setSettingsLogout(String str) {
        this.settingsLogout = str;
    }

    public void setSettingsUserFeedback(String str) {
        this.settingsUserFeedback = str;
    }

    public void setSharingConnections(String str) {
        this.sharingConnections = str;
    }

    public void setSharingPrivate(String str) {
        this.sharingPrivate = str;
    }

    public void setSharingPublic(String str) {
        this.sharingPublic = str;
    }

    /**
     * Like setMultichoice, this keeps whatever spacing the argument has. Dropping the leading
     * space makes "Country" + getSinglechoice() read "Country(Single-Choice)".
     */
    public void setSinglechoice(String str) {
        this.Singlechoice = str;
    }

    public void setSinglevaluefreeform(String str) {
        this.Singlevaluefreeform = str;
    }

    public void setSplashLoadingText(String str) {
        this.splashLoadingText = str;
    }

    public void setSwipeMessagePlaceholder(String str) {
        this.swipeMessagePlaceholder = str;
    }

    public void setSwipeMessageTitle(String str) {
        this.swipeMessageTitle = str;
    }

    public void setSwipeScreenFetchingRecommendations(String str) {
        this.swipeScreenFetchingRecommendations = str;
    }

    public void setSwipeScreenNavbarLeftHeader(String str) {
        this.swipeScreenNavbarLeftHeader = str;
    }

    public void setSwipeScreenSwitchButton(String str) {
        this.swipeScreenSwitchButton = str;
    }

    public void setSyncToMyCalendar(String str) {
        this.syncToMyCalendar = str;
    }

    public void setTags(String str) {
        this.tags = str;
    }

    /**
     * Works like the other setters despite the one-line layout and the parameter named s: the
     * argument is stored as given, null included.
     */
    public void setTermsAndConditions(String s) { this.termsAndConditions = s; }

    public void setTicketWalletDescription(String str) {
        this.ticketWalletDescription = str;
    }

    public void setTicketWalletEmptyState(String str) {
        this.ticketWalletEmptyState = str;
    }

    public void setTicketWalletTitle(String str) {
        this.ticketWalletTitle = str;
    }

    public void setToolbarChats(String str) {
        this.toolbarChats = str;
    }

    public void setToolbarHome(String str) {
        this.toolbarHome = str;
    }

    public void setToolbarMeetings(String str) {
        this.toolbarMeetings = str;
    }

    public void setToolbarMore(String str) {
        this.toolbarMore = str;
    }

    public void setToolbarNotifications(String str) {
        this.toolbarNotifications = str;
    }

    public void setToolbarProfile(String str) {
        this.toolbarProfile = str;
    }

    /**
     * Adopts the map by reference, with no copy, so later changes made by either side are seen by
     * both, and addTranslationMap writes into the caller's object. Passing null makes getString
     * return "NULL" and contains return false. Passing an unmodifiable map makes the next
     * addTranslationMap with a non-empty argument throw UnsupportedOperationException on its first
     * put.
     */
    public void setTranslationMap(Map<String, String> map) {
        this.translationMap = map;
    }

    public void setUtilAdd(String str) {
        this.utilAdd = str;
    }

    public void setUtilChat(String str) {
        this.utilChat = str;
    }

    public void setUtilClose(String str) {
        this.utilClose = str;
    }

    public void setUtilCompleted(String str) {
        this.utilCompleted = str;
    }

    public void setUtilConfirmed(String str) {
        this.utilConfirmed = str;
    }

    public void setUtilDelete(String str) {
        this.utilDelete = str;
    }

    public void setUtilLoading(String str) {
        this.utilLoading = str;
    }

    public void setUtilPlaceholderWriteHere(String str) {
        this.utilPlaceholderWriteHere = str;
    }

    public void setUtilRetry(String str) {
        this.utilRetry = str;
    }

    public void setUtilSave(String str) {
        this.utilSave = str;
    }

    public void setUtilViewAll(String str) {
        this.utilViewAll = str;
    }

    public void setVisibility(String str) {
        this.visibility = str;
    }

    public void setWatchLiveStream(String str) {
        this.watchLiveStream = str;
    }

    public void setWatchLiveStreamVonageSubtext(String str) {
        this.watchLiveStreamVonageSubtext = str;
    }

    public void setWatchLiveStreamVonageTitle(String str) {
        this.watchLiveStreamVonageTitle = str;
    }

    public void setWatchSessionRecording(String str) {
        this.watchSessionRecording = str;
    }

    public void setWaveSessionWarningUnavailableOnMobile(String str) {
        this.waveSessionWarningUnavailableOnMobile = str;
    }

    public void setWhiteLabelBadgeIdLandingScreenLoginButton(String str) {
        this.whiteLabelBadgeIdLandingScreenLoginButton = str;
    }

    public void setWhiteLabelBadgeIdLandingScreenSponsorLabel(String str) {
        this.whiteLabelBadgeIdLandingScreenSponsorLabel = str;
    }

    public void setWhiteLabelLoginScreenDescription(String str) {
        this.whiteLabelLoginScreenDescription = str;
    }

    public void setWorkshopsOrganizerLabel(String str) {
        this.workshopsOrganizerLabel = str;
    }

    /**
     * Declares no fields or methods. Its private constructor can be called only from code inside
     * Translation, which creates the one instance held in the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

    }
}
