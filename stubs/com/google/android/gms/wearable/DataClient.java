// Stand-in for the Wear OS data layer (Google Play services), not the real library.
package com.google.android.gms.wearable;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataClient {
    private final Context context;

    DataClient(Context context) {
        this.context = context;
    }

    /** Stores the item, then hands it to the listeners on the worker thread after the sync time. */
    public Task<DataItem> putDataItem(PutDataRequest request) {
        TaskCompletionSource<DataItem> source = new TaskCompletionSource<>();
        byte[] data = request.data == null ? new byte[0] : request.data.clone();
        LinkedHashMap<String, Asset> assets = new LinkedHashMap<>(request.getAssets());
        DataItem item = new DataItem() {
            @Override
            public Uri getUri() {
                return request.getUri();
            }

            @Override
            public byte[] getData() {
                return data;
            }

            @Override
            public Map<String, Asset> getAssets() {
                return assets;
            }
        };
        // Every put reaches the listeners here, even with unchanged data, which the real data
        // layer does not deliver again.
        DataLayer.putDataItem(context, item, () -> source.setResult(item));
        return source.getTask();
    }

    /** Opens an asset of a received data item. */
    public Task<GetFdForAssetResponse> getFdForAsset(Asset asset) {
        if (asset == null || asset.getData() == null) {
            return Tasks.forException(new IllegalArgumentException("Asset has no data: " + asset));
        }
        return Tasks.forResult(new GetFdForAssetResponse(asset.getData()));
    }

    public static class GetFdForAssetResponse {
        private final byte[] data;

        GetFdForAssetResponse(byte[] data) {
            this.data = data;
        }

        public InputStream getInputStream() {
            return new ByteArrayInputStream(data);
        }
    }
}
