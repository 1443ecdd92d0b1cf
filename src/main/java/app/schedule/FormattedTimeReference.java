/*
 * Exposes the fragment's time formatting as a Kotlin Function1 bound to a fragment receiver, so
 * the feed adapter can ask for a styled time text for each item. The fragment in turn leaves the
 * formatting to its view model's formatItem.
 */
package app.schedule;

import android.text.Spannable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.zenredor.database.entity.userfeed.BlockItem;

// Function reference to the fragment's time formatter
final class FormattedTimeReference extends FunctionReferenceImpl implements Function1 {
    FormattedTimeReference(Object obj) {
        super(1, obj, HomeFeedFragment.class, "formattedTime", "formattedTime(Lcom/zenredor/database/entity/userfeed/UserFeedBlockItemEntity;)Landroid/text/Spannable;", 0);
    }

    public final Spannable invokeFormattedTime(BlockItem blockItem) {
        // A null item throws here.
        Intrinsics.checkNotNullParameter(blockItem, "p0");
        return HomeFeedFragment.formatBlockTime((HomeFeedFragment) this.receiver, blockItem);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return invokeFormattedTime((BlockItem) obj);
    }
}
