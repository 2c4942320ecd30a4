/*
 * Turns raw search text into the three forms the data sources hand to the DAO: an FTS prefix
 * expression, a LIKE pattern with wildcards between words, and up to two starts-with LIKE
 * patterns. All three first go through normalizeQuery, so quotes and hyphens are treated the same
 * in each.
 */
package fitness.online.app.feature.handbook.data.local

import java.util.Locale

class HandbookDatabaseFtsQueryNormalizer {

    /**
     * Each term gets a trailing * for prefix matching. For example, "push-up (bar)" becomes "push
     * up  bar " and then "push* up* bar*". Parentheses, * and : are replaced because they are FTS
     * syntax.
     */
    fun createFtsQuery(query: String?): String? {
        if (query.isNullOrBlank()) return null

        val terms = normalizeQuery(query.trim())
            .replace("[()*:]".toRegex(), " ")
            .split("\\s+".toRegex())
            .filter { it.isNotBlank() }

        // A query made only of those symbols, such as "()", leaves no terms and gives null.
        if (terms.isEmpty()) return null

        return terms.joinToString(" ") { "$it*" }
    }

    /**
     * Создаёт паттерн для LIKE поиска с %.
     */
    fun createExactPhrasePattern(query: String?): String {
        if (query.isNullOrBlank()) return "%"

        val normalized = normalizeQuery(query.trim())
        val words = normalized.split("\\s+".toRegex()).filter { it.isNotBlank() }
        // "bench press" becomes %bench%press%, so the words must appear in that order, with
        // anything between them.
        val tokenText = words.joinToString("%")

        return tokenText.takeIf { it.isNotEmpty() }
            ?.let { "%$tokenText%" }
            ?: "%"
    }

    /**
     * Паттерны для поиска результатов, начинающихся с query.
     */
    fun createStartsWithPatterns(query: String?): List<String> {
        if (query.isNullOrBlank()) return emptyList()
        var normalizedQuery = normalizeQuery(query.trim())

        if (normalizedQuery.isBlank()) return emptyList()

        // The lowercase pattern lowers the whole query, while the capitalized one changes only the
        // first character and keeps the rest as typed: "BENCH" gives bench% and BENCH%.
        val lowercasePattern = "${normalizedQuery.lowercase()}%"

        if (normalizedQuery.isNotEmpty()) {
            normalizedQuery = normalizedQuery[0].titlecase(Locale.ROOT) + normalizedQuery.substring(1)
        }

        val capitalizedPattern = "$normalizedQuery%"

        // distinct merges the pair when both are equal, as for "123", so callers may receive a
        // single pattern.
        return listOf(
            lowercasePattern,
            capitalizedPattern
        ).distinct()
    }

    /**
     * Нормалзиует поисковый запрос "спец. символы" - \" & дефис
     */
    private fun normalizeQuery(string: String): String {
        // Hyphens become spaces so that hyphenated words split into separate terms; other
        // punctuation is left as is.
        return string
            .replace("\"", "")
            .replace("«", "")
            .replace("»", "")
            .replace("-", " ")
    }
}
