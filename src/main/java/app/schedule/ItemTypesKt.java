/*
 * Predicates over BlockItem string fields that decide what an item represents. CardKind relies on
 * isThing, isSession and isCarouselBanner. Every comparison ignores case, and a null field never
 * matches.
 */
package app.schedule;

import at.intros.api.models.meeting.MeetingStatus;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.zenredor.database.entity.userfeed.BlockItem;

public abstract class ItemTypesKt {

	public static final MeetingStatus meetingStatusOf(BlockItem blockItem) {
		Intrinsics.checkNotNullParameter(blockItem, "<this>");
		// Any status other than the pending value, including a null status, maps to
		// MEETING_SCHEDULED.
		return isMeetingPending(blockItem) ? MeetingStatus.MEETING_PENDING : MeetingStatus.MEETING_SCHEDULED;
	}

	public static final boolean isCarouselBanner(BlockItem blockItem) {
		Intrinsics.checkNotNullParameter(blockItem, "<this>");
		String type = blockItem.getType();
		// The item needs both type "banner" and a group style of either "large_carousel" or
		// "small_carousel". For example, "Banner" with "LARGE_CAROUSEL" matches, but "banner" with
		// no style does not.
		if (type == null || !StringsKt.equals(type, "banner", true)) {
			return false;
		}
		String layout = blockItem.getGroupStyle();
		if (layout != null && StringsKt.equals(layout, "large_carousel", true)) {
			return true;
		}
		layout = blockItem.getGroupStyle();
		return layout != null && StringsKt.equals(layout, "small_carousel", true);
	}

	public static final boolean isMeetingPending(BlockItem blockItem) {
		Intrinsics.checkNotNullParameter(blockItem, "<this>");
		return StringsKt.equals(MeetingStatus.MEETING_PENDING.getValue(),
				blockItem.getStatus(), true);
	}

	public static final boolean isSession(BlockItem blockItem) {
		Intrinsics.checkNotNullParameter(blockItem, "<this>");
		// Either field is enough to match. For example, type "card" with content type "Session"
		// counts as a session.
		return StringsKt.equals("session", blockItem.getType(), true) || StringsKt.equals("session",
				blockItem.getContentType(), true);
	}

	public static final boolean isThing(BlockItem blockItem) {
		Intrinsics.checkNotNullParameter(blockItem, "<this>");
		String type = blockItem.getType();
		boolean z = false;
		// Matches a type starting with "thing_" (for example "THING_company") or a type equal to
		// "profile".
		if ((type != null && StringsKt.startsWith(type, "thing_",
				true)) || ((type = blockItem.getType()) != null && StringsKt.equals(type, "profile", true))) {
			z = true;
		}
		return z;
	}

}
