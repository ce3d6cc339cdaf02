/*
 * Holds a network name and its registration key list as given, without copying it. getKey reads a
 * key by its index.
 */
package com.telveza.ads.ad.models;

import java.util.List;

/**
 * An ad network's name and its registration keys.
 */
public class Ad {
    private final String name;
    private final List<String> keys;

    public Ad(String name, List<String> keys) {
        this.name = name;
        this.keys = keys;
    }

    public String getName() {
        return name;
    }

    public List<String> getKeys() {
        return keys;
    }

    public String getKey(int index) {
        return keys.get(index);
    }
}
