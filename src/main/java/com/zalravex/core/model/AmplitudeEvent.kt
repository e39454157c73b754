/*
 * Analytics events as a sealed hierarchy. Each event carries the fixed name it is logged under.
 */
package com.zalravex.core.model

/**
 * An event for the product analytics log.
 */
sealed class AmplitudeEvent(val name: String)

object OnboardingHelpGuideInternalClickEvent : AmplitudeEvent("onboarding_help_guide_internal_click")

object DismissOnboardingHelpGuideEvent : AmplitudeEvent("onboarding_help_guide_dismiss")

object OnboardingCompletedEvent : AmplitudeEvent("onboarding_completed")
