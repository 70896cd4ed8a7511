package app.drasator

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo
import app.apiflow.UserInfoRefreshFlow
import app.common.NetworkUtils

/**
 * Only the first value from the refresh flow is used.
 */
suspend fun BaseActivity.attemptRefreshAvgScore() {
    val userInfoFlow = NetworkUtils.createFlow(UserInfoRefreshFlow(this, null))
    val info = NetworkUtils.collectFirst(userInfoFlow) as UserInfo?
    if (info != null) {
        RakUserInfo.sharedInstance().setUserInfo(info)
        dataSyncManager.syncSessionToWatch(this)
    }
}
