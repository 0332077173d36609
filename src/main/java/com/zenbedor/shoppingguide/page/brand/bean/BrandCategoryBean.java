/*
 * Read-only brand category filled by Gson; its id, name and pic become arguments of the list
 * fragment for that tab.
 */
package com.zenbedor.shoppingguide.page.brand.bean;

/**
 * 品牌分类（品牌页的一个 tab）
 */
public class BrandCategoryBean {

    private int id;
    private String name;
    private String pic;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
