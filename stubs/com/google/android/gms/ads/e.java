// Stand-in for the ad SDK's load error (its obfuscated name kept): the ad service can't be had
// here, so every load fails with one of these.
package com.google.android.gms.ads;

public class e {
    public final String message;

    public e(String message) {
        this.message = message;
    }

    // The error's message.
    public String c() {
        return message;
    }
}
