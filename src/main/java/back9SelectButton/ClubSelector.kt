/*
 * A fun interface, so a lambda taking the Boolean can implement it.
 */
package back9SelectButton

/**
 * Listener that the push manager tells when its automatic opt-in/opt-out sync has registered
 * (true) or unregistered (false) the device.
 */
fun interface ClubSelector {
    fun e(registered: Boolean)
}
