/*
 * One callback a view uses to make its activity's banner visible.
 */
package com.quavavo.gardener;

// Активность, которая показывает баннер по просьбе DrawView
interface MyAdListener {

    void showBannerAd();
}
