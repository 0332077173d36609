package com.zenbedor.shoppingguide.model.db;

import java.io.Serializable;

/**
 * 搜索推荐词（热搜词）：assign == 1 为指定显示在搜索框里的词
 */
public class Goods_Search_Hot_New implements Serializable {

    private String id;
    private String name;
    private int assign;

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

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }
}
