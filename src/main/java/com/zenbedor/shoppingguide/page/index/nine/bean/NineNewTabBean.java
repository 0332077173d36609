/*
 * Category tab for the nine-yuan page; its id is sent as tab_id and its title labels the tab.
 */
package com.zenbedor.shoppingguide.page.index.nine.bean;

import java.io.Serializable;

/**
 * 9块9 分类 tab
 */
public class NineNewTabBean implements Serializable {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
