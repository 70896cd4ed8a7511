/*
 * Reads an asset's id and key on each call from the "asset_id" and "asset_key" columns of one
 * DataHolder row. freeze copies both into a DataItemAssetEntity.
 */
package app.wearable;

import com.google.android.gms.common.data.DataHolder;

public final class DataItemAssetRef extends com.google.android.gms.common.data.DataBufferRef implements com.google.android.gms.wearable.DataItemAsset {

    public DataItemAssetRef(DataHolder dataHolder, int rowIndex) {
        super(dataHolder, rowIndex);
    }

    @Override
    public final Object freeze() {
        return new DataItemAssetEntity(this);
    }

    @Override
    public final String getId() {
        return getString("asset_id");
    }

    @Override
    public final String getDataItemKey() {
        return getString("asset_key");
    }
}
