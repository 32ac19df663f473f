// Stand-in for the Banner library's OnBannerListener (not served by any registry): told the
// position of the tapped image.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
