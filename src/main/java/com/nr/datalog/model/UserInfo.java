/*
 * A user record whose fields have no setters or constructor; values are read through getters once
 * something like Gson fills them by field name.
 */
package com.nr.datalog.model;

import java.io.Serializable;

/**
 * The user record of the bootstrap answer.
 */
public class UserInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private long userId;
    private String distinctId;
    private String anonymousId;
    private String channelCode;
    private long createTime;
    private boolean newUser;

    public long getUserId() {
        return userId;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
