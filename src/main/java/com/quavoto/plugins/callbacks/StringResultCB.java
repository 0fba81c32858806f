/*
 * Callback that receives one string outcome through OnResult.
 */
package com.quavoto.plugins.callbacks;

/**
 * Title:返回字符串结果的回调
 */
public interface StringResultCB {
    void OnResult(String result);
}
