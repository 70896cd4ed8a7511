/*
 * A fun interface, so a lambda taking the discarded round ids can implement it.
 */
package app.watchlisteners

/** Told which rounds the watch app has discarded. */
fun interface RoundDiscardListener {
    fun onRoundsDiscarded(roundIds: List<String>)
}
