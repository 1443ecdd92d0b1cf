/*
 * Converts API container data into database container models. toContainerModels passes each
 * Container through toContainerModel. That method maps each of the container's extensions through
 * toExtensionModel, turns numeric flags into booleans and then builds the ContainerModel. Output
 * lists keep the order of their input lists.
 */
package app.mapping;

import at.intros.api.models.Container;
import at.intros.api.models.container.Extension;

import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ExtensionEntity;
import com.zenredor.database.entity.userfeed.AgendaFilterData;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mapper for Container entities.
 */
public abstract class ContainerMapper {
    /**
     * Copies the extension's fields into an ExtensionEntity, in the order its constructor takes
     * them, replacing the scan system string with a boolean. An AgendaFilterData is always built:
     * when the extension has no agenda filters, its date, track, stage and tag are all null.
     */
    public static final ExtensionEntity toExtensionModel(final Extension $this$toExtensionModel) {
        final boolean scanSystem;
        final ExtensionEntity  extensionEntity;

        // True only when the scan system is exactly "system". A null value or any other text gives
        // false.
        scanSystem = Intrinsics.areEqual((Object)$this$toExtensionModel.getScanSystem(), (Object)"system");

        extensionEntity = new ExtensionEntity(
                $this$toExtensionModel.getId(),
                $this$toExtensionModel.getCategory(),
                $this$toExtensionModel.getHash(),
                $this$toExtensionModel.getIcon(),
                $this$toExtensionModel.getIconUrl(),
                $this$toExtensionModel.isMobileEnabled(),
                $this$toExtensionModel.isPublic(),
                $this$toExtensionModel.isWebEnabled(),
                $this$toExtensionModel.getLayout(),
                $this$toExtensionModel.getName(),
                $this$toExtensionModel.getNameTranslations(),
                $this$toExtensionModel.getPermissibleTypeIds(),
                $this$toExtensionModel.getPublicUrl(),
                $this$toExtensionModel.getScanFormats(),
                scanSystem,
                $this$toExtensionModel.getSortOrder(),
                $this$toExtensionModel.getSortPriority(),
                $this$toExtensionModel.getSubcategory(),
                $this$toExtensionModel.getType(),
                $this$toExtensionModel.getUrl(),
                new AgendaFilterData(
                        $this$toExtensionModel.getAgendaFilters() != null
                                ? $this$toExtensionModel.getAgendaFilters().getDate()
                                : null,
                        $this$toExtensionModel.getAgendaFilters() != null
                                ? $this$toExtensionModel.getAgendaFilters().getTrack()
                                : null,
                        $this$toExtensionModel.getAgendaFilters() != null
                                ? $this$toExtensionModel.getAgendaFilters().getStage()
                                : null,
                        $this$toExtensionModel.getAgendaFilters() != null
                                ? $this$toExtensionModel.getAgendaFilters().getTag()
                                : null
                )
        );
        return extensionEntity;
    }

   /**
    * Builds a ContainerModel from a Container. A null extension list stays null rather than
    * becoming an empty list.
    */
   public static final ContainerModel toContainerModel(Container container) {
       ContainerModel containerModel;
       List<Extension> extensions;
       ArrayList extensionEntities;
       extensions = container.getExtensions();
       if (extensions != null) {
           // Presizes the list to the number of extensions. Each extension is then mapped in list
           // order, one entity per extension.
           extensionEntities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(extensions, 10));
           for (Extension extension : extensions) {
               extensionEntities.add(toExtensionModel(extension));
           }
       } else {
           extensionEntities = null;
       }
       // Numeric flags become booleans: allowVirtualMeetingRoom and hasSessions are true only when
       // equal to 1, so null, 0 or 2 all give false. The display name falls back to the name. The
       // last four constructor arguments are always passed as null.
       containerModel = new ContainerModel(
                container.getId(),
                Intrinsics.areEqual((Object) container.getAllowVirtualMeetingRoom(), (Object) 1),
                container.getAllowVirtualMeetingStartBefore(),
                container.getColor(),
                container.getDateEnd(),
                container.getDateFormat(),
                container.getDateStart(),
                container.getDefaultAccess(),
                extensionEntities,
                container.getExternalVenueId(),
                container.getFormat(),
                Intrinsics.areEqual((Object) container.getHasSessions(), (Object) 1),
                container.getHomeFeedBannerUrl(),
                container.getName(),
                container.getDisplayName() != null ? container.getDisplayName() : container.getName(),  // If displayName is not there, just pass back the regular `name` property.
                container.getPictureUrl(),
                container.getSponsorLogo(),
                container.getThumbnailUrl(),
                container.getTimeFormat(),
                container.getMissingAccessDialogTitle(),
                container.getMissingAccessDialogText(),
                container.getLoginButtonText(),
                container.getBuyTicketButtonText(),
                container.getBuyTicketUrl(),
                null,
                null,
                null,
                null
        );
        // The config key is copied through its setter after construction rather than through the
        // constructor.
        containerModel.setConfigKey(container.getConfigKey());
        return containerModel;
    } // -- toContainerModel()


    /**
     * Maps each container in order. An empty input list gives an empty result.
     */
    public static final List<ContainerModel> toContainerModels(final List<Container> $this$toContainerModels) {
        final List<ContainerModel> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault($this$toContainerModels, 10));
        for (final Container it : $this$toContainerModels) {
            destination.add(toContainerModel(it));
        }
        return destination;
    }  // -- toContainerModels


} // == abstract class ContainerMapper
