package com.zalravex.adddevice.dialog

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * How long each onboarding pause page stays before moving to the next.
 */
internal val PAGE_DISPLAY_DURATION = 5.toDuration(DurationUnit.SECONDS)
