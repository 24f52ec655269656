/*
 * Holds a list of AdResponse items as the BaseBean payload.
 */
package com.elnetro.norronia.ad.data;

import com.elnetro.app.data.BaseBean;

import java.util.List;

public class AdResponses extends BaseBean<List<AdResponse>> {
}
