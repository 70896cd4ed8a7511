/*
 * Delivery strategy whose e() returns a fixed integer, with shared instances for 0 and 1.
 */
package app.analytics.rat


class ToggleState(val value: Int) : DeliveryStrategy() {

    companion object {
        val ZERO = ToggleState(0)
        val ONE= ToggleState(1)
    }

    override fun e(): Int {
        return value
    }


}
