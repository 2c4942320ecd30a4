/*
 * Adds a shorthand that wraps any value, null included, in UpdateParam.Set.
 */
@file:JvmName("UpdateUserParamsKt")

package fitness.online.app.data.repository.users

fun <T> T.asUpdate(): UpdateParam<T> = UpdateParam.Set(this)
