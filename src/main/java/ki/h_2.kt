/*
 * Stateless singleton whose only behavior is printing as kotlin.Unit.
 */
package ki

public object h_2 {
    override fun toString(): String = "kotlin.Unit"
}
