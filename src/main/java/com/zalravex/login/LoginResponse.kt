/*
 * Holds the fields of a login reply; all are nullable, so any one may be absent, and the type is
 * visible only inside its module.
 */
package com.zalravex.login

internal data class LoginResponse(
    val UID: String?,
    val UIDSignature: String?,
    val apiVersion: Int?,
    val callId: String?,
    val status: String?,
    val created: String?,
    val createdTimestamp: Long?,
    val errorCode: Int?,
    val isActive: Boolean?,
    val isRegistered: Boolean?,
    val isVerified: Boolean?,
    val profile: Profile?,
    val registered: String?,
    val registeredTimestamp: Long?
)
