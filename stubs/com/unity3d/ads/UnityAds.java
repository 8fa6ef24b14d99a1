// Stand-in for Unity Ads: no ad is ever ready, so nothing is shown.
package com.unity3d.ads;

import android.app.Activity;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public final class UnityAds {
    public enum PlacementState {
        READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL
    }

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED, SHOW_ERROR
    }

    public static IUnityAdsExtendedListener listener;

    /**
     * Always false in this stub, unlike Unity Ads, which gives true once the placement's ad is
     * loaded.
     */
    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
        if (listener != null) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "No ad served for " + placementId);
        }
    }

    public static void setListener(IUnityAdsExtendedListener newListener) {
        listener = newListener;
    }
}
