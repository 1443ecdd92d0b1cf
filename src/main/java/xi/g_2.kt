/*
 * Copies a collection's elements into an array, in the manner of a toArray implementation. The
 * array is sized from size(), but the iterator decides how many elements are actually copied. a
 * always builds a new Object array. b fills the caller's array when it is big enough, otherwise an
 * array of the same component type, and marks the end with null.
 */
package xi

internal object g_2 {

    private val EMPTY = arrayOfNulls<Any>(0)

    fun a(c: Collection<*>): Array<Any?> {
        val size = c.size
        if (size == 0) return EMPTY
        val iterator = c.iterator()
        if (!iterator.hasNext()) return EMPTY
        var result = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result
                // The collection yielded more elements than its size said: grow by about half
                var newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // If fewer elements arrive than size() reported, the array is trimmed to the count
                // actually read, for example 3 of a declared 5.
                return result.copyOf(i)
            }
        }
    }

    fun b(c: Collection<*>, a: Array<Any?>): Array<Any?> {
        var result = a
        val size = c.size
        if (size == 0) {
            // Even when there is nothing to copy, the caller's array gets a null in its first
            // slot.
            if (result.isNotEmpty()) result[0] = null
            return result
        }
        val iterator = c.iterator()
        if (!iterator.hasNext()) {
            if (result.isNotEmpty()) result[0] = null
            return result
        }
        // Reflection keeps the caller's component type, so a String array argument yields a String
        // array result.
        if (size > result.size) result = java.lang.reflect.Array.newInstance(result.javaClass.componentType, size) as Array<Any?>
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result
                // The collection yielded more elements than its size said: grow by about half
                var newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // A caller-supplied array that is larger gets a null terminator after the last element
                if (result === a) {
                    a[i] = null
                    return a
                }
                return result.copyOf(i)
            }
        }
    }
}
