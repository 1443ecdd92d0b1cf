package app.files

/**
 * Runs a block only when all of its arguments are non-null.
 */
object DateRangeHelper {

    /** Returns the block's result, or null when either argument is null. */
    @JvmStatic
    fun <A : Any, B : Any, R> safeLet(first: A?, second: B?, block: (A, B) -> R): R? =
            if (first != null && second != null) block(first, second) else null

    /** Returns the block's result, or null when any argument is null. */
    @JvmStatic
    fun <A : Any, B : Any, C : Any, D : Any, R> safeLet(
            first: A?,
            second: B?,
            third: C?,
            fourth: D?,
            block: (A, B, C, D) -> R
    ): R? =
            if (first != null && second != null && third != null && fourth != null)
                block(first, second, third, fourth)
            else null
}
