/*
 * Bank dictionary entry made of strings; its BaseBean type argument is a list of such entries.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

public class BankListResponse extends BaseBean<List<BankListResponse>> {
    public String dicName;

    public String dicValue;

    public String dicOrder;

    public String url;
}
