// A small stand-in for com.bigkoo:convenientbanner (not served by Maven Central), written from the app's calls.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
