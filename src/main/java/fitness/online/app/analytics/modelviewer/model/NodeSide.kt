package fitness.online.app.analytics.modelviewer.model

/** The body side a muscle node is on; UNKNOWN when its name carries no side. */
enum class NodeSide {
    LEFT,
    RIGHT,
    UNKNOWN,
}
