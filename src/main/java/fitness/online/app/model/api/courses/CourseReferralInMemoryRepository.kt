/*
 * Caches course referral stats by course id in memory; a put replaces earlier stats and a lookup
 * miss returns null.
 */
package fitness.online.app.model.api.courses

class CourseReferralInMemoryRepository {

    private val referralStatsCache: MutableMap<Long, CourseReferralInfo> = linkedMapOf()

    fun getCachedReferralStats(courseId: Long) = referralStatsCache[courseId]

    fun putReferralStats(courseId: Long, stats: CourseReferralInfo) {
        referralStatsCache[courseId] = stats
    }
}
