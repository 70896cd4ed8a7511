/*
 * Implemented by GlobalLayoutRemover, which detaches its listener when release is called.
 */
package app.listener

interface Releasable {
    fun release()
}
