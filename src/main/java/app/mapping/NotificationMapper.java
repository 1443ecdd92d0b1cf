/*
 * Converts API notifications into database notification entities. toNotificationModels maps each
 * notification through toNotificationModel and keeps the input order.
 */
package app.mapping;

import at.intros.api.models.Notification;

import com.zenredor.database.entity.notification.NotificationEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Mapper for Notification entities.
 */
public abstract class NotificationMapper {
    public static final NotificationEntity toNotificationModel(Notification $this$toNotificationModel) {
        // The first argument is always 0L. Every other field is copied unchanged from the
        // notification, in the order the entity constructor takes them.
        return new NotificationEntity(0L,
                $this$toNotificationModel.getAction(),
                $this$toNotificationModel.getActionParameters(),
                $this$toNotificationModel.getActionFlag(),
                $this$toNotificationModel.getApplicationId(),
                $this$toNotificationModel.getMessage(),
                $this$toNotificationModel.getBroadcastId(),
                $this$toNotificationModel.getUrl(),
                $this$toNotificationModel.getDateCreated(),
                $this$toNotificationModel.getThingId(),
                $this$toNotificationModel.getReason(),
                $this$toNotificationModel.getContainerId(),
                $this$toNotificationModel.getReadFlag(),
                $this$toNotificationModel.getPushed(),
                $this$toNotificationModel.getUuid(),
                $this$toNotificationModel.getPictureUrl()
        );
    } // -- toNotificationModel()


    /**
     * Presizes the result to the input size. An empty input gives an empty list.
     */
    public static final List<NotificationEntity> toNotificationModels(
            final List<Notification> $this$toNotificationModels
    ) {
        final List<NotificationEntity> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault($this$toNotificationModels, 10));
        for (final Notification it : $this$toNotificationModels) {
            destination.add(toNotificationModel(it));
        }
        return destination;
    } // -- toNotificationModels().


} // abstract class NotificationMapper
