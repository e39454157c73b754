/*
 * Closed set of three back-press outcomes: go back, finish the activity, or do nothing.
 */
package com.zalravex.adddevice.viewmodel

sealed class BackButtonBehaviour {
    object GoBack : BackButtonBehaviour()
    object FinishActivity : BackButtonBehaviour()
    object DoNothing : BackButtonBehaviour()
}
