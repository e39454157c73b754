/*
 * Immutable data holder pairing two untyped values, n and v, with value equality.
 */
package com.zalravex.api.restapi

data class NumberActuatorWrapper(val n:Any, val v:Any)
