package app.apiflow

import android.content.Context
import app.api.RetryingCallback
import app.common.ApiErrorHandler
import jp.co.valvilio.golf.playersapp.utils.RakUtils
import apiclient.ApiClientProvider
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.SaveScoresResponse
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import retrofit2.Call
import retrofit2.Response

/**
 * Wraps the saveScores call. Emits one of:
 *  - the non-empty list of score summaries on success
 *  - Integer -1 on authentication failure
 *  - Integer -2 on network failure or any other unusable reply
 */
internal suspend fun ProducerScope<Any?>.submitScores(
    context: Context,
    scores: String,
) {
    val call = ApiClientProvider.getApi(context).saveScores(scores)
    call.enqueue(object : RetryingCallback<SaveScoresResponse>(context) {
        override fun onErrorResponse(response: Response<SaveScoresResponse>) {
            if (response.isSuccessful) {
                val body = response.body()
                // The body must report status true and carry data; an empty list is then not
                // emitted.
                if (body?.isStatus == true && body.data != null) {
                    if (body.data!!.isNotEmpty()) {
                        trySend(body.data)
                    }
                }
            } else {
                // Among error responses, only those recognized as unauthorized produce a value.
                if (RakUtils.isUnauthorizedError(response)) {
                    // The -1 and -2 codes share the Any? channel with the list, so collectors must
                    // check the type.
                    trySend(-1) // authentication error
                }
            }
            // A reply that gave no list or -1 above counts as an API failure.
            trySend(-2)
        }

        override fun onFailure(call: Call<SaveScoresResponse>, t: Throwable) {
            trySend(-2) // network error
        }
    })
    awaitClose {}
}
