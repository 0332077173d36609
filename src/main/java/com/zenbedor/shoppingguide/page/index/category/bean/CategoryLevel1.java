/*
 * Serializable level-one category, so it can go into fragment arguments; getChildren returns an
 * empty list rather than null when no children were set.
 */
package com.zenbedor.shoppingguide.page.index.category.bean;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 一级分类：名称、图片（可无）、二级分类
 */
public class CategoryLevel1 implements Serializable {

    private String name;
    private String image;
    private List<CategoryLevel2> children;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel2> getChildren() {
        return children == null ? Collections.<CategoryLevel2>emptyList() : children;
    }
}
