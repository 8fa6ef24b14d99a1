// Stand-in for the ad SDK's load error: the ad service can't be had here, so every load fails
// with one of these.
package com.google.android.gms.ads;

public class LoadAdError {
    public final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
