package com.telveza.ads.ad;

/**
 * Endpoint URLs; D overrides them. hardcodeUrl is where ModernTracker sends events; null means
 * none is set.
 */
public class AdEndpoints {
    public static String hardcodeUrl = null;
    public static String hardcodeUrlJson = null;
}
