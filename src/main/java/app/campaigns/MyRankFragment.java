/*
 * Shows the user's point-card rank and balances on a card whose body swaps between three panels:
 * usable balances, a limited-time points list, and an error message. refreshPoints and
 * refreshPointsWithProgress queue a points request. Its callbacks store the rank, repaint the
 * medallion through showRankMedallion and hand the result to updatePointsDisplay. In the progress
 * variant, a successful result also queues a limited-points request whose outcome goes to
 * onLimitedPointsResult, which picks the panel. Formatted strings, the term list and panel
 * visibilities survive recreation through the saved state. onPause unregisters the connectivity
 * monitor, drops the handler and cancels every request tagged "o".
 */
package app.campaigns;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.NetworkUtils;
import connectivity.ConnectivityListener;
import connectivity.NetworkMonitor;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetLimitedTimePointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetPointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.TermPointInfo;
import analytics.AnalyticsEventLogger;
import app.analytics2.AnalyticsTracker;

/**
 * Implements ConnectivityListener so the monitor registered in onResume can trigger refreshes when
 * the network state changes.
 */
public class MyRankFragment extends Fragment implements ConnectivityListener {

  public TextView rakutenCashText;
  public TextView normalPointsText;
  public TextView totalPointsText;
  public TextView limitedPointsText;
  public TextView errorMessage;
  public View usablePointContainer;
  public View limitedPointContainer;
  public View errorContainer;
  public Group medallionGroup;
  public AppCompatImageView medallionImage;
  public ViewGroup rankBackground;
  public TextView limitedPointsMoreInfo;
  public RecyclerView limitedPointsList;
  public TermPointAdapter limitedPointsAdapter;
  public ProgressBar limitedPointsLoading;

  /**
   * Read from the "isLinkageError" argument; when true, onResume shows the linkage error text and
   * hides the medallion instead of loading points.
   */
  public boolean linkageError = false;

  // Rank | Points API
  public Request<?> pointsRequest;

  // Limited Points API
  public Request<?> limitedPointsRequest;
  /**
   * Formatted strings last received for each balance; they start as the error placeholder, are
   * replaced by updatePointsDisplay, and are kept so unmasking can redraw them without a request.
   */
  public String totalPointsValue;
  public String normalPointsValue;
  public String rakutenCashValue;
  public String limitedPointsValue;

  // Card handler
  public Handler refreshHandler = new Handler();

  // Term Limit Points response pool
  public List<TermPointInfo> termPointInfos;

  // Points hidden flag
  public boolean pointsHidden = false;

  // Connectivity monitor
  public NetworkMonitor rankSubscription;

  /**
   * One listener shared by the card views and the term adapter; it branches on the clicked view's
   * id, and any other id, such as the limited container's, falls to the final branch.
   */
  public final View.OnClickListener cardClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Opening the limited detail needs points shown and a real limited value; equality with the
      // error placeholder string marks a failed or not yet loaded fetch, and the card then plays
      // the restricted animation instead.
      if (v.getId() == R.id.my_rank_usable_point_container) {
        final AnalyticsEventLogger eventLogger = PointCardManager.instance.createSession(getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("pgn", "rpc_card");
        params.put("target", "limited_point_detail");
        ((AnalyticsTracker) eventLogger.tracker).sendExternalEvent("_rpc_click", params);
        if (!pointsHidden
            && limitedPointsValue != null
            && !limitedPointsValue.equals(getString(R.string.rpcsdk_error_points))) {
          // Queues the points request with showLimited set, so a success chains the limited-points
          // request that later swaps the panel.
          refreshPointsWithProgress();
        } else {
          playAnimation(usablePointContainer, R.anim.rpcsdk_restricted_anim);
        }
      } else if (v.getId() == R.id.total_points_container) {
        // Toggles masking of all four balances; the new state is logged, then
        // applyPointsVisibility repaints, and unmasking also starts a silent refresh.
        pointsHidden = !pointsHidden;
        final AnalyticsEventLogger eventLogger = PointCardManager.instance.createSession(getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("pgn", "rpc_card");
        params.put("target", pointsHidden ? "point_hide" : "point_unhide");
        ((AnalyticsTracker) eventLogger.tracker).sendExternalEvent("_rpc_click", params);
        applyPointsVisibility(pointsHidden);
      } else if (v.getId() == R.id.my_rank_error_container) {
        // Tapping the error panel, like the limited panel in the else branch, shrinks it and
        // returns to the usable panel.
        playAnimation(errorContainer, R.anim.rpcsdk_scale_down_anim);
        showUsablePointsState(MyRankFragment.this);
      } else if (v.getId() == R.id.my_rank_total_points_header) {
        final AnalyticsEventLogger eventLogger = PointCardManager.instance.createSession(getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("pgn", "rpc_card");
        params.put("target", "point_hint");
        ((AnalyticsTracker) eventLogger.tracker).sendExternalEvent("_rpc_click", params);
        // Logs the hint tap and opens the total-points help page through the manager's link
        // intent.
        startActivity(PointCardManager.instance.createLinkIntent(Uri.parse("https://pointcard.example/link/help/total_points/?scid=wi_rpc_app_help_point_b"), getActivity()));
      } else {
        playAnimation(limitedPointContainer, R.anim.rpcsdk_scale_down_anim);
        showUsablePointsState(MyRankFragment.this);
      }
    }
  };

  /**
   * Restores the default panel: starts a silent refresh so balances are current, hides the error
   * and limited panels, then animates the usable panel in.
   */
  public static void showUsablePointsState(MyRankFragment fragment) {
    fragment.refreshPoints();
    fragment.errorContainer.setVisibility(View.GONE);
    fragment.limitedPointContainer.setVisibility(View.GONE);
    fragment.playAnimation(fragment.usablePointContainer, R.anim.rpcsdk_scale_up_anim);
    fragment.usablePointContainer.setVisibility(View.VISIBLE);
  }

  public MyRankFragment() {
    // Required empty public constructor
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.rpcsdk_fragment_my_rank_no_theme, container, false);

    // Arguments are optional; without them linkageError stays false.
    Bundle args = getArguments();
    if (args != null) {
      linkageError = args.getBoolean("isLinkageError");
    }

    // Every balance starts as the error placeholder, which the click handler also treats as "not
    // loaded".
    totalPointsValue = getString(R.string.rpcsdk_error_points);
    normalPointsValue = getString(R.string.rpcsdk_error_points);
    rakutenCashValue = getString(R.string.rpcsdk_error_points);
    limitedPointsValue = getString(R.string.rpcsdk_error_points);

    usablePointContainer = view.findViewById(R.id.my_rank_usable_point_container);
    usablePointContainer.setOnClickListener(cardClickListener);
    final ConstraintLayout totalPointContainer = view.findViewById(R.id.total_points_container);
    totalPointContainer.setOnClickListener(cardClickListener);

    rankBackground = view.findViewById(R.id.my_rank_background);
    medallionGroup = view.findViewById(R.id.group_medallion);
    medallionImage = view.findViewById(R.id.medallion_imageview);

    // The header has its own click branch that opens the total-points help page.
    TextView uSabLE_pOiNtS = view.findViewById(R.id.my_rank_total_points_header);
    uSabLE_pOiNtS.setOnClickListener(cardClickListener);

    totalPointsText = view.findViewById(R.id.my_rank_total_points_value);
    limitedPointsText = view.findViewById(R.id.my_rank_limited_points_value);
    limitedPointsLoading = view.findViewById(R.id.my_rank_limited_points_loading);
    // Tints the spinner's indeterminate drawable; SRC_IN keeps the drawable's shape and replaces
    // its colour with the progress bar colour.
    Drawable d = limitedPointsLoading.getIndeterminateDrawable();
    d.setColorFilter(ContextCompat.getColor(getActivity(), R.color.rpcsdk_horizontal_progress_bar_color), PorterDuff.Mode.SRC_IN);
    normalPointsText = view.findViewById(R.id.my_rank_normal_points_value);
    rakutenCashText = view.findViewById(R.id.my_rank_rakuten_cash_point_value);

    limitedPointsValue = getString(R.string.rpcsdk_error_points);

    limitedPointContainer = view.findViewById(R.id.my_rank_limited_points_container);
    limitedPointContainer.setOnClickListener(cardClickListener);

    limitedPointsMoreInfo = view.findViewById(R.id.my_rank_limited_points_value_more_info);
    limitedPointsList = view.findViewById(R.id.my_rank_limited_points_list_more_info);
    // Tells RecyclerView that its own size doesn't depend on the adapter's contents, so data
    // changes need not trigger a relayout of the list's bounds.
    limitedPointsList.setHasFixedSize(true);
    // The adapter gets the shared listener, so its clicks are handled by cardClickListener's id
    // branches.
    limitedPointsAdapter = new TermPointAdapter(cardClickListener);
    limitedPointsList.setAdapter(limitedPointsAdapter);

    errorContainer = view.findViewById(R.id.my_rank_error_container);
    errorContainer.setOnClickListener(cardClickListener);
    errorMessage = view.findViewById(R.id.my_rank_error_message);

    // On recreation, restores the term list, formatted strings and which panel was showing, so the
    // card reappears without a new request; totalPointsText is not set here and is painted by
    // onResume.
    if (savedInstanceState != null) {
      // Null when no limited list had loaded before the save, which leaves the adapter's list null
      // as well.
      termPointInfos = savedInstanceState.getParcelableArrayList("limited_term_points_info_list");
      limitedPointsAdapter.termPoints = termPointInfos;
      limitedPointsAdapter.notifyDataSetChanged();
      totalPointsValue = savedInstanceState.getString("total_points_value", getString(R.string.rpcsdk_error_points));
      limitedPointsValue = savedInstanceState.getString("limited_points_value", getString(R.string.rpcsdk_error_points));
      normalPointsValue = savedInstanceState.getString("normal_points_value", getString(R.string.rpcsdk_error_points));
      rakutenCashValue = savedInstanceState.getString("rakuten_cash_value", getString(R.string.rpcsdk_error_points));

      limitedPointsText.setText(limitedPointsValue);
      limitedPointsMoreInfo.setText(limitedPointsValue);
      normalPointsText.setText(normalPointsValue);
      rakutenCashText.setText(rakutenCashValue);
      usablePointContainer.setVisibility(savedInstanceState.getInt("usable_container_visible", View.VISIBLE));
      limitedPointContainer.setVisibility(savedInstanceState.getInt("limited_container_visible", View.GONE));
      errorContainer.setVisibility(savedInstanceState.getInt("error_container_visible", View.GONE));
    }

    return view;
  }

  /**
   * Saves the strings, the term list and each panel's visibility constant under the keys
   * onCreateView reads back.
   */
  @Override
  public final void onSaveInstanceState(@NonNull Bundle outState) {
    outState.putParcelableArrayList("limited_term_points_info_list", (ArrayList<TermPointInfo>) termPointInfos);
    outState.putString("total_points_value", totalPointsValue);
    outState.putString("limited_points_value", limitedPointsValue);
    outState.putString("normal_points_value", normalPointsValue);
    outState.putString("rakuten_cash_value", rakutenCashValue);
    outState.putInt("usable_container_visible", usablePointContainer.getVisibility());
    outState.putInt("limited_container_visible", limitedPointContainer.getVisibility());
    outState.putInt("error_container_visible", errorContainer.getVisibility());
    super.onSaveInstanceState(outState);
  }

  @Override
  public final void onResume() {
    super.onResume();

    // onPause nulls the handler, so each resume creates a fresh one on the main thread;
    // onConnectivityChanged ignores callbacks while it is null.
    if (refreshHandler == null) {
      refreshHandler = new Handler();
    }

    if (linkageError) {
      totalPointsText.setText(getString(R.string.rpcsdk_linkage_error_points));
      medallionGroup.setVisibility(View.GONE);
    } else {
      // Paints the cached rank at once, before any request returns; with points shown,
      // applyPointsVisibility also starts a silent refresh.
      showRankMedallion(PointCardPrefs.getRank(getContext()));
      applyPointsVisibility(pointsHidden);

      // onPause unregisters and nulls the monitor, so this registers one monitor per resumed
      // period.
      if (rankSubscription == null) {
        rankSubscription = new NetworkMonitor();
        rankSubscription.register(getContext(), this);
      }
    }
  }

  @Override
  public final void onPause() {
    super.onPause();

    // Nulling after unregistering lets the next onResume register a new monitor.
    if (rankSubscription != null) {
      rankSubscription.unregister(getContext());
      rankSubscription = null;
    }

    if (refreshHandler != null) {
      // Drops pending connectivity runnables; the null field then makes onConnectivityChanged
      // return early until the next resume.
      refreshHandler.removeCallbacksAndMessages(null);
      refreshHandler = null;
    }

    // Cancels both the points and limited-points requests, which carry the tag "o". A cancelled
    // request is never marked delivered, so nulling the fields is what lets the next refresh pass
    // its guard and create new requests.
    PointCardManager.instance.cancelRequests("o");
    pointsRequest = null;
    limitedPointsRequest = null;
  }

  @Override
  public final void onConnectivityChanged(final boolean connected) {
    // Null between onPause and onResume, when connectivity changes are ignored.
    if (refreshHandler == null) {
      return;
    }

    // Posted to the handler so the view work runs on the thread the handler was created on, the
    // main thread in onResume.
    refreshHandler.post(new Runnable() {
      @Override
      public void run() {
        // Offline: shows placeholders; if the limited or error panel is up, showLimited is true
        // and the error panel shows the limited-points error.
        if (!connected) {
          updatePointsDisplay(null, usablePointContainer.getVisibility()
              != View.VISIBLE);
        } else {
          // Online: a silent refresh while the usable panel is up, otherwise a refresh that also
          // reloads the limited list for the panel already showing.
          if (usablePointContainer.getVisibility() == View.VISIBLE) {
            refreshPoints();
          } else {
            refreshPointsWithProgress();
          }
        }
      }
    });
  }

  /**
   * Does nothing when the fragment has no context or the view is null, since loadAnimation needs a
   * context.
   */
  public final void playAnimation(View view, int animationId) {
    Context context = getContext();

    if (context != null && view != null) {
      view.startAnimation(AnimationUtils.loadAnimation(context, animationId));
    }
  }

  /**
   * Masking writes fixed strings and leaves the cached values untouched, so unmasking redraws them
   * unchanged.
   */
  public final void applyPointsVisibility(boolean points_hidden) {
    if (points_hidden) {
      totalPointsText.setText(R.string.rpcsdk_my_rank_usable_points_hidden);
      limitedPointsText.setText(R.string.rpcsdk_my_rank_limited_points_hidden);
      normalPointsText.setText(R.string.rpcsdk_my_rank_limited_points_hidden);
      rakutenCashText.setText(R.string.rpcsdk_my_rank_limited_points_hidden);
    } else {
      // Use current values
      totalPointsText.setText(totalPointsValue);
      limitedPointsText.setText(limitedPointsValue);
      normalPointsText.setText(normalPointsValue);
      rakutenCashText.setText(rakutenCashValue);
      // Silently update cached values
      refreshPoints();
    }
  }

  /**
   * Starts a request only when none is pending, that is, the field is null or already delivered. A
   * response stores its rank in prefs, and a null body falls back to the stored rank. Errors use
   * the stored rank and show placeholders. showLimited is false, so panels don't change.
   */
  public final void refreshPoints() {
    if (pointsRequest == null || pointsRequest.hasHadResponseDelivered()) {
      pointsRequest = PointCardManager.instance.createGetPointRequest(
          new Response.Listener<GetPointResult>() {
            @Override
            public void onResponse(GetPointResult response) {
              // Marking delivered reopens the guard above for the next refresh.
              if (pointsRequest != null) {
                pointsRequest.markDelivered();
              }
              int rank;
              // Example: a response with rank 3 stores 3, and showRankMedallion paints the gold
              // gradient and emblem.
              if (response != null) {
                rank = response.getRank();
                PointCardPrefs.setRank(getContext(), rank);
              } else {
                rank = PointCardPrefs.getRank(getContext());
              }

              showRankMedallion(rank);
              updatePointsDisplay(response, false);
            }
          },
          new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
              if (pointsRequest != null) {
                pointsRequest.markDelivered();
              }

              showRankMedallion(PointCardPrefs.getRank(getContext()));
              updatePointsDisplay(null, false);
            }
          }
      );
      pointsRequest.setTag("o");
      PointCardManager.instance.addToRequestQueue(pointsRequest);
    }
  }

  /**
   * Same request and callbacks as refreshPoints, but both pass showLimited as true. A success then
   * chains the limited-points request, and a failure shows the limited error panel.
   */
  public final void refreshPointsWithProgress() {
    if (pointsRequest == null || pointsRequest.hasHadResponseDelivered()) {
      pointsRequest = PointCardManager.instance.createGetPointRequest(
          new Response.Listener<GetPointResult>() {
            @Override
            public void onResponse(GetPointResult response) {
              if (pointsRequest != null) {
                pointsRequest.markDelivered();
              }
              int rank;
              if (response != null) {
                rank = response.getRank();
                PointCardPrefs.setRank(getContext(), rank);
              } else {
                rank = PointCardPrefs.getRank(getContext());
              }

              showRankMedallion(rank);
              updatePointsDisplay(response, true);
            }
          },
          new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
              if (pointsRequest != null) {
                pointsRequest.markDelivered();
              }

              showRankMedallion(PointCardPrefs.getRank(getContext()));
              updatePointsDisplay(null, true);
            }
          }
      );
      pointsRequest.setTag("o");
      PointCardManager.instance.addToRequestQueue(pointsRequest);

      // The spinner shows only while the usable panel is up; onLimitedPointsResult,
      // showLimitedError and the null-response path hide it again.
      if (usablePointContainer.getVisibility() == View.VISIBLE) {
        limitedPointsLoading.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Skips painting when the fragment has no view, since the medallion and background fields belong
   * to it.
   */
  public final void showRankMedallion(int rank) {
    if (getView() == null) {
      return;
    }

    // Visibility changes are posted to the medallion view's queue and run in order; for ranks 0
    // and 1, the second post runs after this one and hides the group again.
    medallionGroup.post(new Runnable() {
      @Override
      public void run() {
        medallionGroup.setVisibility(View.VISIBLE);
      }
    });
    // Ranks 2 to 5 pick a gradient and emblem, and 0 and 1 get the regular gradient with no
    // medallion. Any other value leaves the background and emblem unchanged and the group visible.
    switch (rank) {
      case 5:
        rankBackground.setBackgroundResource(R.drawable.rpcsdk_gradient_diamond);
        medallionImage.setImageResource(R.drawable.rpcsdk_ic_emblem_diamond);
        break;
      case 4:
        rankBackground.setBackgroundResource(R.drawable.rpcsdk_gradient_platinum);
        medallionImage.setImageResource(R.drawable.rpcsdk_ic_emblem_platium);
        break;
      case 3:
        rankBackground.setBackgroundResource(R.drawable.rpcsdk_gradient_gold);
        medallionImage.setImageResource(R.drawable.rpcsdk_ic_emblem_gold);
        break;
      case 2:
        rankBackground.setBackgroundResource(R.drawable.rpcsdk_gradient_silver);
        medallionImage.setImageResource(R.drawable.rpcsdk_ic_emblem_silver);
        break;
      case 0:
      case 1:
        medallionGroup.post(new Runnable() {
          @Override
          public void run() {
            rankBackground.setBackgroundResource(R.drawable.rpcsdk_gradient_regular);
            medallionGroup.setVisibility(View.GONE);
          }
        });
        break;
      default:
        break;
    }
  }

  /**
   * The spinner reset and scale-up animation run only when leaving the usable panel; if the
   * limited or error panel was already up, the swap is instant.
   */
  public final void showLimitedError(String message) {
    if (usablePointContainer.getVisibility() == View.VISIBLE) {
      limitedPointsLoading.setVisibility(View.INVISIBLE);
      playAnimation(errorContainer, R.anim.rpcsdk_scale_up_anim);
    }
    errorContainer.setVisibility(View.VISIBLE);
    errorMessage.setText(message);
    limitedPointContainer.setVisibility(View.GONE);
    usablePointContainer.setVisibility(View.GONE);
  }

  /**
   * A response formats the four balances and, when showLimited is set, queues the limited request
   * unless one is pending. A null response resets every balance to the placeholder, hides the
   * spinner, and shows the limited error when showLimited is set. The labels are then repainted,
   * masked if pointsHidden is set.
   */
  public final void updatePointsDisplay(GetPointResult response, boolean showLimited) {
    if (response != null) {
      totalPointsValue = NetworkUtils.formatPoints(response.getTotalPoints());
      limitedPointsValue = NetworkUtils.formatPoints(response.getLimitedTimePoints());
      normalPointsValue = NetworkUtils.formatPoints(response.getFixedPoints());
      rakutenCashValue = NetworkUtils.formatPoints(response.getRakutenCash());

      if (showLimited) {
        // Same pending-request guard as the points request; onLimitedPointsResult marks this
        // request delivered.
        if (limitedPointsRequest == null || limitedPointsRequest.hasHadResponseDelivered()) {
          limitedPointsRequest = PointCardManager.instance.createRequest(
              new Response.Listener<GetLimitedTimePointResult>() {
                @Override
                public void onResponse(GetLimitedTimePointResult response) {
                  onLimitedPointsResult(MyRankFragment.this, response);
                }
              },
              new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                  onLimitedPointsResult(MyRankFragment.this, null);
                }
              }
          );
          limitedPointsRequest.setTag("o");
          PointCardManager.instance.addToRequestQueue(limitedPointsRequest);
        }
      }
    } else {
      totalPointsValue = getString(R.string.rpcsdk_error_points);
      normalPointsValue = getString(R.string.rpcsdk_error_points);
      rakutenCashValue = getString(R.string.rpcsdk_error_points);
      limitedPointsValue = getString(R.string.rpcsdk_error_points);

      // No limited request follows a failed points result, so the spinner started by
      // refreshPointsWithProgress is cleared here.
      limitedPointsLoading.setVisibility(View.INVISIBLE);

      if (showLimited) {
        showLimitedError(getString(R.string.rpcsdk_my_rank_error_limited_points));
      }
    }

    if (pointsHidden) {
      totalPointsText.setText(R.string.rpcsdk_my_rank_usable_points_hidden);
      limitedPointsText.setText(R.string.rpcsdk_my_rank_limited_points_hidden);
      normalPointsText.setText(R.string.rpcsdk_my_rank_limited_points_hidden);
      rakutenCashText.setText(R.string.rpcsdk_my_rank_limited_points_hidden);
    } else {
      totalPointsText.setText(totalPointsValue);
      limitedPointsText.setText(limitedPointsValue);
      normalPointsText.setText(normalPointsValue);
      rakutenCashText.setText(rakutenCashValue);
    }

    // The detail label always gets the unmasked limited value, even when pointsHidden is true.
    limitedPointsMoreInfo.setText(limitedPointsValue);
  }

  /**
   * Handles both callbacks of the limited request, with null for an error. A non-empty term list
   * goes to the adapter, and the limited panel replaces the others. An empty or null list shows
   * the "no limited points" message, and a failed request shows the generic error. The entry
   * animation plays only when leaving the usable panel.
   */
  public static void onLimitedPointsResult(MyRankFragment fragment, GetLimitedTimePointResult response) {
    if (fragment.limitedPointsRequest != null) {
      fragment.limitedPointsRequest.markDelivered();
    }

    if (response != null) {
      // Stored even when empty, so onSaveInstanceState keeps the latest result.
      fragment.termPointInfos = response.getTermPointInfo();

      if (fragment.termPointInfos != null && !fragment.termPointInfos.isEmpty()) {
        fragment.limitedPointsAdapter.termPoints = fragment.termPointInfos;
        fragment.limitedPointsAdapter.notifyDataSetChanged();

        boolean usablePointVisible = (fragment.usablePointContainer.getVisibility() == View.VISIBLE);
        if (usablePointVisible) {
          fragment.limitedPointsLoading.setVisibility(View.INVISIBLE);
          fragment.playAnimation(fragment.limitedPointContainer, R.anim.rpcsdk_scale_up_anim);
        }
        fragment.limitedPointContainer.setVisibility(View.VISIBLE);
        fragment.errorContainer.setVisibility(View.GONE);
        fragment.usablePointContainer.setVisibility(View.GONE);
      } else {
        fragment.showLimitedError(fragment.getString(R.string.rpcsdk_my_rank_no_limited_points));
      }
    } else {
      fragment.showLimitedError(fragment.getString(R.string.rpcsdk_my_rank_error_limited_points));
    }
  }
}
