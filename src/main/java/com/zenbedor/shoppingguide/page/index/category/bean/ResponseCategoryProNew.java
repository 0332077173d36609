package com.zenbedor.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * 接口 list/cates 的应答：{"status":0,"msg":"ok","data":[一级分类...]}
 */
public class ResponseCategoryProNew {

    private int status;
    private String msg;
    private List<CategoryLevel1> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<CategoryLevel1> getData() {
        return data;
    }

    public void setData(List<CategoryLevel1> data) {
        this.data = data;
    }
}
