/*
 * Gives event handlers a shared abstract base type to extend.
 */
package app.analytics.rat

internal abstract class BaseEventHandler: EventHandler
