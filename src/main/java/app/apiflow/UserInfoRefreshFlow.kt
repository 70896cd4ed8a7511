/*
 * Fetches the current user through a retrying callback and sends the result on the producer
 * channel, then suspends until the consumer closes or cancels it.
 */
package app.apiflow

import android.content.Context
import app.api.RetryingCallback
import apiclient.ApiClientProvider
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.UserResponse
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import retrofit2.Call
import retrofit2.Response

/**
 * Wraps the getUser API call. Emits exactly one item:
 * the UserInfo on success, or null on any failure
 * (unsuccessful response, missing user, onFailure).
 */
internal suspend fun ProducerScope<UserInfo?>.refreshUserInfo(context: Context) {
    val call = ApiClientProvider.getApi(context).getUser()
    call.enqueue(object : RetryingCallback<UserResponse>(context) {
        override fun onErrorResponse(response: Response<UserResponse>) {
            if (response.isSuccessful) {
                val body = response.body()
                // A user is sent only for a successful response whose body and user are both
                // present. Every other reply falls through to the null below.
                if (body != null && body.user != null) {
                    trySend(body.user)
                    return
                }
            }
            trySend(null)
        }

        override fun onFailure(call: Call<UserResponse>, t: Throwable) {
            trySend(null)
        }
    })
    awaitClose {}
}
