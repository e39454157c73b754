/*
 * Logout fans out: logOutRegistered calls logOut on every LogOutable in list order, and
 * AuthService implements it by dropping its token.
 */
package com.zalravex.auth

/**
 * A service that forgets the user's data on logout.
 */
interface LogOutable {
    fun logOut()
}

/**
 * Logs the user out of every registered service.
 */
class LogOutService(private val logOutables: List<LogOutable>) {

    fun logOutRegistered() {
        logOutables.forEach { it.logOut() }
    }
}
