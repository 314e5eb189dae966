// Stand-in for the ad SDK's full-screen ad callbacks.
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdFailed(String reason);

    void onAdDismissed();

    void onAdClick(InterstitialAd ad);
}
