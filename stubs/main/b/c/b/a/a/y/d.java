// Stand-in for the mobile ads service's rewarded ad listener.
package b.c.b.a.a.y;

public interface d {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewarded();

    void onRewardedVideoAdClosed();
}
