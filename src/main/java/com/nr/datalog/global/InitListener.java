/*
 * Callback through which the data SDK hands initialization results to the app.
 */
package com.nr.datalog.global;

import java.util.Map;

public interface InitListener {
    void initSuccess(Map<String, Object> param);
}
