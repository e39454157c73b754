/*
 * Runs the login screen's work off the main thread. It asks authService whether the entered email
 * is already known and emits an OpenGigya event carrying a flag that says whether to register. It
 * can also log the user out and close the activity. Callers set email before calling
 * openGigyaWebview and subscribe to actionPublisher for results.
 */
package com.zalravex.login

import android.app.Application
import com.zalravex.auth.AuthService
import com.zalravex.auth.LogOutService
import com.zalravex.viewcore.ViewUtils
import com.zalravex.viewcore.viewmodel.BaseViewModel
import com.jacquessmuts.rxextensions.LazyPublishSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

class LoginViewModel(application: Application) : BaseViewModel(application) {

    private val logoutService: LogOutService by instance()
    internal val authService: AuthService by instance()

    val actionPublisher: PublishSubject<LoginViewModelEvent<*>> by LazyPublishSubject()
    /**
     * Read once, when the view model is built, so later logins or logouts do not change it.
     */
    val isUserAuthenticated = authService.isUserLoggedIn()

    var email = ""

    fun openGigyaWebview(isProbablyOnline: Boolean) {
        showProgress()

        launch(Dispatchers.IO) {

            if (!isProbablyOnline) {
                showMessage(R.string.generic_offline_error, ViewUtils.MessageType.WARNING)
            } else {
                // True when the lookup finds no account for email.
                val shouldRegister = authService.doGigyaDataCentersHaveEmailAddress(email).not()

                actionPublisher.onNext(
                    LoginViewModelEvent(
                        LoginViewModelAction.OpenGigya,
                        GigyaDataObject(email, shouldRegister),
                    )
                )
            }

            // Runs after both branches, so the spinner hides whether offline or not.
            launch(Dispatchers.Main) {
                hideProgress()
            }
        }
    }

    fun logoutUser() {
        showProgress()
        // Logout runs before the activity finishes.
        logoutService.logOutRegistered()
        finishActivity()
    }
}
