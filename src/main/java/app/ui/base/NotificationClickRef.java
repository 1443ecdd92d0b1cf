package app.ui.base;

import entity.NotificationEntity;

import ji.w_2;

import wi.p_2;

import xi.l_2;
import xi.n_2;

/**
 * This is a two-argument click callback bound to a NotificationsFragment. It forwards the entity
 * and its position to onNotificationClicked.
 */
final class NotificationClickRef extends l_2 implements p_2 {
	NotificationClickRef(Object receiver) {
		super(2, receiver, NotificationsFragment.class, "notificationClicked", "notificationClicked(Lcom/zenredor/database/entity/notification/NotificationEntity;I)V", 0);
	}

	public final void invokeClick(NotificationEntity p0, int p1) {
		n_2.f(p0, "p0");
		NotificationsFragment.onNotificationClicked((NotificationsFragment) this.n, p0, p1);
	}

	@Override
	public Object o(Object notification, Object position) {
		this.invokeClick((NotificationEntity) notification, ((Number) position).intValue());
		return w_2.a;
	}
}
