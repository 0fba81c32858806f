/*
 * Reads Properties files from the app's assets. readConfig looks up one key in config.cnf and
 * falls back to the given default when the file or the key is absent.
 */
package com.quavoto.plugins.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Title:读取 assets 下的配置文件
 */
public class PropertyHelper {
    private static final String CONFIG_FILE = "config.cnf";

    /**
     * An absent file gives empty properties.
     */
    public static Properties readProperty(Context context, String fileName) {
        Properties prop = new Properties();
        try (InputStream in = context.getAssets().open(fileName)) {
            // Properties.load on a stream reads ISO-8859-1, and readConfig reopens and reparses
            // the file on every call.
            prop.load(in);
        } catch (IOException e) {
            LogHelper.printI("readProperty: no " + fileName);
        }
        return prop;
    }

    public static String readConfig(Context context, String key, String defaultValue) {
        return readProperty(context, CONFIG_FILE).getProperty(key, defaultValue);
    }
}
