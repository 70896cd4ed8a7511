package app.drasator

import app.apiflow.refreshUserInfo
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.firstOrNull
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Body of BaseActivity.refreshAvgScoreWithoutSync().
 * Fetches the user info and stores it in the shared instance when present.
 */
suspend fun refreshAvgScoreCoroutine2(activity: BaseActivity) {
    // A null result leaves the shared user info as it was.
    val userInfo: UserInfo? = channelFlow { refreshUserInfo(activity) }.firstOrNull()

    if (userInfo != null) {
        // Replaces the shared instance's user info with the fetched one.
        RakUserInfo.sharedInstance().userInfo = userInfo
    }
}

/**
 * The launch block that the Java callers build for [refreshAvgScoreCoroutine2]; launch hands it its own completion, so
 * the one given here is not used.
 */
class RefreshAvgScoreCoroutine2(private val activity: BaseActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refreshAvgScoreCoroutine2(activity)
}
