package app.leaderboard.callbacks

import jp.co.valvilio.golf.playersapp.objects.rakpnp.DisplayNotice
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CombinationSetIds
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.StatsResponse
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club.ClubsResponse
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CoursesPlayedWithYearsResponse

/* Several small callbacks in one class; [type] selects which behaviour runs. */
class MultiPurposeTask(val type: Int) : io.reactivex.functions.Consumer<Any?>,
    io.reactivex.functions.Predicate<Any?>, io.reactivex.functions.BiFunction<Any?, Any?, Any?>, com.google.android.gms.tasks.OnFailureListener {

    override fun accept(value: Any?) {
        when (this.type) {
            // Results of these calls are ignored.
            0, 1, 2 -> {
            }
            // Type 3 logs the error with a fixed message. Every other type except 0 to 2 logs it
            // without one.
            3 -> timber.log.Timber.e(value as Throwable, "getScoreHandicap error")
            else -> timber.log.Timber.e(value as Throwable)
        }
    }

    override fun apply(backId: Any, setIds: Any): Any {
        // Both values are cast before comparing, so a wrong type throws instead of giving false.
        val equals = (backId as String) == (setIds as CombinationSetIds).getBackId()
        timber.log.Timber.v("BACK_MATCHED applied result:%b", equals)
        return equals
    }

    override fun onFailure(e: Exception) {
        timber.log.Timber.i("Location settings are not satisfied. Attempting to upgrade location settings ")
    }

    override fun test(listener: Any): Boolean = when(this.type) {
        13 -> listener as Boolean
        14 -> (listener as com.google.firebase.perf.util.Optional<*>).isAvailable()
        15 -> (listener as CoursesPlayedWithYearsResponse).isStatus()
        16 -> {
            val response = listener as ClubsResponse
            // Both the club and its list are checked for null, so callers can read the list after
            // this returns true.
            response.status && response.getClub() != null && response.getClub().getClubList() != null
        }
        17 -> {
            val result = listener as com.google.firebase.perf.util.Optional<*>
            // The cast of b() to StatsResponse is evaluated only when c() is true, because &&
            // stops at the first false.
            result.isAvailable() && (result.get() as StatsResponse).getStatus()
        }
        else-> {
            // A null notice is treated as not matching. Only an unexpired, unread notice passes.
            val disPlayNotice = (listener as DisplayNotice?) ?: return false
            when {
                disPlayNotice.isExpired() -> false
                disPlayNotice.isUnread() -> true
                else -> false
            }
        }
    }
}
