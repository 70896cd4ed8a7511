// Stand-in for Wear OS (com.google.android.gms.wearable.PutDataMapRequest): a DataMap to write under a path.
package com.google.android.gms.wearable;

public class PutDataMapRequest {
    private final PutDataRequest request;
    private final DataMap dataMap;

    private PutDataMapRequest(PutDataRequest request, DataMap dataMap) {
        this.request = request;
        this.dataMap = dataMap == null ? new DataMap() : dataMap;
    }

    public static PutDataMapRequest create(String path) {
        return new PutDataMapRequest(PutDataRequest.create(path), null);
    }

    public static PutDataMapRequest createFromDataMapItem(DataMapItem source) {
        return new PutDataMapRequest(PutDataRequest.create(source.getUri().getPath()),
                DataMap.fromByteArray(source.getDataMap().toByteArray()));
    }

    public DataMap getDataMap() {
        return dataMap;
    }

    public PutDataRequest asPutDataRequest() {
        // Only bytes are set; the public class also puts the map's assets on the request.
        return request.setData(dataMap.toByteArray());
    }
}
