/*
 * Lists favourited goods, each row carrying the server's price and status fields plus two local
 * flags for the list's manage mode.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

/**
 * 收藏的商品。
 */
public class CollectionResponse extends BaseBean<CollectionResponse> {

    public List<ResultListBean> resultList;

    public static class ResultListBean {
        public String skuCode;
        public String name;
        public String src;
        public String srcIp;
        public String salePrice;
        /** 比收藏时降价多少元，0 为没有降价 */
        public double thePrice;
        public int countNumber;
        public List<String> coupons;
        /** 管理模式下是否显示勾选框、是否已勾选 */
        public boolean isShowCb;
        public boolean isCheck;
        /** 0 在售，其余为失效 */
        public int status;

        /**
         * Any non-zero status counts as invalid, not one specific code: status 0 returns false,
         * status 2 returns true.
         */
        public boolean hasInvalid() {
            return status != 0;
        }
    }
}
