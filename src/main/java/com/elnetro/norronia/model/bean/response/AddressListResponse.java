/*
 * Describes one delivery address; because the generic parameter is a list of this same class, the
 * data field carries the full address list as instances of this type.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

/**
 * 收货地址列表：data 为地址数组，每个元素也是一条地址。
 */
public class AddressListResponse extends BaseBean<List<AddressListResponse>> {

    public String id;
    public String custName;
    public String phone;
    public String province;
    public String city;
    public String region;
    public String street;
    public String address;
    /** "1" 为默认地址，"0" 不是 */
    public String isDefault;
}
