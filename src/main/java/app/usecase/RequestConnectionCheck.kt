package app.usecase

import app.common.NetworkUtils
import app.playdata.PlayDataRepo
import app.playdata.WearDataRepo
import app.wearresult.WearResult
import app.wearstate.FullConnection
import app.wearstate.PartialConnection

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
        val session = NetworkUtils.first(flow)

        val conn = wearDataRepo.checkConnection(session)
        // Any success state other than full or partial maps to OtherState. Every failure maps to
        // ErrorState.
        return when(val v = NetworkUtils.first(conn)) {
            is WearResult.Success -> when(v.state) {
                is FullConnection -> ConnectionResult.FullState
                is PartialConnection -> ConnectionResult.PartialState
                else -> ConnectionResult.OtherState
            }
            is WearResult.Failure -> ConnectionResult.ErrorState
        }
    }

    sealed class ConnectionResult {
        object FullState : ConnectionResult()
        object PartialState : ConnectionResult()
        object OtherState : ConnectionResult()
        object ErrorState : ConnectionResult()
    }
}
