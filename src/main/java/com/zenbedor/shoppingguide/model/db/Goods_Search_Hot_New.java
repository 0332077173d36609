/*
 * Read-only hot search word with its assign flag, filled by Gson from getSearchRecommend.
 */
package com.zenbedor.shoppingguide.model.db;

/** 搜索推荐词（热搜词）：assign == 1 为指定显示在搜索框里的词 */
public class Goods_Search_Hot_New {

    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
