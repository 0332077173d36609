/*
 * Holds one second-level category entry, a name and an image string, readable only through
 * getters; being Serializable lets it be put into a Bundle or Intent.
 */
package com.zenbedor.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * 二级分类：名称、图片
 */
public class CategoryLevel2 implements Serializable {

    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
