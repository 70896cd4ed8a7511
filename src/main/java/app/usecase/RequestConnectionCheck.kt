package app.usecase

import app.common.NetworkUtils
import app.playdata.PlayDataRepo
import app.playdata.WearDataRepo
import app.errors.OppositeDeviceAppNotFoundError
import app.resource.Resource
import kotlinx.coroutines.flow.first

class RequestConnectionCheck(
    val playDataRepo: PlayDataRepo,
    val wearDataRepo: WearDataRepo
) {

    /**
     * Takes only the first value of the session flow and of the connection flow, then maps the
     * result to a ConnectionResult.
     */
    suspend fun invoke(): ConnectionResult {
        val flow = playDataRepo.getOrCreateRoundSession()
        val session = flow.first()

        val conn = wearDataRepo.checkConnection(session)
        // A reply from the watch app is a full connection; a watch that is reached but has no app
        // is a partial one. Every other failure maps to ErrorState.
        return when(val v = conn.first()) {
            is Resource.Success -> ConnectionResult.FullState
            is Resource.Error -> when(v.error) {
                is OppositeDeviceAppNotFoundError -> ConnectionResult.PartialState
                else -> ConnectionResult.ErrorState
            }
        }
    }

    sealed class ConnectionResult {
        object FullState : ConnectionResult()
        object PartialState : ConnectionResult()
        object OtherState : ConnectionResult()
        object ErrorState : ConnectionResult()
    }
}
