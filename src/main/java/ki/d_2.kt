/*
 * Marker annotation for classes, kept at runtime so reflection can read it.
 */
package ki

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class d_2
