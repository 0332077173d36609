/*
 * Response body of the category list request: a status code and the list of CategoryLevel1
 * entries. Both fields have no setters and are only read here, so `data` stays null unless the
 * parser that builds this object fills it.
 */
package com.zenbedor.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * 接口 list/cates 的应答
 */
public class ResponseCategoryProNew {

    private int status;
    private List<CategoryLevel1> data;

    public int getStatus() {
        return status;
    }

    public List<CategoryLevel1> getData() {
        return data;
    }
}
