package fitness.online.app.core.types

/**
 * Sort direction of a list query.
 */
enum class Sorting {
    ASCENDING,
    DESCENDING,
}
