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

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
