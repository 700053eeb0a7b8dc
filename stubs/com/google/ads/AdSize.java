// Stand-in for com.google.ads.AdSize (the legacy Google AdMob Ads SDK 6.x): the size of a banner,
// in dp; a width of -1 fills the screen's width.
package com.google.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
