package com.telveza.ads.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad request parameters, such as the publisher id "pub" and the affiliate id "aff".
 */
public class AdParameters {
    private final Map<String, String> params;

    AdParameters(Map<String, String> params) {
        this.params = new HashMap<String, String>(params);
    }

    /**
     * A new mutable copy, so that callers can add their own query parameters.
     */
    public Map<String, String> toUrlMap() {
        return new HashMap<String, String>(params);
    }

    public Map<String, String> toMap() {
        return new HashMap<String, String>(params);
    }
}
