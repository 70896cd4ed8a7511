package apiflow

import android.content.Context
import app.apiflow.LastRoundIdFetch
import app.apiflow.UnfinishedRoundFetch
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/** The id of the user's last unfinished round in the local database. */
fun fetchLastRoundId(context: Context, userId: String): Flow<Long> =
    channelFlow { LastRoundIdFetch(context, userId)(this) }

/** The user's unfinished round [roundId] from the local database. */
fun fetchUnfinishedRound(context: Context, userId: String, roundId: Long): Flow<GolfRound> =
    channelFlow { UnfinishedRoundFetch(context, userId, roundId)(this) }
