/*
 * Sends round data to the other device through WearDataRequestManager and exposes each send as a
 * Flow of Resource<RoundBundle>. Every public operation calls handleRequest with its MessageType.
 * handleRequest builds and starts a request, then either emits the sent data at once or waits for
 * a RequestCallback result. Only checkConnection supplies a reply type, so only its outcome
 * depends on the other device.
 */
package app.playdata

import app.wear.capability.MessageType
import app.wear.capability.WearDataRequestManager
import app.resource.Resource
import app.model.config.RoundConfig
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import app.model.session.RoundSession
import app.errors.ApiFailedError
import app.errors.DataNotInSyncError
import app.errors.DateError
import app.errors.OppositeDeviceAppNotFoundError
import app.errors.OppositeDeviceUnreachableError
import app.errors.TimeoutError
import app.errors.UnexpectedError
import scorecard2.RoundScores
import app.wear.callback.RequestCallback
import app.wear.model.RoundBundle
import app.wear.model.WearError
import app.wear.model.WearErrorType

/**
 * Holds no state besides the injected manager; each public method returns a fresh flow from
 * handleRequest.
 */
class WearDataRepoImpl @Inject constructor(
    private val requestManager: WearDataRequestManager
) : WearDataRepo {

    override fun requestElevation(roundSession: RoundSession): Flow<Resource<RoundBundle>> {
        return handleRequest(
            MessageType.RESULT_ELEVATION,
            roundSession = roundSession
        )
    }

    override fun requestLeaderboardRanks(
        roundSession: RoundSession?,
        roundScores: RoundScores?
    ): Flow<Resource<RoundBundle>> {
        return handleRequest(
            MessageType.RESULT_LEADERBOARD_RANKS,
            roundSession = roundSession,
            roundScores = roundScores
        )
    }

    override fun updateRound(
        roundSession: RoundSession,
        roundConfig: RoundConfig?,
        roundScores: RoundScores?
    ): Flow<Resource<RoundBundle>> {
        return handleRequest(
            MessageType.UPDATE_ROUND,
            roundSession = roundSession,
            roundConfig = roundConfig,
            roundScores = roundScores
        )
    }

    override fun updateNavigation(roundSession: RoundSession?): Flow<Resource<RoundBundle>> {
        return handleRequest(
            MessageType.UPDATE_NAVIGATION,
            roundSession = roundSession
        )
    }

    override fun sendErrorMessage(
        roundSession: RoundSession,
        error: WearError?
    ): Flow<Resource<RoundBundle>> {
        return handleRequest(
            MessageType.ERROR_MESSAGE,
            error = error,
            roundSession = roundSession
        )
    }

    override fun syncSession(roundSession: RoundSession): Flow<Resource<RoundBundle>> {
        return handleRequest(
            MessageType.SESSION_SYNC,
            roundSession = roundSession
        )
    }

    override fun updateScore(
        roundSession: RoundSession?,
        roundConfig: RoundConfig?,
        roundScores: RoundScores?
    ): Flow<Resource<RoundBundle>> {
        return handleRequest(
            MessageType.UPDATE_SCORE,
            roundSession = roundSession,
            roundConfig = roundConfig,
            roundScores = roundScores
        )
    }

    /**
     * Passes a reply type and a 1000 ms timeout instead of the 5000 ms default. This flow
     * therefore ends only through the callback, on a RESULT_CONNECTION_CHECK reply or a reported
     * error.
     */
    override fun checkConnection(roundSession: RoundSession): Flow<Resource<RoundBundle>> {
        return handleRequest(
            MessageType.REQUEST_CONNECTION_CHECK,
            MessageType.RESULT_CONNECTION_CHECK,
            timeoutMillis = 1000,
            roundSession = roundSession
        )
    }

    /**
     * The channelFlow is cold: createRequest and startRequest run only when a collector starts,
     * and each new collection sends another request. resultType is handed to createRequest;
     * requestType, when set, is the only reply type the callback accepts.
     */
    private fun handleRequest(
        resultType: MessageType,
        requestType: MessageType? = null,
        timeoutMillis: Long = 5000L,
        error: WearError? = null,
        roundSession: RoundSession? = null,
        roundConfig: RoundConfig? = null,
        roundScores: RoundScores? = null,
    ): Flow<Resource<RoundBundle>> = channelFlow {
        // Built before the request so it can be passed to createRequest; null when no reply type
        // is given.
        val callback: RequestCallback? = if (requestType != null) object : RequestCallback {
            override suspend fun onRequestResult(type: MessageType, bundle: RoundBundle): Boolean {
                // A reply of any other type returns false without closing, so the flow stays open
                // for the matching one.
                if (requestType != type) {
                    return false
                }

                // The string only marks failure: a missing session, or a session without a user,
                // gives non-null text and routes to the error branch; the text is not forwarded.
                bundle.session.let {
                    if (it == null) {
                        "Request format error: Round session should never be null"
                    } else if (it.user == null) {
                        "Request format error: User is always expected in Round session even GUEST"
                    } else null
                }?.let {
                    // Emits UnexpectedError with null detail. The return true exits
                    // onRequestResult, so run below executes only when session and user are
                    // present.
                    trySend(Resource.Error(UnexpectedError(null)))
                    close()
                    return true
                } ?: run {
                    // A valid reply is forwarded unchanged, then closing completes the collector
                    // after this one value.
                    trySend(Resource.Success(bundle))
                    close()
                    return true
                }
            }

            // Each WearErrorType maps to its matching error class, which carries the detail text.
            // Since the when is an expression over the enum, a new type needs a new branch here.
            override fun onRequestError(wearError: WearError): Boolean {
                trySend(
                    Resource.Error(
                        when (wearError.type) {
                            WearErrorType.TIMEOUT -> {
                                TimeoutError(wearError.detail)
                            }

                            WearErrorType.OPPOSITE_DEVICE_UNREACHABLE -> {
                                OppositeDeviceUnreachableError(wearError.detail)
                            }

                            WearErrorType.OPPOSITE_DEVICE_APP_NOT_FOUND -> {
                                OppositeDeviceAppNotFoundError(wearError.detail)
                            }

                            WearErrorType.DATA_NOT_IN_SYNC -> {
                                DataNotInSyncError(wearError.detail)
                            }

                            WearErrorType.API_FAILED -> {
                                ApiFailedError(wearError.detail)
                            }

                            WearErrorType.DATE_ERROR -> {
                                DateError(wearError.detail)
                            }

                            WearErrorType.UNEXPECTED -> {
                                UnexpectedError(wearError.detail)
                            }
                        }
                    )
                )
                // Closing lets awaitClose return, ending the flow after the single Error.
                close()
                return true
            }
        } else null

        // Nulls are passed as given; for example, sendErrorMessage sets only session and error.
        val request =
            requestManager.createRequest(
                resultType,
                timeoutMillis,
                roundSession,
                roundConfig,
                roundScores,
                callback,
                error
            )
        requestManager.startRequest(request)
        // No reply is awaited: emit the sent data right away
        if (requestType == null) {
            trySend(
                Resource.Success(
                    RoundBundle(
                        System.currentTimeMillis(),
                        session = roundSession,
                        config = roundConfig,
                        scores = roundScores,
                    )
                )
            )
            // For example, updateScore(s, c, k) yields one Success(RoundBundle(now, s, c, k)) and
            // completes; no callback exists, so nothing later from the request reaches this flow.
            close()
        }

        // Keeps the producer suspended until a branch calls close() or the collector cancels.
        // Without it, the block would return and the channel would close before a callback reply
        // could arrive.
        awaitClose { }
    }
}
