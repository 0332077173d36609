/*
 * Read-only ranking category with an id and a display name, filled by Gson from
 * getSnapUpCategories.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * 疯抢榜分类
 */
public class SnapUpCategoryEntityPhp implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
