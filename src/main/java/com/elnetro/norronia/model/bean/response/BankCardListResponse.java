/*
 * Lists the user's bound bank cards, each with a numeric id, bank name, card number and icon URL.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 已绑定的银行卡。
 */
public class BankCardListResponse extends BaseBean<BankCardListResponse> {

    public List<BankInfoListBean> bankInfoList;

    /**
     * Serializable so a single card entry can be put into an Intent extra or Bundle on its own.
     */
    public static class BankInfoListBean implements Serializable {
        public int id;
        public String bankName;
        public String bankNo;
        public String bankIconUrl;
    }
}
