/*
 * A recursive category node. Each node has an id, name, parentId and icon, and keeps its child
 * nodes of the same type in child.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

public class ShopTypesBean extends BaseBean<List<ShopTypesBean>> {
	public long id;
	public String name;
	public long parentId;
	public String iconSrc;
	/**
	 * Nested nodes repeat this type, so a walk over the tree must recurse through child.
	 */
	public List<ShopTypesBean> child;
}
