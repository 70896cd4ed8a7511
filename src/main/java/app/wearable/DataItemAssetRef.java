package app.wearable;

import com.google.android.gms.common.data.DataHolder;

/**
 * Live view of an asset row; its values are read from the holder on each call.
 */
public final class DataItemAssetRef extends l6.d_2 implements com.google.android.gms.wearable.DataItemAsset {

    public DataItemAssetRef(DataHolder dataHolder, int rowIndex) {
        super(dataHolder, rowIndex);
    }

    @Override
    public final Object freeze() {
        // Freezing copies the row into an entity that does not depend on the holder.
        return new DataItemAssetEntity(this);
    }

    @Override
    public final String getId() {
        return b("asset_id");
    }

    @Override
    public final String getDataItemKey() {
        return b("asset_key");
    }
}
