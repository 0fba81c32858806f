package com.lanberio.data;

import com.nr.datalog.api.NRDataApi;
import com.nr.datalog.model.BootStrpModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The bootstrap callback: the answer's fields go to the InitListener given to startDataSDK.
 */
public class AttributionManager$4 implements Callback {
    public AttributionManager$4(AttributionManager manager) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.error("bootstrap failed: " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String answer = response.body().string();
        Logger.info("bootstrap: " + answer);
        BootStrpModel model = JsonUtil.getGson().fromJson(answer, BootStrpModel.class);
        Map<String, Object> param = new HashMap<>();
        param.put("user", model.getUser());
        param.put("bindLogin", model.isBindLogin());
        param.put("bizInfo", model.getBizInfo());
        param.put("userInfo", model.getUserInfo());
        // The start may still be building the instance: its lock is held until it is stored.
        synchronized (NRDataApi.class) {
            NRDataApi.getInstance().setCallBack(param);
        }
    }
}
