package app.analytics.rat

import androidx.fragment.app.t_2

class ToggleState(val value: Int) : t_2() {

    companion object {
        val ZERO = ToggleState(0)
        val ONE= ToggleState(1)
    }

    /**
     * Returns the wrapped value unchanged, so ZERO yields 0 and ONE yields 1.
     */
    override fun e(): Int {
        return value
    }


}
