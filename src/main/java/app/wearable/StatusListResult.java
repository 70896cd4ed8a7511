package app.wearable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import wearableapi.ItemListResult;
import wearableapi.ResultItem;

/**
 * Holds a status together with the list of items that came back with it.
 */
public final class StatusListResult implements ItemListResult {
    public final Status status;
    public final List results;

    public StatusListResult(Status status, ArrayList results) {
        this.status = status;
        this.results = results;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final List<ResultItem> getItems() {
        return this.results;
    }
}
