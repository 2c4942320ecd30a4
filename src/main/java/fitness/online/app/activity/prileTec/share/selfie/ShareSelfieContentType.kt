package fitness.online.app.activity.prileTec.share.selfie

/**
 * The selfie card layouts, one preview page each: TYPE_1 is ShareContentSelfieType1View, TYPE_2
 * ShareContentSelfieType2View (or its short form on 3:4).
 */
enum class ShareSelfieContentType {
    TYPE_1,
    TYPE_2
}
