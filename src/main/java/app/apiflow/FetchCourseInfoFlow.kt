/*
 * Requests GPS data for the round's course and sends the raw Retrofit response on the producer
 * channel, or null when the call fails. The course ID comes from the round's course info. The
 * reverse-holes flag comes from the facility info that k derives from the round.
 */
package app.apiflow

import android.content.Context
import app.api.RetryingCallback
import apiclient.ApiClientProvider
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CourseInfoResponse
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import retrofit2.Call
import retrofit2.Response

/**
 * Wraps the getCourseGPS call. Emits the Response handed to the
 * callback, or null on network failure.
 */
internal suspend fun ProducerScope<Response<CourseInfoResponse>?>.fetchCourseInfo(
    context: Context,
    round: GolfRound,
) {
    val coursesData = round.round.courseInfo
    val facilityInfo: FacilityInfo? = android.support.v4.media.a_2.k(round)
    val courseID = coursesData.courseID
    // A null facility info gives false, so is9Start is true only when facility info exists and
    // isReverseHoles is set.
    val is9Start = facilityInfo?.isReverseHoles == true

    val call = ApiClientProvider.getApi(context)
        .getCourseGPS(courseID, is9Start, "")

    call.enqueue(object : RetryingCallback<CourseInfoResponse>(context) {
        // The response is sent unchanged whatever its HTTP status, so the consumer must check
        // isSuccessful and the body itself.
        override fun onErrorResponse(response: Response<CourseInfoResponse>) {
            trySend(response)
        }

        override fun onFailure(call: Call<CourseInfoResponse>, t: Throwable) {
            trySend(null)
        }
    })
    awaitClose {}
}
