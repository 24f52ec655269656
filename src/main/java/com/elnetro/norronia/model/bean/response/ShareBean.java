/*
 * Carries share content: a title, an icon string and the body content.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

public class ShareBean extends BaseBean<ShareBean> {
	public String title;
	public String icon;
	public String content;
}
