/*
 * Shows the currently active campaigns. onViewCreated queues a campaign request through
 * PointCardManager and shows a progress view until onResponse or onErrorResponse arrives. A
 * response is filtered to non-null, Android-targeted campaigns whose time window contains the
 * current moment, sorted by PriorityComparator and given to a new CampaignAdapter. A null response
 * or a request error shows the error view instead. The view fields are assigned in onViewCreated
 * and must be set before any callback or setErrorVisible runs.
 */
package app.campaigns;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

import app.common.NetworkUtils;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.DataResponse;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.RPCServiceCampaignResponse;
import com.android.volley.Request;
import com.android.volley.Response;

public class CampaignsFragment extends Fragment implements Response.Listener, Response.ErrorListener {
    public RecyclerView recyclerView;
    public View errorView;
    public View progressView;
    /**
     * Keeps no state, so one instance serves every sort.
     */
    public final PriorityComparator comparator = new PriorityComparator();
    /**
     * Passed to each new adapter; tapped rows reach this fragment through its fragment field.
     */
    public final ItemListener itemListener = new ItemListener();

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(jp.co.valvilio.golf.playersapp.R.layout.rpcsdk_fragment_services_campaigns, container, false);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Uses the same "l" tag that onViewCreated and RetryClickListener set on each campaign
        // request.
        PointCardManager.instance.cancelRequests("l");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Only the spinner is hidden here; a request still in flight is cancelled only in
        // onDestroyView.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(jp.co.valvilio.golf.playersapp.R.id.list);
        this.recyclerView = recyclerView;
        recyclerView.setHasFixedSize(true);

        RecyclerView recyclerView2 = this.recyclerView;
        getContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the final false means the list is not
        // reversed.
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));

        progressView = view.findViewById(jp.co.valvilio.golf.playersapp.R.id.rpcsdk_campaigns_progress);
        errorView = view.findViewById(jp.co.valvilio.golf.playersapp.R.id.layout_common_error);

        View loadingButton = view.findViewById(jp.co.valvilio.golf.playersapp.R.id.base_refresh_now);
        loadingButton.setOnClickListener(new RetryClickListener(this));

        // When offline the error view is shown, but the request below is still queued and the
        // progress view shown, so a later callback replaces this state.
        if (!NetworkUtils.isConnected(this.getActivity())) {
            setErrorVisible(true);
        }

        Request campaignRequest = PointCardManager.instance.createCampaignRequest(this, this);
        campaignRequest.setTag("l");
        PointCardManager.instance.addToRequestQueue(campaignRequest);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResponse(Object response) {
        RPCServiceCampaignResponse campaignResponse = (RPCServiceCampaignResponse) response;
        progressView.setVisibility(View.GONE);
        if (campaignResponse == null) {
            setErrorVisible(true);
        } else {
            DataResponse[] data = campaignResponse.getData();
            ArrayList arrayList = null;
            // A null or empty data array skips filtering and ends as an empty list, which still
            // hides the error view.
            if (data != null && data.length > 0) {
                arrayList = new ArrayList(Arrays.asList(data));
                arrayList.removeAll(Collections.singleton(null));
                ArrayList arrayList2 = new ArrayList();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                Date date = new Date();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    DataResponse campaign = (DataResponse) it.next();
                    if (campaign != null) {
                        if (campaign.isAndroidTargeted()) {
                            Date from;
                            // A missing or unparsable start becomes the earliest possible Date and
                            // a missing or unparsable end the latest, so an open side never
                            // excludes a campaign.
                            try {
                                from = simpleDateFormat.parse(campaign.getStartDatetime());
                            } catch (ParseException | NullPointerException e) {
                                from = new Date(Long.MIN_VALUE);
                            }
                            Date to;
                            try {
                                to = simpleDateFormat.parse(campaign.getEndDatetime());
                            } catch (ParseException | NullPointerException e2) {
                                to = new Date(Long.MAX_VALUE);
                            }
                            // Both bounds are strict: a campaign whose start or end equals the
                            // current millisecond is left out.
                            if (date.after(from) && date.before(to)) {
                                arrayList2.add(campaign);
                            }
                        }
                    }
                }
                Collections.sort(arrayList2, comparator);
                arrayList = arrayList2;
            }
            if (arrayList == null) {
                arrayList = new ArrayList();
            }
            RecyclerView recyclerView = this.recyclerView;
            Context context = getContext();
            ItemListener itemListener = this.itemListener;
            // A new adapter is built for each response, so a retry replaces the whole list.
            recyclerView.setAdapter(new CampaignAdapter(context, arrayList, itemListener));
            setErrorVisible(false);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        progressView.setVisibility(View.GONE);
        setErrorVisible(true);
    }


    /**
     * Shows exactly one of the error view and the list; callers handle the progress view
     * separately.
     */
    public final void setErrorVisible(boolean visible) {
        errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * An inner class, so it holds the enclosing fragment, which CampaignLinkClickListener uses to
     * start activities and read strings.
     */
    public class ItemListener implements CampaignAdapter.CampaignClickListener {
        public final CampaignsFragment fragment = CampaignsFragment.this;
    }

    /**
     * Sorts by priority descending, then end time ascending, then start time descending. Missing
     * or unparsable ends count as the latest possible time and missing or unparsable starts as the
     * earliest. For example, priorities 5 and 3 give -1, so 5 sorts first; at equal priority, a
     * campaign with a parsable end sorts ahead of one with no end.
     */
    public static final class PriorityComparator implements Comparator {
        @Override
        public final int compare(Object o, Object o2) {
            int priorityDifference = 0;
            DataResponse dataResponse = (DataResponse) o;
            DataResponse other = (DataResponse) o2;
            if (dataResponse.getPriority() > other.getPriority()) {
                priorityDifference = -1;
            } else if (dataResponse.getPriority() < other.getPriority()) {
                priorityDifference = 1;
            } else {
                String escape_code = dataResponse.getEndDatetime();
                String escape_code2 = other.getEndDatetime();
                // date2 is the fallback copied into date1 on failure, and it stays at this value
                // when the second parse fails, because that catch is empty.
                Date date2 = new Date(Long.MAX_VALUE);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                Date date1;
                try {
                    date1 = simpleDateFormat.parse(escape_code);
                } catch (ParseException | NullPointerException date3) {
                    date1 = date2;
                }
                try {
                    date2 = simpleDateFormat.parse(escape_code2);
                } catch (ParseException | NullPointerException date4) {
                }

                int dateDifference = date1.compareTo(date2);
                if (dateDifference == 0) {
                    // Operands are swapped here, comparing other's start with this one's, so later
                    // starts sort first.
                    escape_code = other.getStartDatetime();
                    escape_code2 = dataResponse.getStartDatetime();
                    date2 = new Date(Long.MIN_VALUE);
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                    try {
                        date1 = simpleDateFormat.parse(escape_code);
                    } catch (ParseException | NullPointerException date5) {
                        date1 = date2;
                    }
                    try {
                        date2 = simpleDateFormat.parse(escape_code2);
                    } catch (ParseException | NullPointerException date6) {
                    }

                    priorityDifference = date1.compareTo(date2);
                } else {
                    priorityDifference = dateDifference;
                }
            }
            return priorityDifference;
        }
    }
}
