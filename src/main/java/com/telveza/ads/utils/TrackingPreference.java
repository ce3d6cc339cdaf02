/*
 * Holds an advertising id and a do-not-track flag; AdUrlBuilder reads it to set dnt and to prefer
 * this id as device_id. The no-argument constructor leaves the id null and the flag false.
 */
package com.telveza.ads.utils;

public class TrackingPreference {
    private String advertisingId;
    private boolean doNotTrack;

    public TrackingPreference() {
    }

    public TrackingPreference(String advertisingId, boolean doNotTrack) {
        this.advertisingId = advertisingId;
        this.doNotTrack = doNotTrack;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public boolean isDoNotTrack() {
        return doNotTrack;
    }

    public void setDoNotTrack(boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }
}
