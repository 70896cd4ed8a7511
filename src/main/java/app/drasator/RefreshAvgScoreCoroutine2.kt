package app.drasator

import app.apiflow.UserInfoRefreshFlow
import app.common.NetworkUtils
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo

/**
 * Body of BaseActivity.refreshAvgScoreWithoutSync().
 * Fetches the user info and stores it in the shared instance when present.
 */
suspend fun refreshAvgScoreCoroutine2(activity: BaseActivity) {
    // A null result leaves the shared user info as it was.
    val userInfo = NetworkUtils.collectFlow(
        NetworkUtils.createFlow(UserInfoRefreshFlow(activity))
    ) as UserInfo?

    if (userInfo != null) {
        // Replaces the shared instance's user info with the fetched one.
        RakUserInfo.sharedInstance().userInfo = userInfo
    }
}
