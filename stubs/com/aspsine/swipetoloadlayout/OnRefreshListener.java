// A small stand-in for com.aspsine:SwipeToLoadLayout (not served by Maven Central), written from the app's calls.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
