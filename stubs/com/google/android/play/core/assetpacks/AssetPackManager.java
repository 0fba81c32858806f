package com.google.android.play.core.assetpacks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play asset delivery's AssetPackManager: a pack is installed when its folder
 * files/assetpacks/&lt;pack&gt;/assets exists; there is no Play store to download from, so a fetch makes
 * that (empty) folder and reports PENDING, DOWNLOADING and COMPLETED on the main thread (tag "AssetPacks").
 */
public class AssetPackManager {
    private static final String TAG = "AssetPacks";
    final Context context;
    private final List<AssetPackStateUpdateListener> listeners = new ArrayList<>();
    private Exception queryErrorForTest;

    AssetPackManager(Context context) {
        this.context = context;
    }

    private File assetsDir(String pack) {
        return new File(context.getFilesDir(), "assetpacks/" + pack + "/assets");
    }

    private AssetPackState state(String pack) {
        int status = assetsDir(pack).isDirectory() ? AssetPackStatus.COMPLETED : AssetPackStatus.NOT_INSTALLED;
        return new AssetPackState(pack, status, 0, 0);
    }

    /** A test's own call makes later state queries fail with this exception, as when Play can't be reached. */
    public void setQueryErrorForTest(Exception error) {
        queryErrorForTest = error;
    }

    public Task<AssetPackStates> getPackStates(List<String> packNames) {
        if (queryErrorForTest != null) {
            return Task.forException(queryErrorForTest);
        }
        Map<String, AssetPackState> states = new HashMap<>();
        for (String pack : packNames) {
            states.put(pack, state(pack));
        }
        return Task.forResult(new AssetPackStates(states));
    }

    public void registerListener(AssetPackStateUpdateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(AssetPackStateUpdateListener listener) {
        listeners.remove(listener);
    }

    public void fetch(List<String> packNames) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String pack : packNames) {
                report(new AssetPackState(pack, AssetPackStatus.PENDING, 0, 0));
                report(new AssetPackState(pack, AssetPackStatus.DOWNLOADING, 0, 0));
                assetsDir(pack).mkdirs();
                report(state(pack));
            }
        });
    }

    private void report(AssetPackState state) {
        Log.i(TAG, state.name() + " status " + state.status());
        for (AssetPackStateUpdateListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(state);
        }
    }

    public AssetPackLocation getPackLocation(String pack) {
        File dir = assetsDir(pack);
        return dir.isDirectory() ? new AssetPackLocation(dir.getAbsolutePath()) : null;
    }

    /** Only asked when a download waits for Wi-Fi, which never happens here; no one is here to accept. */
    public Task<Integer> showCellularDataConfirmation(Activity activity) {
        return Task.forResult(Activity.RESULT_CANCELED);
    }
}
