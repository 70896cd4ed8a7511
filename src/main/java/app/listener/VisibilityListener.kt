/*
 * Callback interface taking a single boolean visibility flag per change.
 */
package app.listener

interface VisibilityListener {
    fun onVisibilityChanged(isVisible: Boolean)
}
