/*
 * Holds a copy of an asset's id and data item key, taken once from any DataItemAsset at
 * construction, so its values never change afterward.
 */
package app.wearable;

public final class DataItemAssetEntity implements com.google.android.gms.wearable.DataItemAsset {

    public final String assetId;
    public final String assetKey;

    public DataItemAssetEntity(com.google.android.gms.wearable.DataItemAsset asset) {
        this.assetId = asset.getId();
        this.assetKey = asset.getDataItemKey();
    }

    @Override
    public final Object freeze() {
        // The fields are final, so freezing can return this same instance.
        return this;
    }

    @Override
    public final String getId() {
        return this.assetId;
    }

    @Override
    public final String getDataItemKey() {
        return this.assetKey;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DataItemAssetEntity[");
        sb.append("@");
        sb.append(Integer.toHexString(hashCode()));
        // A null id prints as ",noid" instead of the id, giving for example
        // "DataItemAssetEntity[@1a2b,noid".
        if (this.assetId == null) {
            sb.append(",noid");
        } else {
            sb.append(",");
            sb.append(this.assetId);
        }
        return androidx.datastore.preferences.protobuf.i_2.d(sb.append(", key="), this.assetKey, "]");
    }
}
