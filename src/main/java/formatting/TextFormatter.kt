package formatting

/**
 * Cleans up text that arrives from the translation files: HTML character references
 * ("&amp;", "&quot;", "&#39;", "&#x2019;" ...) are turned back into the characters they stand for.
 * Everything else, line breaks and "%@" tokens included, is kept as it is.
 */
object TextFormatter {

    private val namedEntities = mapOf(
        "amp" to "&",
        "lt" to "<",
        "gt" to ">",
        "quot" to "\"",
        "apos" to "'",
        "nbsp" to "\u00A0"
    )

    private val reference = Regex("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);")

    @JvmStatic
    fun format(text: String): String = reference.replace(text) { match ->
        val name = match.groupValues[1]
        when {
            name.startsWith("#x") || name.startsWith("#X") ->
                name.substring(2).toIntOrNull(16)?.let { codePointToString(it) }
            name.startsWith("#") -> name.substring(1).toIntOrNull()?.let { codePointToString(it) }
            else -> namedEntities[name]
        } ?: match.value
    }

    private fun codePointToString(codePoint: Int): String? =
        if (Character.isValidCodePoint(codePoint)) String(Character.toChars(codePoint)) else null
}
