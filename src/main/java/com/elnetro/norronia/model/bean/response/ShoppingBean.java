/*
 * Pairs a row kind with its category so one list can mix title rows and content rows, fixed at
 * construction.
 */
package com.elnetro.norronia.model.bean.response;

/**
 * 分类页右侧的一行：type 0 为标题，1 为内容，typesBean 为对应的分类。
 */
public class ShoppingBean {

    private int type;
    private ShopTypesBean typesBean;

    public ShoppingBean(int type, ShopTypesBean typesBean) {
        this.type = type;
        this.typesBean = typesBean;
    }

    public int getType() {
        return type;
    }

    public ShopTypesBean getTypesBean() {
        return typesBean;
    }
}
