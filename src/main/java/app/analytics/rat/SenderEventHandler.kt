/*
 * Base for handlers that receive an EventSinkFactory and keep it as their EventSink.
 */
package app.analytics.rat

internal abstract class SenderEventHandler(sender: EventSinkFactory): BaseEventHandler() {
    val sender: EventSink = sender
}
