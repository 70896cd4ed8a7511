/*
 * Turns a finished data-item query into one string on completer. It walks every DataItem in the
 * DataItemBuffer result. For an item whose URI path equals pathPrefix exactly, it sets the result
 * to the dataKey string from that item's DataMap, or to defaultValue when the key is absent. No
 * match gives defaultValue, and finish(null) is called last.
 */
package app.sync;

import deferred.TaskCompletionSource;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.DataMapItem;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.common.data.DataBufferIterator;

public final class DataItemValueTask implements OnCompleteListener {
    public final String pathPrefix;
    public final String dataKey;
    public final String defaultValue;
    public final TaskCompletionSource completer;

    public DataItemValueTask(String pathPrefix, String dataKey, String defaultValue, TaskCompletionSource completer) {
        this.pathPrefix = pathPrefix;
        this.dataKey = dataKey;
        this.defaultValue = defaultValue;
        this.completer = completer;
    }

    @Override
    public final void onComplete(Task task) {
        String prefix = this.pathPrefix;
        String key = this.dataKey;
        String fallback = this.defaultValue;
        TaskCompletionSource taskCompletionSource = this.completer;
        boolean found = false;
        try {
            // getResult throws when the task failed, and the catch turns that, or any read error,
            // into defaultValue. setResult runs once per matching item, and again if an exception
            // follows a match.
            DataBufferIterator iterator = new DataBufferIterator<>((DataItemBuffer) task.getResult());
            while (iterator.hasNext()) {
                DataItem dataItem = (DataItem) iterator.next();
                if (Intrinsics.areEqual(prefix, dataItem.getUri().getPath())) {
                    String value = DataMapItem.fromDataItem(dataItem).getDataMap().getString(key);
                    if (value == null) {
                        value = fallback;
                    }
                    taskCompletionSource.setResult(value);
                    found = true;
                }
            }
        } catch (Exception e) {
            taskCompletionSource.setResult(fallback);
        }
        if (!found) {
            taskCompletionSource.setResult(fallback);
        }
        taskCompletionSource.finish(null);
    }
}
