/*
 * Captures the arguments for one session save and replays them on invoke through the DAO's
 * transactional saveMeasurementsForSession; each invoke repeats the same save.
 */
package fitness.online.app.database.data.measurement

internal class SaveMeasurementsForSessionAction(
    private val impl: MeasurementDao_Impl,
    private val measurementFullJoins: List<MeasurementFullJoin>,
    private val sessionItems: List<MeasurementListSessionItemEntity>,
    private val clearSessionFirst: Boolean
) {
    suspend operator fun invoke() {
        impl.saveMeasurementsForSession(
            measurementFullJoins,
            sessionItems,
            clearSessionFirst
        )
    }
}
