/*
 * Actions the login view model emits, each typed by its payload.
 */
package com.zalravex.login

sealed class LoginViewModelAction<out T> {
    object OpenGigya: LoginViewModelAction<GigyaDataObject>()
}
