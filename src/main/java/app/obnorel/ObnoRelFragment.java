/*
 * Shows a detail screen for the item whose Long id is stored in the fragment arguments. When the
 * view is created, every section is hidden, five LiveData streams of the view model are observed,
 * and the view model is asked to load the user and its meetings. Each observer fills one part of
 * the screen: user data fills sessions, relations, rtms, summary and links; meetings fill their
 * own list; the container supplies theme colors; the dictionary supplies titles. Taps in the lists
 * come back through function references and static forwarders and open other fragments or URLs.
 * All of this goes through the binding field, which exists only between onCreateView and
 * onDestroyView.
 */
package app.obnorel;

import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.files.DateRangeHelper;
import app.meeting.picker.MeetingDetailFragment;
import app.meetings.ui.MeetingListAdapter;
import app.meetings.ui.ProgramItemAdapter;
import app.meetings.ui.RelationListAdapter;
import app.meetings.ui.RtmListAdapter;
import app.session.SessionDetailsFragment;
import app.ui.binding.ObnoRelBinding;
import app.ui.binding.ThingExtraInfoBinding;
import app.ui.tint.StringUtils;
import app.ui.tint.ViewUtils;

import at.intros.api.commons.NetworkUtils;
import at.intros.api.models.EventProgramItem;
import at.intros.api.models.ExtraInfo;
import at.intros.api.models.Relation;
import at.intros.api.models.Rtm;
import at.intros.api.models.SpeakerSessions;
import at.intros.api.models.User;
import at.intros.api.models.meeting.Meeting;

import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.profile.thing.ObnoRelViewModel;

import events.grip.ngashow.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;

import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ThemeColors;

/**
 * A fragment representing a single Item detail screen.
 */
public final class ObnoRelFragment extends BaseFragment {

    /**
     * Static holder for newInstance, so callers can write
     * ObnoRelFragment.Companion.newInstance(id).
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Bundle key that newInstance writes and UserIdLambda reads; both go through this constant, so
     * changing it keeps them in step.
     */
    public static final String ARGS_THING_ID = "USER_ID";

    /**
     * Set in onCreateView and null before it and after onDestroyView. Every bind and observer
     * method dereferences it, so they may only run while the view exists.
     */
    private ObnoRelBinding binding;

    /**
     * Resolved on the first getViewModel call; the view model lives in the ViewModelStore of the
     * owner produced below, so it outlives view recreation for as long as that store does.
     */
    private final Lazy viewModel;

    /**
     * Reads the arguments on the first getUserId call and caches the result, so the arguments must
     * be set before loadThing or the result listener first asks for it.
     */
    private final Lazy userId;

    public ObnoRelFragment() {
        // FragmentProvider returns this fragment, so the store owner below resolves to the
        // fragment itself.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // NONE mode skips locking. This one owner lazy is shared by the store, extras and factory
        // providers, so all three see the same owner.
        final Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(fragmentProvider));
        // A null extras producer makes CreationExtrasProvider fall back to the owner's default
        // extras; FactoryProvider prefers the owner's default factory and otherwise uses this
        // fragment's.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ObnoRelViewModel.class), new ViewModelStoreProvider(lazy), new CreationExtrasProvider(null, lazy), new FactoryProvider(this, lazy));
        // newInstance leaves the key out for a null id, so this then resolves to null.
        this.userId = LazyKt.lazy(new UserIdLambda());
    }


    /**
     * Returns true only when all ten section views are GONE; separators are not checked. For
     * example, if only a summary was bound, cardSummaryHeader is VISIBLE and the result is false,
     * so bindUser keeps detailsMainContainer visible.
     */
    private boolean allSectionsHidden() {
        return binding.meetingsTitle.getVisibility() == View.GONE
                && binding.meetingList.getVisibility() == View.GONE
                && binding.sessionsTitle.getVisibility() == View.GONE
                && binding.speakerSessionList.getVisibility() == View.GONE
                && binding.relationshipList.getVisibility() == View.GONE
                && binding.rtmList.getVisibility() == View.GONE
                && binding.cardSummaryHeader.getVisibility() == View.GONE
                && binding.cardFullSummary.getVisibility() == View.GONE
                && binding.extraInfoLayout.getVisibility() == View.GONE
                && binding.extraInfoContainer.getVisibility() == View.GONE;
    }

    /**
     * Builds one tappable row for the links section. Tapping it opens link with title as its label
     * through MainFragmentActivity.openUrl, passing the fixed location string createExtraInfoItem.
     */
    private void addLinkRow(final String title, final String link, Drawable drawable) {

        // With attachToRoot set to false, the root only supplies layout params; the row is
        // attached once, by the addView call at the end.
        ThingExtraInfoBinding itemBinding = ThingExtraInfoBinding.inflate(getLayoutInflater(), binding.getRoot(), false);
        itemBinding.itemImage.setImageDrawable(drawable);
        itemBinding.itemNameTv.setText(title);

        itemBinding.getRoot().setOnClickListener(view -> {
            // The activity is looked up at tap time, not when the row is built. A tap while the
            // host is another activity type, or while there is no activity, does nothing.
            FragmentActivity activity = getActivity();
            MainFragmentActivity mainActivity = activity instanceof MainFragmentActivity ? (MainFragmentActivity) activity : null;
            if (mainActivity != null) {
                mainActivity.openUrl(link, title, "createExtraInfoItem");
            }
        });
        // Rows are appended in call order. bindExtraInfo clears the container before adding, so a
        // rebind does not stack duplicates.
        binding.extraInfoContainer.addView(itemBinding.getRoot());
    }

    /**
     * Returns null when the arguments carry no id; callers that unbox it check for null first.
     */
    private Long getUserId() {
        return (Long)this.userId.getValue();
    }

    /**
     * Casts the lazily created view model; the first call triggers its creation through the
     * providers set up in the constructor.
     */
    private ObnoRelViewModel getViewModel() {
        return (ObnoRelViewModel)this.viewModel.getValue();
    }


    /**
     * Applies theme colors to the screen and to any adapters already set. Adapters set later get
     * their colors in the bind methods, so the order in which container and data arrive does not
     * matter. A null container, or null colors, passes null to parseColorOrDefault.
     */
    @NonNull
    private ObnoRelBinding bindProfile(final ContainerModel container) {
        // Scratch variable that each null-safe lookup below assigns and reads within its own
        // expression.
        ThemeColors colors;

        // Every color expression looks up container.getThemeColors() again. Main background goes
        // on the root, content background tints detailsMainContainer.
        binding.getRoot().setBackgroundColor(StringUtils.parseColorOrDefault(container != null && (colors = container.getThemeColors()) != null ? colors.getThemeMainBgColor() : null));
        ViewUtils.setBackgroundTint(StringUtils.parseColorOrDefault(container != null && (colors = container.getThemeColors()) != null ? colors.getThemeContentBgColor() : null), binding.detailsMainContainer);
        // The text and icon color serves the section titles here, the separators on the next line,
        // and the accent or link color of each adapter below.
        ViewUtils.setTextColor(StringUtils.parseColorOrDefault(container != null && (colors = container.getThemeColors()) != null ? colors.getThemeMainTextIconColor() : null), binding.meetingsTitle, binding.sessionsTitle, binding.cardSummaryHeader, binding.cardFullSummary, binding.extraInfoLayout);
        ViewUtils.setBackgroundColor(StringUtils.parseColorOrDefault(container != null && (colors = container.getThemeColors()) != null ? colors.getThemeMainTextIconColor() : null), binding.meetingsSeparator, binding.relationshipsSeparator, binding.rtmSeparator, binding.sessionSeparator, binding.summarySeparator);

        // An adapter exists only once its bind method has run. Before that getAdapter returns
        // null, the instanceof test fails, and that adapter is skipped.
        RecyclerView.Adapter meetingAdapter = binding.meetingList.getAdapter();
        if (meetingAdapter instanceof MeetingListAdapter) {
            MeetingListAdapter meetingAdapter2 = (MeetingListAdapter)meetingAdapter;
            meetingAdapter2.setAccentColor(StringUtils.parseColorOrDefault(container != null && (colors = container.getThemeColors()) != null ? colors.getThemeMainTextIconColor() : null));
        }

        RecyclerView.Adapter relationshipAdapter = binding.relationshipList.getAdapter();
        if (relationshipAdapter instanceof RelationListAdapter) {
            RelationListAdapter relationAdapter2 = (RelationListAdapter)relationshipAdapter;
            // The relation adapter takes the content background first and the text and icon color
            // second, the same order bindRelationships uses.
            int containerColor = StringUtils.parseColorOrDefault(container != null && (colors = container.getThemeColors()) != null ? colors.getThemeContentBgColor() : null);
            relationAdapter2.setColors(containerColor, StringUtils.parseColorOrDefault(container != null && (colors = container.getThemeColors()) != null ? colors.getThemeMainTextIconColor() : null));
        }

        RecyclerView.Adapter sessionAdapter = binding.speakerSessionList.getAdapter();
        if (sessionAdapter instanceof ProgramItemAdapter) {
            ProgramItemAdapter programAdapter = (ProgramItemAdapter)sessionAdapter;
            // The session adapter receives the same parsed text and icon color value that the
            // other adapters get.
            programAdapter.setSelectedPosition(StringUtils.parseColorOrDefault(container != null && (colors = container.getThemeColors()) != null ? colors.getThemeMainTextIconColor() : null));
        }

        RecyclerView.Adapter rtmAdapter = binding.rtmList.getAdapter();
        if (rtmAdapter instanceof RtmListAdapter) {
            RtmListAdapter rtmAdapter2 = (RtmListAdapter)rtmAdapter;
            rtmAdapter2.setLinkColor(StringUtils.parseColorOrDefault(container != null && (colors = container.getThemeColors()) != null ? colors.getThemeMainTextIconColor() : null));
        }

        // Returns the binding so that bindProfileStatic can pass it on.
        return binding;
    }

    @NonNull
    private ObnoRelBinding hideSections() {
        binding.meetingsTitle.setVisibility(View.GONE);
        binding.meetingList.setVisibility(View.GONE);
        binding.sessionsTitle.setVisibility(View.GONE);
        binding.speakerSessionList.setVisibility(View.GONE);
        binding.relationshipList.setVisibility(View.GONE);
        binding.rtmList.setVisibility(View.GONE);
        binding.cardSummaryHeader.setVisibility(View.GONE);
        binding.cardFullSummary.setVisibility(View.GONE);
        binding.extraInfoLayout.setVisibility(View.GONE);
        binding.extraInfoContainer.setVisibility(View.GONE);
        return binding;
    }

    /**
     * An empty list changes nothing and leaves the section as hideSections or an earlier call left
     * it. A non-empty list gets a new adapter on each call. The list must be non-null, since
     * isEmpty is called on it directly.
     */
    private void bindMeetings(@NonNull final List MeetingList) {
        @Nullable
        final List nonEmptyList = (!MeetingList.isEmpty()) ? MeetingList : null;
        if (nonEmptyList != null) {
            final RecyclerView meetingsList = binding.meetingList;
            Translation translation;
            // The six status labels come from the dictionary's value at this moment, and a null
            // dictionary passes null for all of them. MeetingClickRef and RequestorCheckRef route
            // taps and requestor checks back into this fragment.
            MeetingListAdapter meetingAdapter = new MeetingListAdapter(
                    nonEmptyList,
                    new MeetingClickRef(this),
                    new RequestorCheckRef(this),
                    ((translation = (Translation) getViewModel().getDictionaryLiveData().getValue()) != null ? translation.getUtilCompleted() : null),
                    ((translation = (Translation) getViewModel().getDictionaryLiveData().getValue()) != null ? translation.getUtilConfirmed() : null),
                    ((translation = (Translation) getViewModel().getDictionaryLiveData().getValue()) != null ? translation.getMeetingsExpired() : null),
                    ((translation = (Translation) getViewModel().getDictionaryLiveData().getValue()) != null ? translation.getAwaitingResponseText() : null),
                    ((translation = (Translation) getViewModel().getDictionaryLiveData().getValue()) != null ? translation.getMeetingsPending() : null),
                    ((translation = (Translation) getViewModel().getDictionaryLiveData().getValue()) != null ? translation.getMeetingsDeclined() : null),
                    getViewModel().isContainerEnabled());

            meetingsList.setAdapter(meetingAdapter);

            // Covers the case where the container arrived before the meetings: bindProfile found
            // no meeting adapter then, so the accent color is applied here from the container's
            // current value.
            RecyclerView.Adapter meetingAdapter2 = meetingsList.getAdapter();
            if (meetingAdapter2 instanceof MeetingListAdapter) {
                MeetingListAdapter meetingAdapter3 = (MeetingListAdapter)meetingAdapter2;
                ContainerModel container = (ContainerModel) getViewModel().getContainerLiveData().getValue();
                ThemeColors colors;
                meetingAdapter3.setAccentColor(StringUtils.parseColorOrDefault(container != null && (colors = container.getThemeColors()) != null ? colors.getThemeMainTextIconColor() : null));
            }
            // A fresh LinearLayoutManager is set on each bind, after the adapter has been
            // assigned.
            meetingsList.setLayoutManager(new LinearLayoutManager(meetingsList.getContext()));
            // The title, list and separator become visible only on this non-empty path.
            bindMeetingsTitle();
        }
    }

    @NonNull
    private ObnoRelBinding bindMeetingsTitle() {
        Translation translation = (Translation) getViewModel().getDictionaryLiveData().getValue();
        binding.meetingsTitle.setText(translation != null ? translation.meetings : null);
        binding.meetingsTitle.setVisibility(View.VISIBLE);
        binding.meetingList.setVisibility(View.VISIBLE);
        binding.meetingsSeparator.setVisibility(View.VISIBLE);
        return binding;
    }

    /**
     * Hands the meeting to the view model first, then opens MeetingDetailFragment with the meeting
     * id, converted to a String, under ARGS_MEETING_ID.
     */
    private void onMeetingItemClicked(Meeting meeting) {
        MeetingDetailFragment meetingFragment = new MeetingDetailFragment();
        Bundle arguments = new Bundle();
        getViewModel().updateMeeting(meeting);
        arguments.putString("ARGS_MEETING_ID", String.valueOf(meeting.getMeetingId()));
        meetingFragment.setArguments(arguments);
        // Navigation goes through the static MainFragmentActivity.getInstance, not getActivity.
        // The arguments just set are passed again, and the two position strings are passed as
        // given.
        MainFragmentActivity.getInstance().addFragment(meetingFragment, meetingFragment.getArguments(), MeetingDetailFragment.class.getName(), "Bottom", "Bottom");
    }

    private void onRelationshipClicked(Relation relation) {
        // Opens the profile of the relation's target through a static call; no arguments bundle is
        // built here.
        MainFragmentActivity.showProfile(relation.getToThingId());
    }

    /**
     * Opens the rtm's value only when the value is non-null and the rtm reports a website. It
     * returns Unit.INSTANCE when a URL was opened and null otherwise, including when the host is
     * not a MainFragmentActivity. For example, a non-null value with isWebsite false is set to
     * null and the method returns null.
     */
    private Unit onRtmClicked(Rtm rtm, String title, String location) {
        String value = rtm.getValue();
        if (value != null) {
            if (!rtm.isWebsite()) {
                value = null;
            }
            if (value != null) {
                FragmentActivity activity = getActivity();
                MainFragmentActivity mainActivity = activity instanceof MainFragmentActivity ? (MainFragmentActivity) activity : null;
                if (mainActivity != null) {
                    // addProtocolToUrlIfNeeded runs on the value first. A null title falls back to
                    // Website and a null location to RTM_Website.
                    mainActivity.openUrl(NetworkUtils.addProtocolToUrlIfNeeded(value), (title == null ? "Website" : title), (location == null ? "RTM_Website" : location));
                    return Unit.INSTANCE;
                }
                return null;
            }
        }
        return null;
    }

    private void onSessionSpeakerClicked(EventProgramItem eventProgramItem) {
        SessionDetailsFragment sessionFragment = new SessionDetailsFragment();
        Bundle arguments = new Bundle();
        // The view model resolves the tapped item, and the result must be non-null because getId
        // is called on it right away.
        EventProgramItem resolveEventProgramItem = getViewModel().resolveEventProgramItem(eventProgramItem);
        arguments.putString("ARGS_SESSION_ID", resolveEventProgramItem.getId());
        // The resolved item is sent twice: its id as a String and the whole item as a Parcelable,
        // under separate keys.
        arguments.putParcelable("ARGS_SESSION", resolveEventProgramItem);
        sessionFragment.setArguments(arguments);
        // The arguments are read back from the fragment they were just set on; navigation happens
        // only when they are non-null.
        Bundle arguments2 = sessionFragment.getArguments();
        if (arguments2 != null) {
            // Session details open with the Right position strings, unlike meetings, which use
            // Bottom.
            MainFragmentActivity.getInstance().addFragment(sessionFragment, arguments2, SessionDetailsFragment.class.getName(), "Right", "Right");
        }
    }

    /**
     * Rebuilds the links section from extraInfo. Old rows are cleared first so that a repeated
     * user emission does not duplicate them. Each of the four links is skipped when null or blank;
     * otherwise its icon and dictionary title are fetched and handed with the link to safeLet. Any
     * non-null extraInfo shows the section even if no row was added; a null one returns null and
     * leaves visibility unchanged.
     */
    private Unit bindExtraInfo(ExtraInfo extraInfo) {
        binding.extraInfoContainer.removeAllViews();
        if (extraInfo != null) {
            String website = extraInfo.getWebsite();
            if (website != null) {
                // isBlank also matches whitespace-only text, so a value of three spaces counts as
                // missing, just like null.
                if (StringsKt.isBlank(website)) {
                    website = null;
                }
                if (website != null) {
                    // requireContext throws if the fragment is not attached, so this must run
                    // while it is.
                    Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_website);
                    Translation translation = (Translation) getViewModel().getDictionaryLiveData().getValue();
                    // The title is null while the dictionary has not loaded; safeLet receives it
                    // as it is.
                    String exhibitorLinksWebsite = translation != null ? translation.exhibitorLinksWebsite : null;

                    // Effectively final copy, so that the local class below can capture it.
                    final String link = website;

                    // Adds the link row once both the title and the icon are available.
                    final class WebsiteLambda extends Lambda implements Function2 {
                        WebsiteLambda() {
                            super(2);
                        }

                        public final void invoke(String title, Drawable icon) {
                            addLinkRow(title, link, icon);
                        }

                        /**
                         * Generic Function2 entry point: it casts both arguments, calls the typed
                         * invoke, and returns Unit.INSTANCE.
                         */
                        @Override
                        public Object invoke(Object p1, Object p2) {
                            invoke((String) p1, (Drawable) p2);
                            return Unit.INSTANCE;
                        }
                    }

                    DateRangeHelper.safeLet(exhibitorLinksWebsite, drawable, new WebsiteLambda());
                }
            }

            // Same pattern as the website link, with the LinkedIn icon and dictionary key.
            String linkedin = extraInfo.getLinkedin();
            if (linkedin != null) {
                if (StringsKt.isBlank(linkedin)) {
                    linkedin = null;
                }
                if (linkedin != null) {
                    Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_linkedin);
                    Translation translation = (Translation) getViewModel().getDictionaryLiveData().getValue();
                    String exhibitorLinksLinkedIn = translation != null ? translation.exhibitorLinksLinkedIn : null;
                    final String link = linkedin;

                    final class LinkedInLambda extends Lambda implements Function2 {
                        LinkedInLambda() {
                            super(2);
                        }

                        public final void invoke(String title, Drawable icon) {
                            addLinkRow(title, link, icon);
                        }

                        @Override
                        public Object invoke(Object p1, Object p2) {
                            invoke((String) p1, (Drawable) p2);
                            return Unit.INSTANCE;
                        }
                    }

                    DateRangeHelper.safeLet(exhibitorLinksLinkedIn, drawable, new LinkedInLambda());
                }
            }

            // Same pattern, with the Twitter icon and dictionary key.
            String twitterLink = extraInfo.getTwitter();
            if (twitterLink != null) {
                if (StringsKt.isBlank(twitterLink)) {
                    twitterLink = null;
                }
                if (twitterLink != null) {
                    Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_twitter);
                    Translation translation = (Translation) getViewModel().getDictionaryLiveData().getValue();
                    String exhibitorLinksTwitter = translation != null ? translation.exhibitorLinksTwitter : null;
                    final String link = twitterLink;

                    final class TwitterLambda extends Lambda implements Function2 {
                        TwitterLambda() {
                            super(2);
                        }

                        public final void invoke(String title, Drawable icon) {
                            addLinkRow(title, link, icon);
                        }

                        @Override
                        public Object invoke(Object p1, Object p2) {
                            invoke((String) p1, (Drawable) p2);
                            return Unit.INSTANCE;
                        }
                    }

                    DateRangeHelper.safeLet(exhibitorLinksTwitter, drawable, new TwitterLambda());
                }
            }

            // Same pattern, with the Facebook icon and dictionary key; rows end up in the order
            // website, LinkedIn, Twitter, Facebook.
            String facebookLink = extraInfo.getFacebook();
            if (facebookLink != null) {
                if (StringsKt.isBlank(facebookLink)) {
                    facebookLink = null;
                }
                if (facebookLink != null) {
                    Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_facebook);
                    Translation translation = (Translation) getViewModel().getDictionaryLiveData().getValue();
                    String exhibitorLinksFacebook = translation != null ? translation.exhibitorLinksFacebook : null;
                    final String link = facebookLink;

                    final class FacebookLambda extends Lambda implements Function2 {
                        FacebookLambda() {
                            super(2);
                        }

                        public final void invoke(String title, Drawable icon) {
                            addLinkRow(title, link, icon);
                        }

                        @Override
                        public Object invoke(Object p1, Object p2) {
                            invoke((String) p1, (Drawable) p2);
                            return Unit.INSTANCE;
                        }
                    }

                    DateRangeHelper.safeLet(exhibitorLinksFacebook, drawable, new FacebookLambda());
                }
            }
            // Both the header and the container are shown whenever extraInfo was non-null,
            // whatever safeLet did.
            binding.extraInfoLayout.setVisibility(View.VISIBLE);
            binding.extraInfoContainer.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        }
        // Null extraInfo still clears old rows, but the section's visibility stays as it was.
        return null;
    }

    @NonNull
    private RecyclerView bindRelationships(final List relationList) {
        final RecyclerView relationshipList = binding.relationshipList;
        List nonEmptyList = relationList != null && !relationList.isEmpty() ? relationList : null;
        if (nonEmptyList != null) {
            relationshipList.setLayoutManager(new LinearLayoutManager(relationshipList.getContext()));
            relationshipList.setAdapter(new RelationListAdapter(relationList, new RelationClickRef(this)));
            RecyclerView.Adapter _relationAdapter = relationshipList.getAdapter();
            if (_relationAdapter instanceof RelationListAdapter) {
                RelationListAdapter relationAdapter = (RelationListAdapter) _relationAdapter;
                ThemeColors colors;
                // The container is read twice, and each read is null-checked on its own; a null
                // container gives parseColorOrDefault(null) for both colors.
                ContainerModel container = (ContainerModel) getViewModel().getContainerLiveData().getValue();
                int containerColor = StringUtils.parseColorOrDefault(container != null && (colors = container.getThemeColors()) != null ? colors.getThemeContentBgColor() : null);
                ContainerModel container2 = (ContainerModel) getViewModel().getContainerLiveData().getValue();
                relationAdapter.setColors(containerColor, StringUtils.parseColorOrDefault(container2 != null && (colors = container2.getThemeColors()) != null ? colors.getThemeMainTextIconColor() : null));
            }
            relationshipList.setVisibility(View.VISIBLE);
            binding.relationshipsSeparator.setVisibility(View.VISIBLE);
        }
        return relationshipList;
    }

    @NonNull
    private RecyclerView bindRtms(final List rtms) {
        final RecyclerView rtmList = binding.rtmList;

        List nonEmptyList = (!rtms.isEmpty()) ? rtms : null;
        if (nonEmptyList != null) {

            rtmList.setLayoutManager(new LinearLayoutManager(rtmList.getContext()));
            rtmList.setAdapter(new RtmListAdapter(rtms, new RtmClickRef(this)));
            RecyclerView.Adapter rtmAdapter = rtmList.getAdapter();
            if (rtmAdapter instanceof RtmListAdapter) {
                RtmListAdapter rtmAdapter2 = (RtmListAdapter)rtmAdapter;
                ContainerModel container = (ContainerModel) getViewModel().getContainerLiveData().getValue();
                ThemeColors colors;
                rtmAdapter2.setLinkColor(StringUtils.parseColorOrDefault(container != null && (colors = container.getThemeColors()) != null ? colors.getThemeMainTextIconColor() : null));
            }
            rtmList.setVisibility(View.VISIBLE);
            binding.rtmSeparator.setVisibility(View.VISIBLE);
        }

        return rtmList;
    }

    @Nullable
    private ObnoRelBinding bindSessions(SpeakerSessions speakerSessions) {

        @Nullable
        final List nonEmptySessions = (speakerSessions == null ? null : speakerSessions.getSessions());
        List resolvedSessions = ((nonEmptySessions != null) && (!nonEmptySessions.isEmpty())) ? nonEmptySessions : null;

        if (resolvedSessions != null) {
            binding.speakerSessionList.setAdapter(new ProgramItemAdapter(resolvedSessions, new SessionSpeakerClickRef(this)));
            RecyclerView.Adapter programAdapter = binding.speakerSessionList.getAdapter();
            if (programAdapter instanceof ProgramItemAdapter) {
                ProgramItemAdapter programAdapter2 = (ProgramItemAdapter)programAdapter;
                ContainerModel container = (ContainerModel) getViewModel().getContainerLiveData().getValue();
                ThemeColors colors;
                programAdapter2.setSelectedPosition(StringUtils.parseColorOrDefault(container != null && (colors = container.getThemeColors()) != null ? colors.getThemeMainTextIconColor() : null));
            }
            // The layout manager uses the fragment's context, whereas the other lists use their
            // RecyclerView's context.
            binding.speakerSessionList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.speakerSessionList.setVisibility(View.VISIBLE);
            binding.sessionsTitle.setVisibility(View.VISIBLE);
            binding.sessionSeparator.setVisibility(View.VISIBLE);
            return binding;
        }

        return null;
    }

    @Nullable
    private ObnoRelBinding bindSummary(String summary, boolean hasLinks) {

        String nonEmptySummary = (summary != null && !StringsKt.isBlank(summary)) ? summary : null;
        if (nonEmptySummary != null) {
            // The summary is converted as HTML, so its markup is rendered, not shown as text.
            binding.cardFullSummary.setText(StringUtils.htmlToSpanned(nonEmptySummary));
            binding.cardSummaryHeader.setVisibility(View.VISIBLE);
            binding.cardFullSummary.setVisibility(View.VISIBLE);
            // The separator under the summary appears only when links follow, so it divides the
            // two sections.
            if (hasLinks) {
                binding.summarySeparator.setVisibility(View.VISIBLE);
            }
            return binding;
        }
        return null;
    }

    /**
     * Widens the Integer to a Long and compares it with the current user's id using the null-safe
     * areEqual. For example, 42 becomes 42L. A missing user and a null argument compare as equal.
     */
    private boolean isRequestor(final Integer user) {
        User currentUser = (User) getViewModel().getUserLiveData().getValue();
        return Intrinsics.areEqual((currentUser != null ? currentUser.getId() : null), (user != null ? Long.valueOf(user.intValue()) : null));
    }

    /**
     * Observers are tied to getViewLifecycleOwner, so they are removed when the view lifecycle is
     * destroyed and none runs after onDestroyView clears the binding. Each one also gets the
     * stream's latest value once the view is started.
     */
    private ObnoRelViewModel observeViewModel() {
        ObnoRelViewModel viewModel = getViewModel();
        viewModel.getContainerLiveData().observe(getViewLifecycleOwner(), new ObserverWrapper(new ContainerObserver()));

        viewModel.getUserLiveData().observe(getViewLifecycleOwner(), new ObserverWrapper(new UserObserver()));
        viewModel.getMeetingsLiveData().observe(getViewLifecycleOwner(), new ObserverWrapper(new MeetingsObserver()));
        viewModel.getDictionaryLiveData().observe(getViewLifecycleOwner(), new ObserverWrapper(new DictionaryObserver()));
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), new ObserverWrapper(new LoadingObserver()));

        return viewModel;
    }

    /**
     * A null id returns null and loads nothing, so every section stays hidden. Otherwise it starts
     * loading the user and the meetings and returns only the meetings job.
     */
    private final Job loadThing() {
        Number userId = getUserId();
        Job job;
        if (userId != null) {
            long id = userId.longValue();
            getViewModel().loadUser(id);
            job = getViewModel().loadMeetings(id);
        } else {
            job = null;
        }
        return job;
    }

    private void registerResultListener() {
        ResultListenerLambda resultListener = new ResultListenerLambda();
        // Listens under this request key; another screen must use the same key for the reload in
        // ResultListenerLambda to run.
        FragmentKt.setFragmentResultListener(this, "THING_DETAILS_FRAGMENT_KEY_DATA_CHANGED", resultListener);
    }

    /**
     * The order matters: bindSummary gets hasExtraInfo to decide on its separator, and the last
     * line reads the visibilities that all the earlier bind calls set.
     */
    private void bindUser(@NonNull final User user) {
        bindSessions(user.getSpeakerSessions());

        bindRelationships(user.getRelationships());

        bindRtms(user.getRtms());

        bindSummary(user.getSummary(), user.hasExtraInfo());

        bindExtraInfo(user.getExtraInfo());

        // Meetings are not bound here, yet their visibility counts, so meetings that are already
        // shown keep the container visible.
        binding.detailsMainContainer.setVisibility(allSectionsHidden() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, not with the view, so it is set once per fragment instance and
        // survives view recreation.
        registerResultListener();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The inflated root is not attached here; the fragment manager adds the returned view
        // itself.
        binding = ObnoRelBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super; any bind method that runs later would dereference null.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sections are hidden before observing, so that delivered data only ever turns sections
        // on.
        hideSections();
        observeViewModel();
        // Loading starts only after the observers are registered; its result returns through the
        // streams above.
        loadThing();
    }

    /**
     * Recolors the screen and its existing adapters on every container emission, including null.
     */
    final class ContainerObserver extends Lambda implements Function1 {
        ContainerObserver() {
            super(1);
        }

        public final void invoke(ContainerModel container) {
            bindProfile(container);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((ContainerModel)p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * The user must be non-null, since bindUser dereferences it directly.
     */
    final class UserObserver extends Lambda implements Function1 {
        UserObserver() {
            super(1);
        }

        public final void invoke(User user) {
            bindUser(user);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((User)p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * The list must be non-null, since bindMeetings calls isEmpty on it.
     */
    final class MeetingsObserver extends Lambda implements Function1 {
        MeetingsObserver() {
            super(1);
        }

        public final void invoke(List meetings) {
            bindMeetings(meetings);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((List)p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Sets three of the section titles; the meetings title is set in bindMeetingsTitle instead. A
     * null translation would throw here.
     */
    final class DictionaryObserver extends Lambda implements Function1 {
        DictionaryObserver() {
            super(1);
        }

        public final void invoke(Translation translation) {
            binding.sessionsTitle.setText(translation.sessionsContributorAt);
            binding.cardSummaryHeader.setText(translation.exhibitorDescription);
            binding.extraInfoLayout.setText(translation.exhibitorLinks);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((Translation)p1);
            return Unit.INSTANCE;
        }
    }

    final class LoadingObserver extends Lambda implements Function1 {
        LoadingObserver() {
            super(1);
        }

        public final void invoke(Boolean isLoading) {
            // A null Boolean would throw when unboxed; true shows the loading bar and false hides
            // it.
            binding.detailsLoadingBar.setVisibility(isLoading.booleanValue() ? View.VISIBLE : View.GONE);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((Boolean)p1);
            return Unit.INSTANCE;
        }
    }

    // Reloads the meetings when another screen reports changed data.
    final class ResultListenerLambda extends Lambda implements Function2 {
        ResultListenerLambda() {
            super(2);
        }

        public final void invoke(String str, Bundle bundle) {
            // A missing flag defaults to false, so no reload happens; only meetings are reloaded,
            // not the user.
            if (bundle.getBoolean("THING_DETAILS_FRAGMENT_BUNDLE_KEY", false)) {
                // Goes through the static forwarders; a null id skips the reload.
                Number nullableUserId = ObnoRelFragment.getUserIdStatic(ObnoRelFragment.this);
                if (nullableUserId != null) {
                    long userId = nullableUserId.longValue();
                    ObnoRelFragment.getViewModelStatic(ObnoRelFragment.this).loadMeetings(userId);
                }
            }
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            invoke((String)p1, (Bundle)p2);
            return Unit.INSTANCE;
        }
    }

    // Reads the user id from the fragment arguments.
    final class UserIdLambda extends Lambda implements Function0 {
        UserIdLambda() {
            super(0);
        }

        @Override
        public final Long invoke() {
            // Stays null when there are no arguments at all.
            Long l = null;
            BaseBundle baseBundle = getArguments();
            if (baseBundle !=  null && baseBundle.containsKey(ObnoRelFragment.ARGS_THING_ID)) {
                // Arguments that lack the key leave the id null.
                l = baseBundle.getLong(ObnoRelFragment.ARGS_THING_ID);
            }
            return l;
        }
    }

    /**
     * Holds newInstance so that callers can reach it as ObnoRelFragment.Companion.newInstance.
     */
    public static final class Companion {
        /**
         * The marker argument is ignored; the static field passes null for it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Creates the fragment and always gives it an arguments bundle. For example,
         * newInstance(7L) stores 7 under ARGS_THING_ID, while newInstance(null) leaves the bundle
         * empty, so getUserId returns null.
         */
        public final ObnoRelFragment newInstance(Long userId) {
            ObnoRelFragment fragment = new ObnoRelFragment();
            Bundle bundle = new Bundle();
            if (userId != null) {
                bundle.putLong(ARGS_THING_ID, userId.longValue());
            }
            fragment.setArguments(bundle);
            return fragment;
        }
    }


    /**
     * Static forwarders below give the click references and other classes access to private
     * members. getBinding returns null outside the view's lifetime.
     */
    public static final ObnoRelBinding getBinding(ObnoRelFragment $this) {
        return $this.binding;
    }

    public static final void onRelationClickedStatic(ObnoRelFragment $this, Relation relationship) {
        $this.onRelationshipClicked(relationship);
    }

    public static final void onMeetingClickedStatic(ObnoRelFragment $this, Meeting meeting) {
        $this.onMeetingItemClicked(meeting);
    }

    public static final Unit onRtmClickedStatic(ObnoRelFragment $this, Rtm rtm, String str, String str2) {
        return $this.onRtmClicked(rtm, str, str2);
    }

    public static final void onSessionClickedStatic(ObnoRelFragment $this, EventProgramItem program) {
        $this.onSessionSpeakerClicked(program);
    }

    public static final void addLinkRowStatic(ObnoRelFragment $this, String title, String link, Drawable icon) {
        $this.addLinkRow(title, link, icon);
    }

    public static final Long getUserIdStatic(ObnoRelFragment $this) {
        return $this.getUserId();
    }

    public static final ObnoRelViewModel getViewModelStatic(ObnoRelFragment $this) {
        return $this.getViewModel();
    }

    public static final boolean isRequestorStatic(ObnoRelFragment $this, Integer num) {
        return $this.isRequestor(num);
    }

    public static final ObnoRelBinding bindProfileStatic(ObnoRelFragment $this, ContainerModel container) {
        return $this.bindProfile(container);
    }

    public static final void bindMeetingsStatic(ObnoRelFragment $this, List meetingList) {
        $this.bindMeetings(meetingList);
    }

    public static final void bindUserStatic(ObnoRelFragment $this, User user) {
        $this.bindUser(user);
    }

}
