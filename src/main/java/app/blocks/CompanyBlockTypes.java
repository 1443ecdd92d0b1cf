/*
 * Tests whether a block item's type string equals one of two fixed company values.
 * CompanyBlockAdapter fills a holder only for items matching one of them, and a null type matches
 * neither.
 */
package app.blocks;

import com.zenredor.database.entity.userfeed.BlockItem;

import kotlin.jvm.internal.Intrinsics;

public abstract class CompanyBlockTypes {

    public static final boolean isImageAndDescription(BlockItem item) {
        return matchesImageAndDescription(item);
    }

    public static final boolean isImageOnly(BlockItem item) {
        return matchesImageOnly(item);
    }

    private static final boolean matchesImageAndDescription(BlockItem item) {
        return Intrinsics.areEqual(item.getType(), "company_image_and_description");
    }

    private static final boolean matchesImageOnly(BlockItem item) {
        return Intrinsics.areEqual(item.getType(), "company_image_only");
    }
}
