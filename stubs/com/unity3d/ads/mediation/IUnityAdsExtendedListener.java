// Stand-in for Unity Ads' listener.
package com.unity3d.ads.mediation;

import com.unity3d.ads.UnityAds;

/**
 * Declares all six callbacks itself, unlike Unity Ads, where this interface extends
 * IUnityAdsListener.
 */
public interface IUnityAdsExtendedListener {
    void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState);

    void onUnityAdsReady(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsStart(String placementId);

    void onUnityAdsClick(String placementId);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
