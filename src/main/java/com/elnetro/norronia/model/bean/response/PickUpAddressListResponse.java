/*
 * Describes one pickup point: its name, contact, address parts and pickup start and end times.
 * Every field, status and isDelete included, is a string, so flags are compared as text. The
 * BaseBean type argument is a List of this same class, unlike single-object beans such as
 * PickUpRecordResponse.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

/**
 * 业务网点数据返回类
 */
public class PickUpAddressListResponse extends BaseBean<List<PickUpAddressListResponse>> {
   public String isDelete;
   public String pointName;
   public String status;
   public String pickupEndTime;
   public String district;
   public String province;
   public String id;
   public String fullAddress;
   public String detailAddress;
   public String contactName;
   public String pickupStartTime;
   public String updateTime;
   public String createTime;
   public String city;
   public String street;
   public String contactPhone;
}
