/*
 * Generic wrapper for API replies: an integer status, a message and a payload of type T, which
 * Gson fills through the private fields.
 */
package com.dtk.lib_base.entity;

/**
 * 接口的统一返回：{"status":..,"msg":..,"data":..}
 */
public class BaseResult<T> {

    private int status;
    private String msg;
    /**
     * Its type comes from each ApiService method's declared return, e.g. List<HomeTabBean> for
     * getHomeTabs, and the Gson converter parses it to that type.
     */
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
