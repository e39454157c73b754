/*
 * An immutable data class holding a user's name, password and email.
 */
package com.zalravex.auth

data class User(val name: String, val password: String, val email: String)
