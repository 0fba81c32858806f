/*
 * Loads the pay points shipped in the app's assets as a JSON array and indexes them by id. The
 * file is reopened, decoded as UTF-8 and parsed on every call; a missing file gives null rather
 * than an empty map.
 */
package com.quavoto.plugins.pay;

import android.content.Context;

import com.google.gson.Gson;
import com.quavoto.plugins.utils.LogHelper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Title:读取 assets/paypoint.json 的计费点
 */
public class PayHelper {

    /**
     * Pay points by id; null when the app ships no paypoint.json.
     */
    public static Map<String, PayInfo> getPayInfos(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("paypoint.json"), StandardCharsets.UTF_8)) {
            Map<String, PayInfo> payInfos = new HashMap<>();
            for (PayInfo info : new Gson().fromJson(reader, PayInfo[].class)) {
                // A repeated id keeps the last entry read.
                payInfos.put(info.id, info);
            }
            return payInfos;
        } catch (IOException e) {
            LogHelper.printI("getPayInfos: no paypoint.json");
            return null;
        }
    }
}
