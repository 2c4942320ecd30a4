/*
 * Gson wrapper for the issue-creation response; issue stays null when the body lacks it.
 */
package fitness.online.app.core.network.internal.feature.issues

import com.google.gson.annotations.SerializedName

class CreateIssuesResponse (
    @SerializedName("issue")
    val issue: IssueDto? = null
)
