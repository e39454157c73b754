/*
 * Holds a user's profile fields as nullable strings, compared by value.
 */
package com.zalravex.login

internal data class Profile(
    val country: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val zip: String?,
)
