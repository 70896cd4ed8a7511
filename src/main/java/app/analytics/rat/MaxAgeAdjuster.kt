/*
 * Returns the seconds a cookie has left: -1 stays -1, and an expired cookie or a clock that went
 * backwards gives 0.
 */
package app.analytics.rat

internal object MaxAgeAdjuster : Function2<Long, Long, Long> {
    override fun invoke(maxAge: Long, whenCreated: Long): Long = if(maxAge == -1L){
        maxAge
    }
    else {
        val spent = (System.currentTimeMillis() - whenCreated) / 1000
        if(spent > maxAge || spent < 0){
            0L
        }
        else {
            maxAge - spent
        }
    }
}
