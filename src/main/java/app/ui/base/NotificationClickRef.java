/*
 * Bound function reference that lets the adapter's two-argument click callback call the fragment's
 * notification click handler.
 */
package app.ui.base;

import com.zenredor.database.entity.notification.NotificationEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class NotificationClickRef extends FunctionReferenceImpl implements Function2 {
	NotificationClickRef(Object receiver) {
		super(2, receiver, NotificationsFragment.class, "notificationClicked", "notificationClicked(Lcom/zenredor/database/entity/notification/NotificationEntity;I)V", 0);
	}

	public final void invokeClick(NotificationEntity p0, int p1) {
		// A null notification throws here, before the fragment is reached.
		Intrinsics.checkNotNullParameter(p0, "p0");
		NotificationsFragment.onNotificationClicked((NotificationsFragment) this.receiver, p0, p1);
	}

	@Override
	public Object invoke(Object notification, Object position) {
		// The position is unboxed from any Number, and Unit is returned because Function2 must
		// yield an object.
		this.invokeClick((NotificationEntity) notification, ((Number) position).intValue());
		return Unit.INSTANCE;
	}
}
