/*
 * Shows the ranked players of one leaderboard. On view creation it binds the layout's views, fills
 * the header from the shared GolfRound and requests the ranking for the round's leaderboard ID.
 * The response callback writes the server's date, tee sets and hole scores back into that shared
 * round. It then sorts the players by the net or gross comparator, following the net switch, and
 * installs a fresh LeaderboardAdapter. Flipping the switch goes through ToggleListener key 0,
 * which re-sorts the kept ranking field without a new request, so a completed load must come first
 * for a toggle to do anything.
 */
package app.leaderboard.rankings;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.RetryingCallback;
import app.fragment.BaseFragment2;
import app.common.ApiErrorHandler;
import app.common.DateFormatter;
import app.callbacks.CallbackDispatcher;
import app.callbacks.ClickDispatcher;
import app.location.AppPreferences;
import apiclient.ApiClientProvider;
import leaderboard.chat.TrackToggleConsumer;

import java.util.Collections;
import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard.LeaderboardRankPlayer;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard.LeaderboardRanking;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.LeaderboardRankingResponse;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.utils.managers.FooterLinearLayoutManager;

import retrofit2.Call;
import retrofit2.Response;

public class LeaderboardFragment extends BaseFragment2 {
	/**
	 * These flags are static, so every instance shares them and each onCreate overwrites them with
	 * its own arguments; loadLeaderboard and applyNetScoreStyle read whatever the latest onCreate
	 * stored.
	 */
	public static boolean isGallery = false;
	public static boolean showBackButton = false;
	public static boolean isPastScore = false;
	public Context context;
	public TextView noScoresLabel;
	public ProgressBar progressBar;
	public SwipeRefreshLayout swipeRefresh;
	public RecyclerView playerList;
	public TextView leaderboardDate;
	public TextView leaderboardTitle;
	public TextView facilityName;
	public View netScoreContainer;
	public TextView netRanking;
	public TextView netNote;
	public SwitchCompat netSwitch;

	/**
	 * This is the last ranking from a response with status true and non-null data, and it stays
	 * null until one arrives. ToggleListener sorts its player list in place.
	 */
	public LeaderboardRanking ranking;

	/**
	 * The flags travel as arguments instead of being written to the static fields here, and
	 * onCreate copies them back out of the arguments bundle.
	 */
	public static LeaderboardFragment newInstance(boolean isGallery, boolean showBackButton, boolean isPastScore) {
		LeaderboardFragment fragment = new LeaderboardFragment();
		Bundle args = new Bundle();
		args.putBoolean("isGallery", isGallery);
		args.putBoolean("showBackButton", showBackButton);
		args.putBoolean("isPastScore", isPastScore);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// The context is kept for color lookups and the API client; applyNetScoreStyle does
		// nothing while it is null.
		this.context = context;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments bundle the fragment counts as gallery (true) while the other two flags
		// fall back to false, so a plain new LeaderboardFragment() hides the net score UI.
		isGallery = getArguments() == null || getArguments().getBoolean("isGallery", false);
		showBackButton = getArguments() != null && getArguments().getBoolean("showBackButton", false);
		isPastScore = getArguments() != null && getArguments().getBoolean("isPastScore", false);
	}

	@Override
	public final View onCreateView(
			LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.rak_ranking_leaderboard_fragment, container, false);

		this.playerList = view.findViewById(R.id.playerListView);
		this.noScoresLabel = view.findViewById(R.id.noScoresLabel);
		this.swipeRefresh = view.findViewById(R.id.pullToRefresh);

		this.leaderboardDate = view.findViewById(R.id.leaderboardDate);
		this.leaderboardTitle = view.findViewById(R.id.leaderboardTitle);
		this.facilityName = view.findViewById(R.id.facilityName);

		this.netScoreContainer = view.findViewById(R.id.netScoreSwitchContainer);
		this.netRanking = view.findViewById(R.id.net_ranking);
		this.netNote = view.findViewById(R.id.net_note);
		this.netSwitch = view.findViewById(R.id.switchNet);
		// Key 0 makes ToggleListener cast this fragment as its owner and re-sort the loaded
		// ranking whenever the switch flips.
		this.netSwitch.setOnCheckedChangeListener(new ToggleListener(0, this));

		this.progressBar = view.findViewById(R.id.progressBar);

		// The navigation icon and its click handler are installed only when the back button was
		// requested through newInstance.
		if (showBackButton) {
			final Toolbar toolbar = view.findViewById(R.id.toolbar);
			toolbar.setNavigationIcon(R.drawable.scorecard_back_icon);
			toolbar.setNavigationOnClickListener(
					new ClickDispatcher(8, this)
			);
		}

		// The header is filled from cached leaderboard info first so the title and date appear
		// before the request returns; a successful response later overwrites the date with the
		// server's value.
		updateHeader();

		loadLeaderboard();

		swipeRefresh.setColorSchemeResources(
				R.color.rak_dark_blue,
				R.color.rak_gora_orange,
				R.color.rak_dark_blue,
				R.color.rak_gora_orange
		);
		swipeRefresh.setOnRefreshListener(new CallbackDispatcher(16, this));


		return view;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The shared GolfRound is re-read on every resume, so the header follows its current
		// leaderboard name, date and facility.
		updateHeader();
	}

	/**
	 * For past scores the container turns white, the text darker, the note is hidden and the
	 * switch is enabled. Otherwise the container is grayed and the switch disabled, so the user
	 * cannot move to the net ranking, and the note's visibility is left as it was.
	 */
	public final void applyNetScoreStyle() {
		if (context == null) {
			return;
		}
		if (isPastScore) {
			netScoreContainer.setBackgroundColor(Color.WHITE);
			netRanking.setTextColor(
					ContextCompat.getColor(context, R.color.rak_gray_level_6)
			);
			netNote.setVisibility(View.GONE);
			netSwitch.setEnabled(true);
		} else {
			netScoreContainer.setBackgroundColor(
					ContextCompat.getColor(context, R.color.rak_bg_light_gray)
			);
			netRanking.setTextColor(
					ContextCompat.getColor(context, R.color.rak_gray_level_3)
			);
			netSwitch.setEnabled(false);
		}
	}

	public final void loadLeaderboard() {
		RestFulInterface restFulInterface = ApiClientProvider
				.getRestFulInterface(this.context);
		golfRound = GolfRound.sharedInstance();
		// No request is made unless the client, the shared round, its leaderboard info and the
		// leaderboard ID all exist.
		if (restFulInterface != null && golfRound != null
				&& golfRound.getLeaderboardInfo() != null
				&& golfRound.getLeaderboardInfo().getLeaderboardID() != null) {

			// This is a first choice of net UI visibility from the local setup's Peoria flag; the
			// response handler recomputes it from the server's handicap setting. Gallery mode
			// hides it in both places.
			boolean showNetScoreUI =
					golfRound.getLeaderboardInfo().getLeaderboardSetup()
							.isPeoriaSelected() &&
							!isGallery;
			netScoreContainer.setVisibility(showNetScoreUI ? View.VISIBLE : View.GONE);
			if (showNetScoreUI) {
				applyNetScoreStyle();
			}

			progressBar.setVisibility(View.VISIBLE);

			// onErrorResponse checks isSuccessful itself: the ranking body is handled in the
			// success branch and an error alert in the other. Both it and onFailure hide the
			// progress bar and stop the refresh spinner.
			RetryingCallback<LeaderboardRankingResponse> callback = new RetryingCallback<LeaderboardRankingResponse>(
					requireActivity()
			) {
				@Override
				public final void onErrorResponse(
						@NonNull Response<LeaderboardRankingResponse> response
				) {
					progressBar.setVisibility(View.GONE);
					if (swipeRefresh != null) {
						swipeRefresh.setRefreshing(false);
					}
					if (response.isSuccessful()) {
						LeaderboardRankingResponse leaderboardRankingResponse = response.body();
						// A body with status false or with no data leaves the ranking field, the
						// list and the no-scores label as they were.
						if (leaderboardRankingResponse != null && leaderboardRankingResponse
								.getStatus() && leaderboardRankingResponse.getData() != null) {
							ranking = leaderboardRankingResponse.getData();
							if (golfRound.getLeaderboardInfo() != null) {
								// The server's date and tee sets are written into the shared
								// round, so the header and any later reads of that round use this
								// response's values.
								golfRound.getLeaderboardInfo().setLeaderboardDate(ranking
										.getLeaderboard().getDate());
								golfRound.getLeaderboardInfo().getFacilityInfo()
										.setTeeSetsList(ranking.getLeaderboard()
												.getFacilityInfo().getTeeSetsList());
							}
							if (golfRound.getRound() != null) {
								golfRound.getRound().getZenraVia()
										.setRoundDate(ranking
												.getLeaderboard().getDate());
							}

							// Per-hole scores from the ranking are copied into the shared round.
							golfRound.saveScoreFromLeaderboardData(
									ranking.getHoles()
							);

							leaderboardDate
									.setText(
											DateFormatter.format(
													ranking.getLeaderboard().getDate()
											)
									);

							RakUserInfo userInfo = RakUserInfo.sharedInstance();
							if (context != null && golfRound != null
									&& userInfo != null
									&& golfRound.getLeaderboardInfo() != null) {
								if (ranking != null) {
									// Visibility is recomputed from the server's handicap setting,
									// replacing the Peoria-based choice made before the request.
									final boolean handicapSystem = ranking
											.getLeaderboard().getHandicapSetting()
											.isHandicapSystem() && !isGallery;
									netScoreContainer.setVisibility(
											handicapSystem ?
													View.VISIBLE :
													View.GONE
									);
									if (handicapSystem) {
										applyNetScoreStyle();
									}
									List<LeaderboardRankPlayer> players = ranking
											.getPlayers();
									// This sorts the response's own list in place. ToggleListener
									// later re-sorts the same list object, so checking the switch
									// reorders by NET_COMPARATOR without refetching.
									Collections
											.sort(
													players,
													netSwitch.isChecked() ?
															LeaderboardRankPlayer.NET_COMPARATOR :
															LeaderboardRankPlayer.SCORE_COMPARATOR
											);

									// Net values are displayed only when the leaderboard uses a
									// handicap system and the switch is checked. A checked switch
									// on a non-handicap leaderboard still sorts by net but shows
									// gross.
									RecyclerView.Adapter leaderboardListAdapter = new LeaderboardAdapter(
											ranking,
											players,
											handicapSystem && netSwitch.isChecked(),
											golfRound
									);

									playerList.setHasFixedSize(true);
									// Up to 20 off-screen rows are kept cached instead of being
									// rebound when scrolled back.
									playerList.setItemViewCacheSize(20);

									RecyclerView.LayoutManager layoutManager = new FooterLinearLayoutManager();
									playerList.setLayoutManager(layoutManager);

									playerList.setAdapter(leaderboardListAdapter);
									playerList.setVisibility(View.VISIBLE);
								} else {
									playerList.setVisibility(View.GONE);
								}
							}

							// Runs only on a successful body with status true.
							noScoresLabel.setVisibility(View.GONE);
							if (swipeRefresh != null) {
								swipeRefresh.setRefreshing(false);
							}
						}

					} else {
						// Unsuccessful responses go to ApiErrorHandler with their error body. A
						// retry callback is attached only inside RakPrileNiaActivity, and only
						// under the condition below.
						ApiErrorHandler alert = new ApiErrorHandler(
								response.errorBody(),
								getActivity()
						);
						AppPreferences appPreferences = AppPreferences
								.getInstance(getContext());
						if (getActivity() instanceof RakPrileNiaActivity) {
							RakPrileNiaActivity activity = (RakPrileNiaActivity) getActivity();
							long roundID = GolfRound.sharedInstance().getRoundIdOnDB();
							RakPrileNiaActivity.PrileNiaTab tab =
									RakPrileNiaActivity.PrileNiaTab.LEADERBOARD;

							// Only offer a retry while the leaderboard tab is enabled and shown
							if (appPreferences.isSectionEnabled(roundID, tab) &&
									activity.currentTab == tab) {
								alert.setCallback(
										new TrackToggleConsumer(appPreferences, 1)
								);
							}
						} else {
							alert.setCallback(null);
						}
						alert.showMessage = true;
						alert.handleResult();
					}
				}

				@Override
				public final void onFailure(Call<LeaderboardRankingResponse> call, Throwable t) {
					// Hides the progress bar and stops the refresh spinner.
					progressBar.setVisibility(View.GONE);
					if (swipeRefresh != null) {
						swipeRefresh.setRefreshing(false);
					}
				}
			};
			// The request is enqueued asynchronously, so loadLeaderboard returns before any of the
			// callback's view updates run.
			restFulInterface.getLeaderboardRanking(
					golfRound.getLeaderboardInfo().getLeaderboardID()
			).enqueue(callback);
		}
	}

	public final void updateHeader() {

		// The title and date come from the cached leaderboard info, with the date formatted by
		// DateFormatter.
		if (golfRound.getLeaderboardInfo() != null) {
			leaderboardTitle.setText(golfRound.getLeaderboardInfo().getLeaderboardName());
			leaderboardDate.setText(
					DateFormatter.format(golfRound.getLeaderboardInfo()
							.getLeaderboardDate())
			);

		}
		if (golfRound.getRound() != null) {
			// Long facility names are cut to 20 characters followed by "..."
			String holeName = golfRound.getProperFacilityName();
			int maxChars = 20;
			// A 25-character name becomes its first 20 characters plus "..." (23 in total), while
			// a name of exactly 20 characters stays whole.
			String facilityCharsName = holeName.length() > maxChars ?
					holeName.substring(0, maxChars) + "..." : holeName;
			facilityName.setText(facilityCharsName);

		}
	}
}
