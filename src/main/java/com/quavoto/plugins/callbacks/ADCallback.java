/*
 * Callback that receives an ad status string and an untyped map of extras.
 */
package com.quavoto.plugins.callbacks;

import java.util.HashMap;

public interface ADCallback {
    void OnResult(String adStatus, HashMap extras);
}
