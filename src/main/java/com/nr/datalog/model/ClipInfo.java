package com.nr.datalog.model;

import java.io.Serializable;

/**
 * The attribution the server holds for the user (the bootstrap answer's bizInfo).
 */
public class ClipInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String source;
    private String data;
    private String extra;

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public String getData() {
        return data;
    }

    public String getExtra() {
        return extra;
    }
}
