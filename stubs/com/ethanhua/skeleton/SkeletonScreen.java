// A small stand-in for com.ethanhua:skeleton (not served by Maven Central), written from the app's calls.
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
