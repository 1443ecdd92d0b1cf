/*
 * Binds a large card layout into 32 public view fields plus the private root. inflate creates the
 * card's view tree and passes it to bind, which resolves 31 required children one after another
 * and calls the constructor only when all are found. The CardView root is stored both as rootView,
 * which getRoot returns, and as the public root field. Lookups run in character order of their id
 * names, with uppercase before lowercase. The first missing child stops the chain and raises a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class LayoutCardThingNewBinding {

    /**
     * This is the object inflate created or the view passed to bind. getRoot hands it out for
     * placing the card on screen.
     */
    @NonNull
    private final CardView rootView;

    /**
     * This is the first child bind searches for. If the layout lacks it, no other lookup runs and
     * the exception names boothContainer.
     */
    @NonNull
    public final LinearLayout boothContainer;

    /**
     * Typed as plain View, so bind applies no cast and the layout may use any view class for this
     * id.
     */
    @NonNull
    public final View boothDivider;

    /**
     * Cast to Button in bind, so a plain TextView at this id fails with a ClassCastException even
     * though its id is present.
     */
    @NonNull
    public final Button buttonInterested;

    @NonNull
    public final Button buttonSkip;

    @NonNull
    public final LinearLayout buttonsContainer;

    /**
     * Like the other separator fields, this is held as a plain View and needs no particular class
     * in the layout.
     */
    @NonNull
    public final View buttonsMiddleSeparator;

    @NonNull
    public final View buttonsTopSeparator;

    /**
     * Typed TextView rather than Button, so the layout may use a TextView or any subclass such as
     * Button; callers see only TextView methods.
     */
    @NonNull
    public final TextView cardOverlayInterestedButton;

    /**
     * A FrameLayout cast in bind. It is found independently of the overlay text, which is looked
     * up just before it, so bind does not check that one contains the other.
     */
    @NonNull
    public final FrameLayout cardOverlayInterestedContainer;

    @NonNull
    public final TextView cardOverlaySkipButton;

    @NonNull
    public final FrameLayout cardOverlaySkipContainer;

    /**
     * The same object as rootView, exposed as a public field; it receives the value cast to
     * CardView in bind.
     */
    @NonNull
    public final CardView root;

    /**
     * Cast to ConstraintLayout. This is the first lookup after the root cast, so it only runs once
     * the root has proved to be a CardView.
     */
    @NonNull
    public final ConstraintLayout connectionButtonsContainer;

    @NonNull
    public final TextView featuredBadge;

    @NonNull
    public final TextView hybridTagInPerson;

    @NonNull
    public final TextView hybridTagVirtual;

    /**
     * Looked up after both tag texts, since the id names sort with uppercase letters before
     * lowercase: hybridTagInPerson, hybridTagVirtual, hybridTagsContainer.
     */
    @NonNull
    public final LinearLayout hybridTagsContainer;

    @NonNull
    public final TextView meetingsTitle;

    /**
     * Held as a TextView even though it is found alongside Button fields, so any TextView subclass
     * in the layout satisfies the cast.
     */
    @NonNull
    public final TextView requestMeetingButton;

    @NonNull
    public final View rtmContainerSeparator;

    /**
     * bind only finds this RecyclerView and stores it; no adapter or layout manager is set on it
     * by the code here.
     */
    @NonNull
    public final RecyclerView rtmRecyclerView;

    @NonNull
    public final TextView sendMessageButton;

    @NonNull
    public final TextView thingBooth;

    @NonNull
    public final TextView thingHeadline;

    /**
     * Stored as found; bind sets no image or listener on it.
     */
    @NonNull
    public final ImageView thingImage;

    @NonNull
    public final TextView thingLocation;

    @NonNull
    public final TextView thingName;

    @NonNull
    public final TextView thingSummary;

    /**
     * This group of summary fields is resolved in the order thingSummary, thingSummaryContainer,
     * thingSummarySeparator, thingSummaryTitle. bind does not check whether the text views sit
     * inside this container.
     */
    @NonNull
    public final LinearLayout thingSummaryContainer;

    @NonNull
    public final View thingSummarySeparator;

    @NonNull
    public final TextView thingSummaryTitle;

    /**
     * This is the last lookup in bind, so when only this id is missing, all 30 earlier lookups
     * have already succeeded before the exception is thrown.
     */
    @NonNull
    public final TextView thingType;

    /**
     * The 33 parameters are positional, and many share a type: 15 are TextView and 5 are plain
     * View. Swapping two of the same type in a call still compiles, so bind must pass them in
     * exactly this declared order.
     */
    private LayoutCardThingNewBinding(@NonNull CardView rootView, @NonNull LinearLayout boothContainer,
            @NonNull View boothDivider, @NonNull Button buttonInterested, @NonNull Button buttonSkip,
            @NonNull LinearLayout buttonsContainer, @NonNull View buttonsMiddleSeparator,
            @NonNull View buttonsTopSeparator, @NonNull TextView cardOverlayInterestedButton,
            @NonNull FrameLayout cardOverlayInterestedContainer, @NonNull TextView cardOverlaySkipButton,
            @NonNull FrameLayout cardOverlaySkipContainer, @NonNull CardView root,
            @NonNull ConstraintLayout connectionButtonsContainer, @NonNull TextView featuredBadge,
            @NonNull TextView hybridTagInPerson, @NonNull TextView hybridTagVirtual,
            @NonNull LinearLayout hybridTagsContainer, @NonNull TextView meetingsTitle,
            @NonNull TextView requestMeetingButton, @NonNull View rtmContainerSeparator,
            @NonNull RecyclerView rtmRecyclerView, @NonNull TextView sendMessageButton,
            @NonNull TextView thingBooth, @NonNull TextView thingHeadline,
            @NonNull ImageView thingImage, @NonNull TextView thingLocation,
            @NonNull TextView thingName, @NonNull TextView thingSummary,
            @NonNull LinearLayout thingSummaryContainer, @NonNull View thingSummarySeparator,
            @NonNull TextView thingSummaryTitle, @NonNull TextView thingType) {
        // Fields are copied one to one from the parameters. No view is checked here, because bind
        // has already resolved every one of them.
        this.rootView = rootView;
        this.boothContainer = boothContainer;
        this.boothDivider = boothDivider;
        this.buttonInterested = buttonInterested;
        this.buttonSkip = buttonSkip;
        this.buttonsContainer = buttonsContainer;
        this.buttonsMiddleSeparator = buttonsMiddleSeparator;
        this.buttonsTopSeparator = buttonsTopSeparator;
        this.cardOverlayInterestedButton = cardOverlayInterestedButton;
        this.cardOverlayInterestedContainer = cardOverlayInterestedContainer;
        this.cardOverlaySkipButton = cardOverlaySkipButton;
        this.cardOverlaySkipContainer = cardOverlaySkipContainer;
        // root receives the same CardView that was stored in rootView, since bind passes that one
        // value for both.
        this.root = root;
        this.connectionButtonsContainer = connectionButtonsContainer;
        this.featuredBadge = featuredBadge;
        this.hybridTagInPerson = hybridTagInPerson;
        this.hybridTagVirtual = hybridTagVirtual;
        this.hybridTagsContainer = hybridTagsContainer;
        this.meetingsTitle = meetingsTitle;
        this.requestMeetingButton = requestMeetingButton;
        this.rtmContainerSeparator = rtmContainerSeparator;
        this.rtmRecyclerView = rtmRecyclerView;
        this.sendMessageButton = sendMessageButton;
        this.thingBooth = thingBooth;
        this.thingHeadline = thingHeadline;
        this.thingImage = thingImage;
        this.thingLocation = thingLocation;
        this.thingName = thingName;
        this.thingSummary = thingSummary;
        this.thingSummaryContainer = thingSummaryContainer;
        this.thingSummarySeparator = thingSummarySeparator;
        this.thingSummaryTitle = thingSummaryTitle;
        this.thingType = thingType;
    }

    /**
     * Returns the private rootView; the public root field is the identical object.
     */
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCardThingNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the parent's layout parameters, and the card is
        // added by hand only on request. A true attachToParent requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_card_thing_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCardThingNewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and left unchanged on failure. If thingImage is the
        // first missing view, the 23 lookups before it succeed, id holds R.id.thingImage at the
        // throw, and thingLocation through thingType are never searched.
        int id;
        id = R.id.boothContainer;
        // findChildViewById returns null when no view below rootView carries the id. The result is
        // cast immediately, so a view of the wrong class fails with a ClassCastException rather
        // than with the missing-id message.
        LinearLayout boothContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (boothContainer != null) {
            id = R.id.boothDivider;
            // No cast is needed for a plain View field, so only the presence of the id is checked.
            View boothDivider = ViewBindings.findChildViewById(rootView, id);
            if (boothDivider != null) {
                id = R.id.buttonInterested;
                // This is the first of two Button casts; buttonSkip follows and is checked the
                // same way.
                Button buttonInterested = (Button) ViewBindings.findChildViewById(rootView, id);
                if (buttonInterested != null) {
                    id = R.id.buttonSkip;
                    Button buttonSkip = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (buttonSkip != null) {
                        id = R.id.buttonsContainer;
                        // buttonsContainer is looked up after buttonSkip because an uppercase S
                        // sorts before a lowercase s.
                        LinearLayout buttonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (buttonsContainer != null) {
                            id = R.id.buttonsMiddleSeparator;
                            View buttonsMiddleSeparator = ViewBindings.findChildViewById(rootView, id);
                            if (buttonsMiddleSeparator != null) {
                                id = R.id.buttonsTopSeparator;
                                View buttonsTopSeparator = ViewBindings.findChildViewById(rootView, id);
                                if (buttonsTopSeparator != null) {
                                    id = R.id.cardOverlayInterestedButton;
                                    // The overlay pairs are resolved text before container, first
                                    // for interested and then for skip, giving lookups eight to
                                    // eleven.
                                    TextView cardOverlayInterestedButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (cardOverlayInterestedButton != null) {
                                        id = R.id.cardOverlayInterestedContainer;
                                        FrameLayout cardOverlayInterestedContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (cardOverlayInterestedContainer != null) {
                                            id = R.id.cardOverlaySkipButton;
                                            TextView cardOverlaySkipButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (cardOverlaySkipButton != null) {
                                                id = R.id.cardOverlaySkipContainer;
                                                FrameLayout cardOverlaySkipContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (cardOverlaySkipContainer != null) {
                                                    // A root that is not a CardView is caught here, but
                                                    // only after the first eleven lookups succeed. If
                                                    // one of those is missing, the missing-id exception
                                                    // is thrown instead and the root type is never
                                                    // checked.
                                                    CardView root = (CardView) rootView;

                                                    id = R.id.connectionButtonsContainer;
                                                    // This is the twelfth lookup and the first one that
                                                    // runs after the root cast.
                                                    ConstraintLayout connectionButtonsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (connectionButtonsContainer != null) {
                                                        id = R.id.featuredBadge;
                                                        TextView featuredBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (featuredBadge != null) {
                                                            id = R.id.hybridTagInPerson;
                                                            // This is the first of three hybrid-tag lookups;
                                                            // each has to succeed before the next one is tried.
                                                            TextView hybridTagInPerson = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (hybridTagInPerson != null) {
                                                                id = R.id.hybridTagVirtual;
                                                                TextView hybridTagVirtual = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (hybridTagVirtual != null) {
                                                                    id = R.id.hybridTagsContainer;
                                                                    LinearLayout hybridTagsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (hybridTagsContainer != null) {
                                                                        id = R.id.meetingsTitle;
                                                                        TextView meetingsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (meetingsTitle != null) {
                                                                            id = R.id.requestMeetingButton;
                                                                            // Cast to TextView, like sendMessageButton further
                                                                            // down, so any TextView subclass is accepted at
                                                                            // these ids.
                                                                            TextView requestMeetingButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (requestMeetingButton != null) {
                                                                                id = R.id.rtmContainerSeparator;
                                                                                View rtmContainerSeparator = ViewBindings.findChildViewById(rootView, id);
                                                                                if (rtmContainerSeparator != null) {
                                                                                    id = R.id.rtmRecyclerView;
                                                                                    // rtmRecyclerView is the twentieth lookup and comes
                                                                                    // after rtmContainerSeparator because its id name
                                                                                    // sorts later.
                                                                                    RecyclerView rtmRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (rtmRecyclerView != null) {
                                                                                        id = R.id.sendMessageButton;
                                                                                        TextView sendMessageButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (sendMessageButton != null) {
                                                                                            id = R.id.thingBooth;
                                                                                            TextView thingBooth = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (thingBooth != null) {
                                                                                                id = R.id.thingHeadline;
                                                                                                TextView thingHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (thingHeadline != null) {
                                                                                                    id = R.id.thingImage;
                                                                                                    // This is the only ImageView cast in this bind; a
                                                                                                    // view of another class with this id fails the cast.
                                                                                                    ImageView thingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (thingImage != null) {
                                                                                                        id = R.id.thingLocation;
                                                                                                        TextView thingLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (thingLocation != null) {
                                                                                                            id = R.id.thingName;
                                                                                                            TextView thingName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (thingName != null) {
                                                                                                                id = R.id.thingSummary;
                                                                                                                TextView thingSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (thingSummary != null) {
                                                                                                                    id = R.id.thingSummaryContainer;
                                                                                                                    // The summary container is looked up after the
                                                                                                                    // summary text and before its separator and title,
                                                                                                                    // following the sorted id names.
                                                                                                                    LinearLayout thingSummaryContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (thingSummaryContainer != null) {
                                                                                                                        id = R.id.thingSummarySeparator;
                                                                                                                        View thingSummarySeparator = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (thingSummarySeparator != null) {
                                                                                                                            id = R.id.thingSummaryTitle;
                                                                                                                            TextView thingSummaryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (thingSummaryTitle != null) {
                                                                                                                                id = R.id.thingType;
                                                                                                                                TextView thingType = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (thingType != null) {
                                                                                                                                    // root is passed in the first and thirteenth
                                                                                                                                    // positions, matching the rootView and root
                                                                                                                                    // parameters. All other arguments follow the
                                                                                                                                    // constructor's declared order.
                                                                                                                                    return new LayoutCardThingNewBinding(
                                                                                                                                            root,
                                                                                                                                            boothContainer,
                                                                                                                                            boothDivider,
                                                                                                                                            buttonInterested,
                                                                                                                                            buttonSkip,
                                                                                                                                            buttonsContainer,
                                                                                                                                            buttonsMiddleSeparator,
                                                                                                                                            buttonsTopSeparator,
                                                                                                                                            cardOverlayInterestedButton,
                                                                                                                                            cardOverlayInterestedContainer,
                                                                                                                                            cardOverlaySkipButton,
                                                                                                                                            cardOverlaySkipContainer,
                                                                                                                                            root,
                                                                                                                                            connectionButtonsContainer,
                                                                                                                                            featuredBadge,
                                                                                                                                            hybridTagInPerson,
                                                                                                                                            hybridTagVirtual,
                                                                                                                                            hybridTagsContainer,
                                                                                                                                            meetingsTitle,
                                                                                                                                            requestMeetingButton,
                                                                                                                                            rtmContainerSeparator,
                                                                                                                                            rtmRecyclerView,
                                                                                                                                            sendMessageButton,
                                                                                                                                            thingBooth,
                                                                                                                                            thingHeadline,
                                                                                                                                            thingImage,
                                                                                                                                            thingLocation,
                                                                                                                                            thingName,
                                                                                                                                            thingSummary,
                                                                                                                                            thingSummaryContainer,
                                                                                                                                            thingSummarySeparator,
                                                                                                                                            thingSummaryTitle,
                                                                                                                                            thingType);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached from any of the 31 failed checks. id holds the first id whose
        // lookup returned null, and getResourceName turns it into the full resource name used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
