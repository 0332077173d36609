/*
 * Plain message model read by MessageActivity; isRead exposes the is_read field and drives the
 * unread dot.
 */
package com.zenbedor.shoppingguide.page.personal.msg;

/** 消息：标题、内容、时间，is_read 为打开消息页之前是否已读 */
public class MessageBean {

    private String title;
    private String content;
    private String time;
    private boolean is_read;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public boolean isRead() {
        return is_read;
    }
}
