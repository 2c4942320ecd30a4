/*
 * Renames a course on the remote source first, and on the local source only if the remote call
 * returns without throwing.
 */
package fitness.online.app.model.api.courses

internal suspend fun TrainingCoursesRepository.changeCourseNameWork(
    id: Long,
    newName: String
) {
    // Whitespace-only input such as "  " trims to blank and throws before either source is called.
    val trimmed = newName.trim().ifBlank {
        throw IllegalArgumentException(
            "Course name must not be blank for id=$id"
        )
    }

    remoteDataSource.changeCourseName(
        id = id,
        newName = trimmed
    )

    localDataSource.changeCourseName(
        id = id,
        newName = trimmed
    )
}
