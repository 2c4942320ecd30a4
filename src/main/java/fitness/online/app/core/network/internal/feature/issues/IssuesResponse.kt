package fitness.online.app.core.network.internal.feature.issues

import com.google.gson.annotations.SerializedName

/**
 * Обёртка ответа списка категорий обращений.
 */
class IssuesResponse(
    @SerializedName("categories") val categories: List<IssueCategoryDto>,
)
