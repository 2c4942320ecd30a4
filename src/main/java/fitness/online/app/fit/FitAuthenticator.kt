/*
 * Declares how a fitness data account is connected and queried: authorizeAsync and
 * isAuthorizedAsync report through RxJava Singles, the connect screen and user data come from
 * suspend calls, sign events stream as an Observable, and signOut, disconnect, onActivityResult
 * and initFragment let an implementation tie into Android screens.
 */
package fitness.online.app.fit

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import fitness.online.app.fit.data.FitAuthResult
import fitness.online.app.fit.data.SignEvent
import fitness.online.app.fit.data.UserFitClientData
import fitness.online.app.fit.data.UserFitConnectScreen

import io.reactivex.Observable
import io.reactivex.Single

interface FitAuthenticator {
    suspend fun getConnectScreen(): UserFitConnectScreen?

    fun authorizeAsync(
        activity: Activity,
        checkDialogRationale: Boolean,
        force: Boolean
    ): Single<FitAuthResult>

    fun isAuthorizedAsync(): Single<Boolean>

    suspend fun getUserData(): UserFitClientData?

    fun subscribeOnSignEvents(): Observable<SignEvent>

    suspend fun signOut()

    fun disconnect()

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean

    fun initFragment(fragment: Fragment)
}
