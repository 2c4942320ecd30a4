package fitness.online.app.util.locale.model

/**
 * The world regions the subscription screen picks its background image by.
 */
enum class Continent {
    EUROPE,
    OCEANIA,
    ASIA,
    AFRICA,
    USA,
    ARABIC,
    LATIN,
}
