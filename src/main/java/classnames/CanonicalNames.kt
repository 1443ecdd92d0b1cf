/*
 * Holds the canonical Java class names of FirstType and SecondType, computed once on first use.
 */
package classnames

import types.FirstType
import types.SecondType

object CanonicalNames {
    val firstCanonicalName: String = FirstType::class.java.canonicalName as String
    val secondCanonicalName: String = SecondType::class.java.canonicalName as String
}
