/*
 * Builds the POST that registers the device, choosing the path by environment. It adds the user
 * id, options and previous device id to the form only when each one is non-null.
 */
package pnp.client

import app.push2.RegisterDeviceParam

internal class RegisterDeviceRequest(pnpClient: PnpClient, registerDeviceParam: RegisterDeviceParam) :
    PnpBaseRequest("POST", pnpClient) {

    init {
        if (pnpClient.environment == "rae") {
            addPath("engine/api/PNPAndroid/RegisterDevice/20160301")
        } else {
            addPath("pnp/" + pnpClient.memberType.type + "/register-android/api/register/android")
        }
        pnpClient.userId?.let { addFormParam("userid", it) }
        registerDeviceParam.options?.let { addFormParam("opts", it) }
        registerDeviceParam.previousDeviceId?.let { addFormParam("previousDeviceId", it) }
    }

}
