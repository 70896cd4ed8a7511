/*
 * Shows one leaderboard's chat in a list and requests it in pages of 20. newInstance and
 * newBlockedInstance store name, id and flags in the arguments, onCreate reads them and picks the
 * current player, and onCreateView builds the list and starts loadMessages(0). loadMessages has
 * three modes chosen by its offset: 0 starts the list over, a positive page from the scroll
 * listener inserts a further batch at the front, and -1 fetches messages after the stored
 * lastDate. RefreshTask runs that -1 mode every 30 seconds once startRefresh is called. Each
 * response updates the fragment's own messages list and hands it to the adapter, which keeps a
 * copy; the timer is cancelled in onPause and onStop.
 */
package leaderboard.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apiclient.ApiClientProvider;

import app.api.RetryingCallback;
import app.callbacks.ClickDispatcher;
import app.common.ApiErrorHandler;
import app.common.EndlessScrollListener;
import app.location.AppPreferences;

import selection.ClubSelector;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import app.fragment.BaseFragment2;

import java.util.ArrayList;
import java.util.Timer;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.chat.LeaderboardChat;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.chat.LeaderboardChatResponse;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Response;

public class LeaderboardChatFragment extends BaseFragment2 {

    public static final int INITIAL_POSITION = 0;
    public RestFulInterface api;
    public String leaderboardId;
    /**
     * Sent with every request: any call other than a refresh resets it to "0", every successful
     * response replaces it with the server's value, and a refresh (offset -1) sends the value
     * stored by the last response.
     */
    public String lastDate = "0000-00-00 00:00:00";
    public String leaderboardName;
    public String playerId;
    public boolean blockComments;
    public boolean showBackButton;
    public RecyclerView recyclerView;
    public LeaderboardChatAdapter adapter;
    /**
     * The fragment's own list, replaced by a new one on each full load; the adapter copies it in
     * setMessages, so changing this list alone does not change the rows.
     */
    public ArrayList<LeaderboardChat> messages;
    public EditText commentEditText;
    public ImageView sendButton;
    public boolean pendingLoad;
    /**
     * Non-null only while refreshing; startRefresh creates at most one timer and stopRefreshTimer
     * clears it.
     */
    public Timer refreshTimer = null;
    public EndlessScrollListener scrollListener;
    public ProgressBar progressBar;
    public View writeCommentContainer;
    public Activity activity;
    public Context context;
    public boolean showTime = true;

    /**
     * Creates a new instance of LeaderboardChatFragment.
     *
     * @param round the golf round
     * @return a new instance of LeaderboardChatFragment
     */
    public static LeaderboardChatFragment newInstance(GolfRound round) {
        // A round without leaderboard info stores an empty id, and loadMessages then sends no
        // request at all.
        LeaderboardChatFragment fragment = new LeaderboardChatFragment();
        Bundle args = new Bundle();
        args.putString("leaderboardName",
                round.getLeaderboardInfo() != null ? round.getLeaderboardInfo()
                        .getLeaderboardName() : "");
        args.putString("leaderboardId",
                round.getLeaderboardInfo() != null ? round.getLeaderboardInfo()
                        .getLeaderboardID() : "");
        args.putBoolean("blockComments", false);
        args.putBoolean("showBackButton", false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a new instance of LeaderboardChatFragment which allows the
     * players to view comments but not write.
     *
     * @param round the golf round
     * @return a new instance of LeaderboardChatFragment
     */
    public static LeaderboardChatFragment newBlockedInstance(GolfRound round) {
        LeaderboardChatFragment fragment = new LeaderboardChatFragment();
        Bundle args = new Bundle();
        args.putString("leaderboardName",
                round.getLeaderboardInfo() != null ? round.getLeaderboardInfo()
                        .getLeaderboardName() : "");
        args.putString("leaderboardId",
                round.getLeaderboardInfo() != null ? round.getLeaderboardInfo()
                        .getLeaderboardID() : "");
        args.putBoolean("blockComments", true);
        args.putBoolean("showBackButton", true);
        args.putBoolean("showTime", false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            leaderboardId = getArguments().getString("leaderboardId");
            leaderboardName = getArguments().getString("leaderboardName");
            blockComments = getArguments().getBoolean("blockComments");
            // showTime falls back to true when the key is missing, as it is for newInstance, so
            // only newBlockedInstance turns message times off.
            showTime = getArguments().getBoolean("showTime", true);
            showBackButton = getArguments().getBoolean("showBackButton");
        }
        api = ApiClientProvider.getRestInterface(context);
        playerId = null;
        // With no players playerId stays null, which hides the write area and shows every message
        // as incoming.
        if (!golfRound.getPlayers().isEmpty()) {
            playerId = ((Player) golfRound.getPlayers().get(0)).getParticipantID();
        }
        // A failure here is only printed, so the fragment is still created.
        try {
            KeyboardVisibilityEvent.setEventListener((Activity) context, new ClubSelector(13, this));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rak_leaderboard_chat,
                container, false);
        recyclerView = (RecyclerView) view
                .findViewById(R.id.leaderboardChatRecyclerView);
        commentEditText = (EditText) view
                .findViewById(R.id.commentEditText);
        sendButton = (ImageView) view
                .findViewById(R.id.sendMessageButton);
        progressBar = (ProgressBar) view
                .findViewById(R.id.progressBar);
        writeCommentContainer = view
                .findViewById(R.id.writeCommentContainer);
        TextView titleLabel = (TextView) view
                .findViewById(R.id.titleChatLabel);
        titleLabel.setText(leaderboardName);
        if (showBackButton) {
            Toolbar toolbar = view.findViewById(R.id.toolbar);
            toolbar.setNavigationIcon(R.drawable.scorecard_back_icon);
            toolbar.setNavigationOnClickListener(view1 -> {
                if (activity != null) {
                    activity.onBackPressed();
                }
            });
        }
        commentEditText.setOnClickListener(new ClickDispatcher(6, this));
        adapter = new LeaderboardChatAdapter();
        adapter.currentPlayerId = playerId;
        // On a first creation messages is still null, so the adapter starts with an empty list.
        adapter.setMessages(messages);
        adapter.showTimestamps = showTime;
        recyclerView.setHasFixedSize(true);
        // LeaderboardLayoutManager is a LinearLayoutManager, which the cast for the scroll
        // listener below needs.
        recyclerView.setLayoutManager(new LeaderboardLayoutManager());
        recyclerView.setAdapter(adapter);
        sendButton.setOnClickListener(new com.google.android.material.textfield.c_2(11, this));
        // Scrolling near the end calls onLoadMore with the next page, passed straight to
        // loadMessages as its offset.
        scrollListener = new EndlessScrollListener((LinearLayoutManager)
                recyclerView.getLayoutManager(),
                0) {
            @Override
            public final void onLoadMore(int page) {
                // load next page
                loadMessages(page);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // Writing needs a known player: the area is hidden for a blocked instance or when no
        // player was found.
        if (blockComments || TextUtils.isEmpty(playerId)) {
            writeCommentContainer.setVisibility(View.GONE);
        }
        loadMessages(0);
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Refreshing stops whenever the fragment leaves the foreground and starts again only
        // through another startRefresh call.
        stopRefreshTimer();
    }

    @Override
    public final void onStop() {
        super.onStop();
        stopRefreshTimer();
    }

    public final void stopRefreshTimer() {
        // A second call does nothing, because the first sets refreshTimer to null.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            // purge drops the cancelled tasks from the timer's queue; clearing the field lets
            // startRefresh create a new timer.
            refreshTimer.purge();
            refreshTimer = null;
        }
    }

    /**
     * Update the view to reflect the loading state.
     *
     * @param loading true if the view is loading data
     */
    public final void setLoading(final boolean loading) {
        if (progressBar != null) {
            // Posting runs the change on the view's thread, since loads are also started from the
            // refresh timer's thread.
            progressBar.post(() -> {
                // Show the progress bar while loading the data
                progressBar.setVisibility(loading ? View.VISIBLE :
                        View.GONE);
            });
        }
    }

    /**
     * Load messages from the API.
     *
     * @param offset the offset to load from.
     */
    public final void loadMessages(int offset) {
        // Without an API client or a leaderboard id the call returns before showing progress or
        // sending a request.
        if (api == null || leaderboardId == null || leaderboardId.isEmpty()) {
            return;
        }

        // The listener keeps page state for mode 1 and an offset for mode 0; both are reset so
        // paging starts from the beginning again.
        if (offset == 0) {
            // first load: reset the scroll listener state and the message list
            EndlessScrollListener listener = scrollListener;
            int mode = listener.mode;
            if (mode == 1) {
                listener.currentPage = 0;
                listener.previousTotalItemCount = 0;
                listener.loading = true;
            } else if (mode == 0) {
                listener.offset = 0;
            }
            // The adapter keeps its own copy, so its rows change only when the response reaches
            // setMessages.
            messages = new ArrayList<>();
            adapter.notifyDataSetChanged();
        }
        // Every call but a refresh asks from the start of the history; a refresh keeps the
        // lastDate of the previous response.
        if (offset != -1) {
            lastDate = "0";
        }

        setLoading(true);

        // The id must be numeric or Integer.valueOf throws NumberFormatException; offset -1 is
        // sent as 0 through Math.max, and 20 is the page size.
        api.getLeaderboardChat(Integer.valueOf(leaderboardId),
                lastDate,
                20,
                Math.max(offset, 0))
                .enqueue(new RetryingCallback<LeaderboardChatResponse>(requireContext()) {

                    @Override
                    public final void onErrorResponse(
                            Response<LeaderboardChatResponse> response) {
                        // Both successful and failed HTTP responses are handled here; only a body
                        // with a true status and non-null data changes the list.
                        if (response.isSuccessful()) {
                            if (response.body() != null &&
                                    response.body().isStatus() &&
                                    response.body().getData() != null) {

                                final int oldMessagesSize =
                                        (messages != null) ? messages.size() : 0;
                                // Stored even when the batch is empty, so the next refresh asks
                                // from the server's latest date.
                                lastDate = response.body().getData()
                                        .getLastDate();
                                ArrayList<LeaderboardChat> newMessages =
                                        response.body()
                                                .getData().getMessages();
                                // A full load starts the list again when its answer arrives:
                                // the refresh timer's first run may have been answered first.
                                if (messages == null || offset == 0) {
                                    messages = new ArrayList<>();
                                }
                                // A refresh appends only messages whose date string sorts after
                                // the last shown one, compared case-insensitively, so a repeated
                                // message is not added twice; the batch is walked from its end, so
                                // a batch of x, y, z that is all newer is appended as z, y, x.
                                if (offset < 0 && messages.size() > 0) {
                                    String currentLastDate =
                                            messages.get(messages.size() - 1).getDate();
                                    for (int i = newMessages.size() - 1;
                                         i >= 0;
                                         i--) {
                                        LeaderboardChat chat = newMessages.get(i);
                                        if (chat.getDate()
                                                .compareToIgnoreCase(currentLastDate) > 0) {
                                            messages.add(chat);
                                        }
                                    }
                                } else {
                                    // A non-refresh batch, or a refresh onto an empty list, is
                                    // inserted at index 0 one item at a time, so a, b, c ends up
                                    // as c, b, a ahead of the older messages.
                                    for (int i = 0; i < newMessages.size(); i++) {
                                        messages.add(0, newMessages.get(i));
                                    }
                                }
                                // The adapter copies the list and, once it already holds rows,
                                // works out the changes with DiffUtil.
                                adapter.setMessages(messages);
                                setLoading(false);
                                if (messages.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    if (recyclerView != null) {
                                        recyclerView.setVisibility(View.INVISIBLE);
                                    }
                                }

                                // Scrolls only when the count changed; a refresh goes to the last
                                // item, otherwise the index is the size of the batch, for example
                                // 20 new items give position 20.
                                if (oldMessagesSize != messages.size()) {
                                    scrollToPosition(offset < 0 ? messages.size() - 1
                                            : response.body().getData().getMessages().size());
                                }
                            }
                        } else {
                            // A failed response is shown through ApiErrorHandler. A callback is
                            // attached only inside RakPrileNiaActivity, when the chat section is
                            // enabled for the current round and the chat tab is showing; it then
                            // switches the CHAT section through TrackToggleConsumer index 0.
                            ApiErrorHandler app = new ApiErrorHandler(response.errorBody(),
                                    getActivity());
                            AppPreferences prefsManager = AppPreferences.getInstance(getContext());
                            if (getActivity() instanceof RakPrileNiaActivity) {
                                RakPrileNiaActivity activity =
                                        (RakPrileNiaActivity) getActivity();

                                long roundIdOnDB =
                                        GolfRound.sharedInstance().
                                                getRoundIdOnDB();
                                if (prefsManager.isSectionEnabled(roundIdOnDB,
                                        RakPrileNiaActivity.PrileNiaTab.CHAT)) {
                                    if (activity.currentTab ==
                                            RakPrileNiaActivity.PrileNiaTab.CHAT) {
                                        app.setCallback(new TrackToggleConsumer(prefsManager, 0));
                                    }
                                }
                            } else {
                                app.setCallback(null);
                            }
                            app.showMessage = true;
                            app.handleResult();
                        }
                        // Runs for every response, including failed ones and bodies that were
                        // skipped.
                        setLoading(false);
                    }

                    @Override
                    public final void onFailure(Call<LeaderboardChatResponse> call,
                                          Throwable t) {
                        // A network failure only hides progress and logs; the list is left as it
                        // was.
                        setLoading(false);
                        Timber.e(t, "getLeaderboardChat error");
                    }
                });
    }

    /**
     * Scrolls the list to the given index after a short delay.
     *
     * @param index the cell index that should appear on the recycler view
     */
    public final void scrollToPosition(final int index) {
        // The 500 ms delay lets the adapter apply its update first. If the index is past the end,
        // the list scrolls 10000 pixels down instead: after a first load of 20 into an empty list
        // the index is 20 and the count 20, so this fallback runs.
        recyclerView.postDelayed(() -> {
            if (adapter.getItemCount() > index) {
                recyclerView.scrollToPosition(index);
            } else {
                recyclerView.smoothScrollBy(0, 10000);
            }
        }, 500L);
    }

    /**
     * True when the message list is scrolled to its end, so that no message lies below the ones
     * shown.
     */
    public final boolean isAtBottom() {
        // canScrollVertically(1) is false once the list cannot move further down; with no list
        // view this returns false.
        return recyclerView != null && !recyclerView.canScrollVertically(1);
    }

    public final void startRefresh(String id) {
        // The id is replaced on each call, but the timer is created only once; its first run
        // starts at once and then repeats every 30000 ms on the timer's own thread.
        leaderboardId = id;
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new RefreshTask(this), 0L, 30000L);
        }
    }
}
