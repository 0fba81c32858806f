package com.lanberio.data;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The report callback: logs the server's answer.
 */
public class AttributionManager$5 implements Callback {
    public AttributionManager$5(AttributionManager manager) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.error("report failed: " + call.request().url().encodedPath() + " " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Logger.info("report " + call.request().url().encodedPath() + ": " + response.code() + " " + response.body().string());
    }
}
