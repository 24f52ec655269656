/*
 * Holds one page of messages: list carries the entries, and pageNum, pages and pageSize give the
 * paging position.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.ArrayList;

public class MessageListResponse extends BaseBean<MessageListResponse>
{
    public int pageNum;
    public int pages;
    public int pageSize;

    public ArrayList<ResultListBean> list;

    public static class ResultListBean
    {
        public String userId;
        public String id;
        public String muId;
        public String msgId;

        public String title;
        public String imgUrl;
        public int type;
        public String content;
        public String jumpType;
        public String jumpParam;
        public String jumpFlag;
        /**
         * Boxed Long, so the creation time may be null when it is absent from the data.
         */
        public Long createTime;
        public String status;
        public String updateTime;
        public int readStatus; //消息阅读状态（0：未读，1：已读）
    }
}
