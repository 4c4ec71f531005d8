/*
 * Stand-in for the channel-aggregator library QuickSDK (no registry here serves it): only the
 * members that the project calls. The named values that an entity was given, kept in order.
 */
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

abstract class Values {
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    void put(String name, Object value) {
        values.put(name, String.valueOf(value));
    }

    public String get(String name) {
        return values.get(name);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
