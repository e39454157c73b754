/*
 * Pairs a login ID and a password, either of which may be null.
 */
package com.zalravex.login

data class FormModel(val loginID: String?, val password: String?)
