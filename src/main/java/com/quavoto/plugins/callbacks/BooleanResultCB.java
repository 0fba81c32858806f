/*
 * Callback that receives one boolean outcome through OnResult.
 */
package com.quavoto.plugins.callbacks;

/**
 * Title:返回布尔结果的回调
 */
public interface BooleanResultCB {
    void OnResult(boolean result);
}
