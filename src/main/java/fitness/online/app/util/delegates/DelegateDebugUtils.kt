/*
 * Builds a debug log entry for a failed adapter delegate call by reading a delegates manager's
 * private fields through reflection. Field names are guessed from a short list, and for the
 * delegates a scan of declared fields is the second try. Each delegate class is shown by a
 * readable name taken from its simple name or its package. Failures in these reflection lookups
 * become text in the message instead of exceptions, and the result goes to Timber.e.
 */
package fitness.online.app.util.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.util.emptyString
import java.lang.reflect.Field
import timber.log.Timber

object DelegateDebugUtils {
    /**
     * Helper method to find delegates field using reflection
     */
    private fun findDelegatesField(clazz: Class<*>): Field? {
        // Only fields declared on the given class are searched, not inherited ones, and the first
        // matching name wins.
        try {
            // Try common field names
            val commonNames = listOf("delegates", "mDelegates", "delegateList", "mDelegateList")

            for (name in commonNames) {
                try {
                    return clazz.getDeclaredField(name)
                } catch (ignored: NoSuchFieldException) {
                    // Continue to next name
                }
            }

            // Try to find any field that is a Collection, List or array
            val allFields = clazz.declaredFields
            // The scan returns the first declared field whose type could hold a Collection, List
            // or Object array, which includes fields typed as Object; reflection does not fix the
            // order of the fields.
            for (field in allFields) {
                val fieldClass = field.type
                if (fieldClass.isAssignableFrom(Collection::class.java) ||
                    fieldClass.isAssignableFrom(List::class.java) ||
                    fieldClass.isAssignableFrom(Array<Any>::class.java)
                ) return field
            }
        } catch (ignored: Exception) {
        }
        // Returns null when nothing matched or the lookup threw.
        return null
    }

    private fun Class<*>.packageNameOf(): String = try {
        // For example, com.example.ui.Row gives com.example.ui; a name whose last dot is missing
        // or at index 0 falls back to emptyString().
        val lastDotIndex = name.lastIndexOf('.')
        val packageName = if (lastDotIndex > 0) {
            name.substring(0, lastDotIndex)
        } else {
            emptyString()
        }
        packageName
    } catch (ignored: Exception) {
        emptyString()
    }

    /**
     * Debug utility to describe the registered delegates
     */
    fun getDelegatesInfo(delegatesManager: Any): String {
        return try {
            val managerClass = delegatesManager::class.java
            val delegatesField = findDelegatesField(managerClass)

            if (delegatesField != null) {
                // Private fields need this before get; if access is refused, the catch below
                // handles it.
                delegatesField.isAccessible = true
                val delegates = delegatesField.get(delegatesManager)

                // Only a Collection value is listed; an array or any other type gives the
                // unable-to-access text.
                when (delegates) {
                    is Collection<*> -> {
                        // Null entries are dropped, and class names that contain Delegate or Item
                        // are kept as they are.
                        val delegatesInfo = delegates.mapNotNull { delegate ->
                            val simpleName = delegate?.let {
                                val delegateClass = it::class.java
                                var className = delegateClass.simpleName
                                if (!className.contains("Delegate") && !className.contains("Item")) {
                                    val packageName = delegateClass.packageNameOf()
                                    val viewName =
                                        packageName.substringAfterLast('.')
                                    // Other names get a prefix: the last package segment if it
                                    // holds lowercase delegate or item, so package x.itemviews
                                    // with class Row gives itemviews_Row; otherwise the prefix is
                                    // Delegate, giving Delegate_Row.
                                    className = if (viewName.contains("delegate") || viewName.contains("item")) {
                                        "${viewName}_$className"
                                    } else {
                                        "Delegate_$className"
                                    }
                                }
                                className
                            }
                            simpleName
                        }
                        "Delegates: [${delegatesInfo.joinToString(", ")}]"
                    }
                    else -> "Delegates: Unable to access delegates collection"
                }
            } else {
                "Delegates: Unable to find delegates field"
            }
        } catch (e: Exception) {
            "Delegates: Error accessing delegates info - ${e.message}"
        }
    }

    /**
     * Debug method to log error with comprehensive delegate information
     */
    fun logDelegateError(
        error: Throwable,
        delegatesManager: Any,
        additionalInfo: String,
    ) {
        // Sections are appended in a fixed order: message, full stack trace, delegates, fallback,
        // then the extra info.
        val logMessage = buildString {
            appendLine("AdapterDelegate Error:")
            appendLine("Error: ${error.message}")
            appendLine("Stack trace: ${error.stackTraceToString()}")
            appendLine(getDelegatesInfo(delegatesManager))

            // Try to get fallback delegate info
            try {
                val managerClass = delegatesManager::class.java
                // Tries four likely names in order and takes the first field that exists on the
                // manager's own class.
                val fallbackField = managerClass.let { clazz ->
                    val commonNames = listOf(
                        "fallbackDelegate",
                        "mFallbackDelegate",
                        "fallback",
                        "mFallback"
                    )
                    try {
                        commonNames.firstNotNullOfOrNull { fieldName ->
                            try {
                                clazz.getDeclaredField(fieldName)
                            } catch (ignored: NoSuchFieldException) {
                                null
                            }
                        }
                    } catch (ignored: Exception) {
                        null
                    }
                }

                if (fallbackField != null) {
                    fallbackField.isAccessible = true
                    val fallback = fallbackField.get(delegatesManager)
                    // A null value, or one that isn't an AdapterDelegate, is reported as null.
                    if (fallback is AdapterDelegate<*>) {
                        val fallbackClass = fallback::class.java
                        val fallbackSimpleName = fallbackClass.simpleName

                        // Try to find a different name by looking at the package structure
                        val actualDelegateName = if (fallbackSimpleName.contains("Delegate") || fallbackSimpleName.contains("Item")) {
                            fallbackSimpleName
                        } else {
                            // Use the package name to infer delegate name
                            val packageName = fallbackClass.packageNameOf()
                            val relevantPackage = packageName.substringAfterLast('.')
                            if (relevantPackage.contains("delegate") || relevantPackage.contains("item")) {
                                "${relevantPackage}_$fallbackSimpleName"
                            } else {
                                "Delegate_$fallbackSimpleName"
                            }
                        }

                        appendLine("FallbackDelegate: $actualDelegateName")
                    } else {
                        appendLine("FallbackDelegate: null")
                    }
                } else {
                    appendLine("FallbackDelegate: Unable to access fallback field")
                }
            } catch (e: Exception) {
                // A field read that fails becomes a line of the message, so the original error
                // still gets logged.
                appendLine("FallbackDelegate: Error accessing fallback info - ${e.message}")
            }
            // Empty extra info adds no line.
            if (additionalInfo.isNotEmpty()) {
                appendLine("Additional info: $additionalInfo")
            }
        }

        // The throwable is passed as well, so the log entry keeps the error along with its stack
        // trace.
        Timber.e(
            error,
            logMessage
        )
    }
}
