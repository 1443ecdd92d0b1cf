package com.zenredor.database.entity.userfeed

/**
 * A feed block with the items whose blockId is the block's id.
 */
data class BlockWithItems(
    val block: BlockData,
    val items: List<BlockItem>
)
