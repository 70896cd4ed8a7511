/*
 * Shows a chosen photo inside a decorative frame, with the golf round's total score, course name,
 * date and, for some frames, per-nine hole scores. newInstance packs the image path, frame item
 * and score history into the arguments; onCreate reads them back into fields; onCreateView uses
 * them together with golfRound from the base class. The frame type picks the layout and decides
 * whether the hole-score rows show. Round data comes from golfRound when there is no score
 * history, or it has round type 0, and golfRound is set; otherwise it comes from scoreHistory.
 */
package app.photoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.c_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.datastore.preferences.protobuf.i_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.fragment.BaseGolfRoundFragment;

import app.common.DateFormatter;

import java.util.Locale;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoFrameItem;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;
import app.score.HoleScoreAdapter;

/**
 * {@link BaseGolfRoundFragment} subclass.
 * Use the {@link PhotoFrameFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PhotoFrameFragment extends BaseGolfRoundFragment {

    public String imagePath;
    public PhotoFrameItem photoFrame;
    /**
     * Captured in onAttach and used in onCreateView to build the layout managers and hole-score
     * adapters.
     */
    public Context context;
    public ScoreHistory scoreHistory;
    /**
     * Both lists are looked up on each onCreateView and stay null until then or when the layout
     * lacks them.
     */
    public RecyclerView frontNineList;
    public RecyclerView backNineList;

    public static PhotoFrameFragment newInstance(String imagePath, PhotoFrameItem photoFrame, ScoreHistory scoreHistory) {
        PhotoFrameFragment fragment = new PhotoFrameFragment();
        Bundle args = new Bundle();
        // A String is Serializable, so onCreate can read it back with getString.
        args.putSerializable("imgPath", imagePath);
        args.putSerializable("photoFrame", photoFrame);
        args.putParcelable("scoreHistory", scoreHistory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are set by setArguments in newInstance; the fields stay null when no arguments were
        // set.
        if (getArguments() != null) {
            photoFrame = (PhotoFrameItem) getArguments().getSerializable("photoFrame");
            imagePath = getArguments().getString("imgPath");
            scoreHistory = getArguments().getParcelable("scoreHistory");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View result = null;
        if (photoFrame != null) {

            // Each NORMAL type shares its layout with its _TOTAL variant, as do PANDA_02 and
            // PANDA_03. OKAIMONO_PANDA_01_TOTAL has its own layout. A type matched by no branch
            // leaves result null.
            if (photoFrame.getFrameType() == PhotoFrameItem.FrameType.NORMAL_01
                    || photoFrame.getFrameType() == PhotoFrameItem.FrameType.NORMAL_01_TOTAL) {

                result = inflater.inflate(R.layout.frame_normal1_fragment, container, false);

            } else if (photoFrame.getFrameType() == PhotoFrameItem.FrameType.NORMAL_02
                    || photoFrame.getFrameType() == PhotoFrameItem.FrameType.NORMAL_02_TOTAL) {

                result = inflater.inflate(R.layout.frame_normal2_fragment, container, false);

            } else if (photoFrame.getFrameType() == PhotoFrameItem.FrameType.NORMAL_03
                    || photoFrame.getFrameType() == PhotoFrameItem.FrameType.NORMAL_03_TOTAL) {

                result = inflater.inflate(R.layout.frame_normal3_fragment, container, false);
            } else if (photoFrame.getFrameType() == PhotoFrameItem.FrameType.OKAIMONO_PANDA_01) {

                result = inflater.inflate(R.layout.frame_okaimono_panda1_fragment, container, false);
            } else if (photoFrame.getFrameType() == PhotoFrameItem.FrameType.OKAIMONO_PANDA_01_TOTAL) {

                result = inflater.inflate(R.layout.frame_okaimono_panda1_total_fragment, container, false);
            } else if (photoFrame.getFrameType() == PhotoFrameItem.FrameType.OKAIMONO_PANDA_02
                    || photoFrame.getFrameType() == PhotoFrameItem.FrameType.OKAIMONO_PANDA_02_TOTAL) {

                result = inflater.inflate(R.layout.frame_okaimono_panda2_fragment, container, false);

            } else if (photoFrame.getFrameType() == PhotoFrameItem.FrameType.OKAIMONO_PANDA_03
                    || photoFrame.getFrameType() == PhotoFrameItem.FrameType.OKAIMONO_PANDA_03_TOTAL) {

                result = inflater.inflate(R.layout.frame_okaimono_panda3_fragment, container, false);
            }

            // NO_FRAME is checked apart from the chain above, and its layout holds only the photo.
            if (photoFrame.getFrameType() == PhotoFrameItem.FrameType.NO_FRAME) {
                result = inflater.inflate(R.layout.no_frame_fragment, container, false);
            }
        }

        // With no inflated layout there is no image view to fill.
        AppCompatImageView imageView = result != null
                ? (AppCompatImageView) result.findViewById(R.id.imageSelected)
                : null;

        // decodeFile yields null when the file cannot be decoded; the image view is then left as
        // the layout defines it.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }

        // The NO_FRAME layout has no score labels, so all text and list setup is skipped for it.
        if (photoFrame.getFrameType() != PhotoFrameItem.FrameType.NO_FRAME && result != null) {
            TextView textView = result.findViewById(R.id.totalScoreLabel);
            TextView courseName = result.findViewById(R.id.courseName);
            TextView date = result.findViewById(R.id.dateRound);
            frontNineList = result.findViewById(R.id.rvFront9Result);
            backNineList = result.findViewById(R.id.rvBack9Result);
            View front9Result = result.findViewById(R.id.front9Result);
            View back9Result = result.findViewById(R.id.back9Result);
            if ((scoreHistory == null || scoreHistory.getRoundType() == 0) && golfRound != null) {

                // Each RecyclerView needs its own layout manager instance, since one manager
                // cannot be attached to two lists at once.
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setFlexWrap(FlexWrap.NOWRAP);
                // setJustifyContent requests a layout only when the value changes, so an unchanged
                // value does not trigger the extra call.
                flexboxLayoutManager.setJustifyContent(5);
                flexboxLayoutManager.setAlignItems(4);


                FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(context);
                flexboxLayoutManager1.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager1.setFlexWrap(FlexWrap.NOWRAP);
                flexboxLayoutManager1.setJustifyContent(5);
                flexboxLayoutManager1.setAlignItems(4);

                // The managers are attached only when the layout has both per-nine containers.
                if (front9Result != null && back9Result != null) {
                    frontNineList.setLayoutManager(flexboxLayoutManager);
                    backNineList.setLayoutManager(flexboxLayoutManager1);
                }

                if (golfRound != null) {

                    if (golfRound.getPlayers() != null && golfRound.getPlayers().size() > 0
                            && golfRound.getRound().getZenraVia() != null) {
                        // The total shown is the first player's, for the round type held by
                        // getZenraVia.
                        Player player = golfRound.getPlayers().get(0);
                        textView.setText(String.valueOf(golfRound.getTotalScoreForPlayer(i_2.e(player), golfRound.getRound().getZenraVia().getRoundType())));
                    }

                    String facilityName = golfRound.getProperFacilityName();
                    // An empty facility name leaves the label's layout text in place.
                    if (!TextUtils.isEmpty(facilityName)) {
                        courseName.setText(facilityName);
                    }

                    if (golfRound.getRound().getZenraVia() != null) {
                        date.setText(DateFormatter.format(golfRound.getRound().getZenraVia().getRoundDate()));
                    }

                    // The _TOTAL variants show only the total score, so both per-nine rows are
                    // removed with GONE and take no space.
                    if (photoFrame.getFrameType() == PhotoFrameItem.FrameType.NORMAL_01_TOTAL
                            || photoFrame.getFrameType() == PhotoFrameItem.FrameType.NORMAL_02_TOTAL
                            || photoFrame.getFrameType() == PhotoFrameItem.FrameType.NORMAL_03_TOTAL
                            || photoFrame.getFrameType() == PhotoFrameItem.FrameType.OKAIMONO_PANDA_01_TOTAL
                            || photoFrame.getFrameType() == PhotoFrameItem.FrameType.OKAIMONO_PANDA_02_TOTAL
                            || photoFrame.getFrameType() == PhotoFrameItem.FrameType.OKAIMONO_PANDA_03_TOTAL) {
                        if (front9Result != null && back9Result != null) {
                            front9Result.setVisibility(View.GONE);
                            back9Result.setVisibility(View.GONE);
                        }

                        if (photoFrame.getFrameType() == PhotoFrameItem.FrameType.NORMAL_01_TOTAL) {

                            // Only NORMAL_01_TOTAL swaps the bottom panel background; the other
                            // totals keep their layout background.
                            result.findViewById(R.id.bottomDetailContainer).setBackgroundResource(R.drawable.ic_bg_normal_01_total);
                        }
                    } else {
                        // One adapter per nine, each given the frame type so it can style its
                        // cells for that frame.
                        HoleScoreAdapter numbersAdapter = new HoleScoreAdapter(context, golfRound, Constants.RoundType.FRONT9, photoFrame.getFrameType());
                        frontNineList.setAdapter(numbersAdapter);

                        HoleScoreAdapter numbersAdapter1 = new HoleScoreAdapter(context, golfRound, Constants.RoundType.BACK9, photoFrame.getFrameType());
                        backNineList.setAdapter(numbersAdapter1);

                        // INVISIBLE keeps the row's space, so the layout does not shift. When
                        // c_2.e returns FRONT9 the back row is hidden, when it returns BACK9 the
                        // front row is hidden, and for any other value both rows stay visible.
                        if (c_2.e(golfRound) == Constants.RoundType.FRONT9 && back9Result != null) {
                            back9Result.setVisibility(View.INVISIBLE);
                        } else if (c_2.e(golfRound) == Constants.RoundType.BACK9 && front9Result != null) {
                            front9Result.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else {
                String formattedDate = DateFormatter.format(scoreHistory.getDate());
                courseName.setText(scoreHistory.getCourse().getFacilityName());
                date.setText(formattedDate);
                // The score is rounded to a whole number in the device locale, so 87.6 shows as
                // "88".
                textView.setText(String.format(Locale.getDefault(), "%.0f", scoreHistory.getStats().score));
                if (front9Result != null && back9Result != null) {
                    // Frames built from score history never show per-nine rows, whatever their
                    // type.
                    front9Result.setVisibility(View.GONE);
                    back9Result.setVisibility(View.GONE);
                }
                if (photoFrame.getFrameType() == PhotoFrameItem.FrameType.NORMAL_01_TOTAL) {
                    result.findViewById(R.id.bottomDetailContainer).setBackgroundResource(R.drawable.ic_bg_normal_01_total);
                }
            }
        }
        // Null when the frame item was absent or its type matched no layout.
        return result;
    }

}
