/*
 * Pairs an action with its payload; the shared T keeps them matched.
 */
package com.zalravex.login

data class LoginViewModelEvent<out T>(
    val action: LoginViewModelAction<T>,
    val variable: T,
)
