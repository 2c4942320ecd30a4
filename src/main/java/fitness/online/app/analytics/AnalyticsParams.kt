/*
 * Gathers analytics parameters through chainable put calls that skip null values, then returns an
 * insertion-ordered copy; the companion build applies a builder lambda to a fresh instance and
 * returns that map.
 */
package fitness.online.app.analytics

class AnalyticsParams {
    /**
     * The linked map keeps first-insertion order, and putting a repeated key overwrites its value
     * in place.
     */
    private val values = linkedMapOf<String, Any>()

    fun put(key: String, value: String?): AnalyticsParams {
        if (value != null) values[key] = value
        return this
    }

    fun put(key: String, value: Int?): AnalyticsParams {
        if (value != null) values[key] = value
        return this
    }

    fun put(key: String, value: Long?): AnalyticsParams {
        if (value != null) values[key] = value
        return this
    }

    fun put(key: String, value: Double?): AnalyticsParams {
        if (value != null) values[key] = value
        return this
    }

    fun put(key: String, value: Float?): AnalyticsParams {
        if (value != null) values[key] = value
        return this
    }

    fun put(key: String, value: Boolean?): AnalyticsParams {
        if (value != null) values[key] = value
        return this
    }

    /**
     * Returns a copy, so later puts do not change maps already built.
     */
    fun build(): Map<String, Any?> = values.toMap()

    companion object {
        fun build(block: AnalyticsParams.() -> Unit): Map<String, Any?> {
            return AnalyticsParams().apply(block).build()
        }
    }
}
