/*
 * One shopping cart row with SKU, price, coupon, specification and selection fields; BaseBean is
 * parameterized with a list of this class rather than the class itself.
 */
package com.elnetro.norronia.main.data;

import com.elnetro.app.data.BaseBean;

import java.util.List;
import java.util.Map;

/**
 * @Describe  * 购物车相关 *
 */

public class ShoppingCarResponse extends BaseBean<List<ShoppingCarResponse>> {

    public int type;
    public int number;
    public String skuName;
    public String skuImg;
    public String skuCode;
    public String salePrice;
    public String couponName;
    public String couponMoney;
    public List<Map<String, String>> specifications;
    public boolean isChecked;
    public int selectedNum;

}
