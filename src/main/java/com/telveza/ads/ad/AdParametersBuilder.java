/*
 * Collects ad request parameters in a map and turns them into AdParameters. The typical builder
 * fills in the app's publisher and affiliate ids from AppCredentials.
 */
package com.telveza.ads.ad;

import android.content.Context;

import com.telveza.ads.utils.AppCredentials;

import java.util.HashMap;
import java.util.Map;

public class AdParametersBuilder {
    private final Map<String, String> params = new HashMap<String, String>();

    /**
     * A builder holding this app's publisher id ("pub") and affiliate id ("aff").
     */
    public static AdParametersBuilder createTypicalBuilder(Context context) {
        AdParametersBuilder builder = new AdParametersBuilder();
        builder.params.put("pub", AppCredentials.getPublisherId(context));
        builder.params.put("aff", AppCredentials.getAffiliateId(context));
        return builder;
    }

    public AdParameters build() {
        // AdParameters copies the map, so later changes to this builder never reach a built
        // result.
        return new AdParameters(params);
    }
}
