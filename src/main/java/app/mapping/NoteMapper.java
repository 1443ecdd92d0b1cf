/*
 * Turns API note data into Lead records whose content carries styled mentions. buildNoteModel
 * builds a team member list from the note's tagged users, fills in defaults for missing fields,
 * formats the creation time and passes the content to formatMentions. splitMentions cuts the text
 * at each "@[...]" mention into plain segments and user ids. buildMentionText then rebuilds the
 * text, putting a bold, colored "@name" of the matching member in place of each id.
 */
package app.mapping;

import android.graphics.Typeface;
import android.icu.text.SimpleDateFormat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import at.intros.api.models.teams.NoteData;
import at.intros.api.models.teams.NoteTagged;
import at.intros.api.models.teams.NoteUser;
import at.intros.api.models.teams.TeamMember;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import com.zenredor.database.entity.lead.Lead;
import com.zenredor.database.entity.lead.NoteSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Functions for mapping notes.
 */
public abstract class NoteMapper {

    // Matches the text between "@[" and "]" of a mention
    private static final Regex MENTION_REGEX;

    /**
     * Public entry point. It delegates unchanged to buildNoteModel.
     */
    public static final Lead toNoteModel(NoteData $this$toNoteModel, int primaryColor, long myId, String leadThreadId, SimpleDateFormat dateFormat) {

        return NoteMapper.buildNoteModel($this$toNoteModel, primaryColor, myId, leadThreadId, dateFormat);
    }

    /**
     * Walks the parts from splitMentions. Strings are appended as they are. Each Integer is
     * replaced by "@" plus the name of the first team member with that user id. When no member
     * matches, the mention is dropped entirely, and neither its id nor any text appears.
     */
    private static final Spannable buildMentionText(List $this$buildMentionText, List teamMembers, int primaryColor) {
        String memberName;
        SpannableStringBuilder mentionBuilder = new SpannableStringBuilder();

        for (Object it : $this$buildMentionText) {
            if (it instanceof String) {
                mentionBuilder.append((CharSequence) ((String) it));
            } else if (it instanceof Integer) {

                // Try to find the username for the mention
                TeamMember member = null;
                Iterator memberIterator = ((Iterable) teamMembers).iterator();

                Object candidate;
                // Advances until a member's user id equals the mention id. If the iterator runs
                // out first, candidate is left null.
                do {
                    if (!memberIterator.hasNext()) {
                        candidate = null;
                        break;
                    }

                    candidate = memberIterator.next();
                } while (!(((TeamMember) candidate).getUserID() == ((Number) it).intValue()));

                member = (TeamMember) candidate;

                if (member == null) {
                    memberName = null;
                } else
                    memberName =  member.getName();

                // Add the styled user info
                if (memberName != null) {
                    StyleSpan bold = new StyleSpan(Typeface.BOLD);
                    int start = mentionBuilder.length();
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(primaryColor);

                    // Both spans cover exactly the "@name" text just appended, so the segments
                    // before and after stay unstyled.
                    int start2 = mentionBuilder.length();
                    mentionBuilder.append("@" + memberName);

                    mentionBuilder.setSpan(foregroundColorSpan, start2, mentionBuilder.length(), 17);
                    mentionBuilder.setSpan(bold, start, mentionBuilder.length(), 17);
                }

            }
        }

            return (Spannable) mentionBuilder;
    }


    /**
     * Splits the text into segments and ids, then styles it. The member list must hold TeamMember
     * objects, because buildMentionText casts each element to TeamMember.
     */
    public static final Spannable formatMentions(String $this$formatMentions, List teamMembers, int primaryColor) {
        return NoteMapper.buildMentionText(NoteMapper.splitMentions($this$formatMentions), teamMembers, primaryColor);
    }

    // Splits the text into plain segments (String) and mentioned user ids (Integer)
    private static final List splitMentions(String text) {
        String segment;
        List parts = (List) (new ArrayList());
        Regex mentionRegex = NoteMapper.MENTION_REGEX;
        int cursor = 0;
        Iterator matches = mentionRegex.findAll((CharSequence) text, 0).iterator();

        while (matches.hasNext()) {
            MatchResult it = (MatchResult) matches.next();
            // Include the surrounding "@[" and "]"
            int mentionStart = it.getRange().getFirst() - 2;
            int nextCursor = it.getRange().getLast() + 2;
            // The user id is the third ':'-separated part of the mention
            int id = Integer.parseInt((String) StringsKt.split((CharSequence) it.getValue(), new String[]{":"}, false, 0).get(2));
            // Example: for "Hi @[a:b:42] there" the match is "a:b:42" at indices 5 to 10.
            // mentionStart is therefore 3, the "@", and nextCursor is 12, just past "]". The parts
            // become "Hi ", 42 and " there". A mention at the very start adds an empty leading
            // segment.
            segment = text.substring(cursor, mentionStart);
            parts.add(segment);
            parts.add(id);
            cursor = nextCursor;
        }

        // Trailing text is added only when some remains, so text ending in a mention gives no
        // empty final segment.
        if (cursor < text.length()) {
            segment = text.substring(cursor, text.length());
            parts.add(segment);
        }

        return parts;
    }

/**
 * Tagged users become TeamMembers with their id and name. A missing name becomes "", so such a
 * mention renders as a bare "@". A note without tagged users gets an empty member list, and then
 * every mention is dropped.
 */
private static final Lead buildNoteModel(NoteData $this$toNote, int primaryColor, long myId, String leadThreadId, SimpleDateFormat dateFormat) {
    List teamMembers;
    NoteTagged it;
    Iterable users = (it = $this$toNote.getTagged()) != null ? (Iterable) it.getUser() : null;
    if (users != null) {
        List destination = (List) (new ArrayList(CollectionsKt.collectionSizeOrDefault(users, 10)));
        Iterator userIterator = users.iterator();

        while (userIterator.hasNext()) {
            NoteUser user = (NoteUser) userIterator.next();
            String userName;
            TeamMember teamMember = new TeamMember(
                    user.getId(),
                    (userName = user.getName()) != null ? userName : "",
                    null
            );
            destination.add(teamMember);
        }

        teamMembers = destination;
    } else {
        teamMembers = (List) CollectionsKt.emptyList();
    }

    long id = $this$toNote.getId();
    Long nullableLong = $this$toNote.getCreatedByEventThingId();
    // Missing creator id and creation date become 0, and a missing creator name becomes "".
    long createdByEventThingId = nullableLong != null ? nullableLong : 0L;
    String nullableString = $this$toNote.getCreatedByUserName();
    String createdByUserName = nullableString != null ? nullableString : "";
    String createdByUserPictureUrl = $this$toNote.getCreatedByUserPictureUrl();
    nullableLong = $this$toNote.getDateCreated();
    long dateCreatedUnix = nullableLong != null ? nullableLong : 0L;
    Number dateCreated = (Number) $this$toNote.getDateCreated();
    String formattedDate;
    if (dateCreated != null) {
        // The creation date is taken as seconds and multiplied by 1000 for Date's milliseconds.
        // Without a date, the formatted text is "".
        formattedDate = dateFormat.format(new Date(dateCreated.longValue() * 1000L));
    } else {
        formattedDate = null;
    }

    String dateCreatedFormattedUnix = formattedDate != null ? formattedDate : "";
    nullableString = $this$toNote.getContent();
    String content = nullableString != null ? nullableString : "";
    nullableString = $this$toNote.getContent();
    if (nullableString == null) {
        nullableString = "";
    }

    Spannable spannableContent = formatMentions(nullableString, (List) teamMembers, primaryColor);
    nullableLong = $this$toNote.getCreatedByEventThingId();
    // True only when the note has a creator id and that id equals myId.
    boolean createdByCurrentUser = nullableLong != null && nullableLong == myId;
    NoteSource noteSource = NoteSource.REMOTE;
    return new Lead(id, leadThreadId, createdByEventThingId, createdByUserName, createdByUserPictureUrl, dateCreatedUnix, dateCreatedFormattedUnix, content, spannableContent, createdByCurrentUser, noteSource);
    } // -- buildNoteModel()

static {
    // The lookbehind and lookahead keep "@[" and "]" out of the match. The lazy ".*?" ends each
    // mention at its first "]", so two mentions on one line stay separate.
    MENTION_REGEX = new Regex("(?<=@\\[).*?(?=])");
}
} // == class
