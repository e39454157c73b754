/*
 * Carries an email and a flag saying whether to register.
 */
package com.zalravex.login

data class GigyaDataObject(
    val email: String,
    val register: Boolean
)
