package fitness.online.app.core.domain.model.analytics

/**
 * Each muscle holds its child muscles, so instances form a tree.
 */
data class Muscle(
        val id: Int,
        val name: String,
        val shortName: String,
        val level: Int,
        val parentId: Int?,
        val children: List<Muscle>
) {
    companion object {
        /** The same muscle with [children] in place of its own */
        fun withChildren(muscle: Muscle, children: List<Muscle>): Muscle = muscle.copy(children = children)
    }
}
