/*
 * Adapts the fragment's eight-argument block click handler to a Kotlin Function8, so the feed
 * adapter can report a block tap without knowing the fragment. The reference is bound to the
 * receiver given to the constructor. Each call casts the arguments in order and forwards them to
 * HomeFeedFragment.onBlockClicked.
 */
package app.schedule;

import kotlin.Unit;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.zenredor.database.entity.userfeed.AgendaFilterData;

// Function reference to the fragment's block click handler
final class BlockClickReference extends FunctionReferenceImpl implements Function8 {
    /**
     * The receiver must be a HomeFeedFragment. invokeBlockClicked casts it, so any other object
     * fails with ClassCastException on the first call.
     */
    BlockClickReference(Object obj) {
        super(8, obj, HomeFeedFragment.class, "onBlockClicked", "onBlockClicked(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/zenredor/database/entity/userfeed/AgendaFilterEntity;Ljava/lang/Long;)V", 0);
    }

    public final void invokeBlockClicked(String actionType, String targetId, String status, String url, String scanId, String listType, AgendaFilterData agendaFilter, Long blockId) {
        HomeFeedFragment.onBlockClicked((HomeFeedFragment) this.receiver, actionType, targetId, status, url, scanId, listType, agendaFilter, blockId);
    }

    @Override // kotlin.jvm.functions.Function8
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8) {
        invokeBlockClicked((String) obj, (String) obj2, (String) obj3, (String) obj4, (String) obj5, (String) obj6, (AgendaFilterData) obj7, (Long) obj8);
        return Unit.INSTANCE;
    }
}
