package app.drasator

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo
import app.apiflow.refreshUserInfo
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Only the first value from the refresh flow is used.
 */
suspend fun BaseActivity.attemptRefreshAvgScore() {
    val userInfoFlow = channelFlow { refreshUserInfo(this@attemptRefreshAvgScore) }
    val info: UserInfo? = userInfoFlow.firstOrNull()
    if (info != null) {
        RakUserInfo.sharedInstance().setUserInfo(info)
        dataSyncManager.syncSessionToWatch(this)
    }
}

/**
 * The launch block that the Java callers build for [attemptRefreshAvgScore]; launch hands it its own completion, so
 * the one given here is not used.
 */
class RefreshAvgScoreCoroutine(private val activity: BaseActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.attemptRefreshAvgScore()
}
