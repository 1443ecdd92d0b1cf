/*
 * Classifies a block item by exact comparison of its type string with two fixed values. A null or
 * any other type matches neither, which sends BlockAdapter to its default layout.
 */
package app.blocks;

import com.zenredor.database.entity.userfeed.BlockItem;

import kotlin.jvm.internal.Intrinsics;

public abstract class BlockTypes {

    public static final boolean isIconOnly(BlockItem item) {
        return matchesIconOnly(item);
    }

    public static final boolean isImageOnly(BlockItem item) {
        return matchesImageOnly(item);
    }

    private static final boolean matchesIconOnly(BlockItem item) {
        return Intrinsics.areEqual(item.getType(), "icon_only");
    }

    private static final boolean matchesImageOnly(BlockItem item) {
        return Intrinsics.areEqual(item.getType(), "image_only");
    }
}
