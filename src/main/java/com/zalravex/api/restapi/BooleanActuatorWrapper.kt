/*
 * Immutable data holder pairing two untyped values, n and vb, with value equality.
 */
package com.zalravex.api.restapi

data class BooleanActuatorWrapper(val n:Any, val vb:Any)
