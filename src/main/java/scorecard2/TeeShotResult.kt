/*
 * Lists tee-shot outcomes; by default Gson writes each as its constant name.
 */
package scorecard2

enum class TeeShotResult {
    UNSET, SHANK, LEFT, RIGHT, HIT, OVER, SHORT
}
