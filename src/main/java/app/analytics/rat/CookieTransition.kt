/*
 * Declares the single operation h for implementations to override.
 */
package app.analytics.rat

/**
 * Called before the tracking cookies of the web views are changed.
 */
abstract class CookieTransition {
    abstract fun h()
}
