/*
 * Rewrites team-member mentions in a lead's text into user id tags, one member at a time.
 */
package app.leads.notes;

import at.intros.api.models.teams.TeamMember;

import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;

public final class MentionFormatter {
    public static final MentionFormatter INSTANCE = new MentionFormatter();

    private MentionFormatter() {
    }

    // Replaces each "@Name" mention of a team member with that member's user id tag
    public final String replaceMentions(String lead, List list) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            TeamMember teamMember = (TeamMember) iterator.next();
            // For example, a member named Ann with user id 7 turns "hi @Ann" into "hi
            // @[user:id:7]".
            String mention = "@" + teamMember.getName();
            // The presence check matches case exactly, but once a mention is found the replacement
            // ignores case, so every case variant of that name is replaced too.
            if (!StringsKt.contains(lead, mention, false)) continue;
            lead = StringsKt.replace(lead, mention, "@[user:id:" + teamMember.getUserID() + "]", true);
        }
        return lead;
    }
}
