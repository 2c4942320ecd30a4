/*
 * Extension check for whether an ApiException carries status code 404.
 */
@file:JvmName("ApiExceptionKt")

package fitness.online.app.util.exception

fun ApiException.is404() = this.statusCode == 404
