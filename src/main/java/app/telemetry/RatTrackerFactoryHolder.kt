package app.telemetry

import com.valvilio.tech.mobile.analytics.rat.RatTrackerFactory
import observable.ObservableHolder

/**
 * Holds the observable factory value for subscribers.
 */
class RatTrackerFactoryHolder: ObservableHolder<RatTrackerFactory.c_2>()
