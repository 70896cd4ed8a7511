/*
 * Binds nine score cells of a photo frame from a GolfRound. Each row position is moved by 9 for
 * the back nine to pick an entry of the round's hole list, and the first player's score for that
 * hole is shown. The context, round, nine and frame type are fixed when the adapter is built.
 */
package app.score;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.i_2;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoFrameItem;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;

/**
 * The first player's strokes on each hole of one nine (FRONT9: holes 1 to 9, BACK9: holes 10 to
 * 18), printed on the photo frame; a hole without a score shows "-".
 */
public final class HoleScoreAdapter extends RecyclerView.Adapter<HoleScoreAdapter.HoleScoreHolder> {

    public final Context context;
    public final GolfRound golfRound;
    public final Constants.RoundType nine;
    public final PhotoFrameItem.FrameType frameType;

    public HoleScoreAdapter(Context context, GolfRound golfRound, Constants.RoundType nine, PhotoFrameItem.FrameType frameType) {
        this.context = context;
        this.golfRound = golfRound;
        this.nine = nine;
        this.frameType = frameType;
    }

    public static final class HoleScoreHolder extends RecyclerView.ViewHolder {
        public final TextView scoreText;

        public HoleScoreHolder(View view) {
            super(view);
            scoreText = view.findViewById(R.id.holeScoreText);
        }
    }

    @Override
    public HoleScoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HoleScoreHolder(LayoutInflater.from(context).inflate(R.layout.cell_photo_hole_score, parent, false));
    }

    @Override
    public void onBindViewHolder(HoleScoreHolder holder, int position) {
        // Example: BACK9 at position 3 gives hole index 12, the thirteenth hole. Any other
        // RoundType, FRONT9 included, starts at 0.
        int holeIndex = (nine == Constants.RoundType.BACK9 ? 9 : 0) + position;
        // -1 means no score, both when the lookup is skipped and when getScoreForPlayer itself
        // returns -1.
        int score = -1;
        // The lookup is skipped when there is no hole list, when the index is past its end, or
        // when there are no players. Example: a nine-hole round bound with BACK9 shows nine
        // dashes.
        if (golfRound.getHoleInfoList() != null && holeIndex < golfRound.getHoleInfoList().size()
                && !golfRound.getPlayers().isEmpty()) {
            Player player = golfRound.getPlayers().get(0);
            score = golfRound.getHoleInfoList().get(holeIndex).getScoreForPlayer(i_2.e(player));
        }
        // Any other value, 0 included, is shown as its number.
        holder.scoreText.setText(score == -1 ? "-" : String.valueOf(score));
    }

    @Override
    public int getItemCount() {
        // Always nine rows, whatever the length of the hole list; holes that are missing show "-".
        return 9;
    }
}
