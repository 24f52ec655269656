/*
 * Pairs a shop type id with its name. It is typed as BaseBean of a list of itself.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

public class ShopTypesResponse extends BaseBean<List<ShopTypesResponse>> {
	public long shopTypeId;
	public String name;
}
