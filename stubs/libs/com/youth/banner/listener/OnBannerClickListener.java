// Stand-in for com.youth.banner.listener.OnBannerClickListener (Banner 1.4.x): told which image of the banner was tapped.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    /** position is the index of the tapped image in the list given to setImages. */
    void OnBannerClick(int position);
}
