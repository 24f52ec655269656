/*
 * Holds one pickup record. It combines the point's name, address parts and contact with the order
 * number, pickup mobile and pickup time, all as strings. It is typed as a single object, not as a
 * list.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

/**
 * 查询自提网点代取件的自提网点信息的返回数据
 */
public class PickUpRecordResponse extends BaseBean<PickUpRecordResponse> {
   public String pointName;
   public String province;
   public String street;
   public String city;
   public String detailAddress;
   public String contactName;
   public String pickupTime;
   public String id;
   public String pickupMobile;
   public String updateTime;
   public String createTime;
   public String orderNo;
   public String district;
   public String fullAddress;
   public String contactPhone;
}
