// Stand-in for the Google Mobile Ads SDK: one rewarded-video object per application.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static Context application;
    private static RewardedVideoAd rewardedVideoAd;

    /**
     * initialize does nothing in this stub, unlike the SDK, which starts the ads library here. Ads
     * in this stub load whether or not it is called.
     */
    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }
}
