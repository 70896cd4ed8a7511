package app.telemetry

import com.valvilio.tech.mobile.analytics.rat.RatTrackerFactory
import com.google.gson.reflect.TypeToken as ObservableHolder

/**
 * Subclasses Gson's TypeToken to keep the full ArrayList of Account type at runtime.
 */
internal class RatTrackerFactoryHolder: ObservableHolder<ArrayList<RatTrackerFactory.Account>>()
