/*
 * An empty subclass that sets BaseBean's type argument to a list of SkuIntroductionResponse and
 * adds no fields.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

public class SkuIntroductionListResponse extends BaseBean<List<SkuIntroductionResponse>> {

}
