package com.cyvolix.tiffviewer;

/**
 * Shows the rewarded ad once it loads if the user already asked for it, and opens the TIFF picker
 * for the PDF conversion once the reward is earned.
 */
public class RewardListener implements b.c.b.a.a.y.d {
    private final MainActivity activity;

    public RewardListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The ad is shown only when the user already asked for it; clearing the flag first keeps a
        // later load from showing it again.
        if (activity.rewardPending) {
            activity.rewardPending = false;
            activity.showRewardedAd();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewarded() {
        activity.pickerHelper.openTiffPicker(1031);
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }
}
