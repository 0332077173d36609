package com.zenbedor.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * 二级分类：名称、图片
 */
public class CategoryLevel2 implements Serializable {

    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
