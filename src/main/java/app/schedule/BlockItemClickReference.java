/*
 * Wraps the fragment's block item click handler as a Kotlin Function1 bound to a fragment
 * receiver, so the feed adapter can say which item was tapped.
 */
package app.schedule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.zenredor.database.entity.userfeed.BlockItem;

// Function reference to the fragment's block item click handler
final class BlockItemClickReference extends FunctionReferenceImpl implements Function1 {
    BlockItemClickReference(Object obj) {
        super(1, obj, HomeFeedFragment.class, "onBlockItemClicked", "onBlockItemClicked(Lcom/zenredor/database/entity/userfeed/UserFeedBlockItemEntity;)V", 0);
    }

    public final void invokeBlockItemClicked(BlockItem blockItem) {
        // A null item throws here, before the fragment is reached.
        Intrinsics.checkNotNullParameter(blockItem, "p0");
        HomeFeedFragment.onBlockItemClicked((HomeFeedFragment) this.receiver, blockItem);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // An argument that is not a BlockItem fails this cast with ClassCastException.
        invokeBlockItemClicked((BlockItem) obj);
        return Unit.INSTANCE;
    }
}
