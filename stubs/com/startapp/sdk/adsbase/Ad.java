// Stand-in for StartApp's ad handle.
package com.startapp.sdk.adsbase;

public class Ad {
}
