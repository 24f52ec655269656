/*
 * Holds one page of live rooms: contents lists the rooms, while pageNumber, pageSize, totalItems
 * and totalPages show where this page sits in the whole set.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

//返回正常的直播列表
public class LiveListResponse extends BaseBean<LiveListResponse>
{

    public List<LiveItem> contents;

    public int pageNumber;

    public int pageSize;

    public int totalItems;
    public int totalPages;

    public static class LiveItem
    {
        public int likes;
        public String watchStatus;
        public String watchStatusText;
        public int onlineNum;
        public String bgImg;
        public String coverImg;

        // 直播间名称
        public String name;

        // 直播间描述
        public String desc;

        // 主播名
        public String publisher;

        public String channelId;

        // 分类id
        public int categoryId;

        // 最高在线人数
        public int maxViewer;

        // 观看次数
        public int pageView;

        /**
         * Boxed Long, so a missing start time stays null rather than 0, and unboxing it directly
         * would throw.
         */
        public Long startTime;

        // 是否开启开场图
        public String splashEnabled;

        // 开场图片链接
        public String splashImg;
    }
}
