// A small stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, not served by Maven Central), written from the app's calls.
package com.chad.library.adapter.base.entity;

/**
 * 多类型条目：getItemType() 决定条目用哪个布局
 */
public interface MultiItemEntity {

    int getItemType();
}
