/*
 * Response giving a certificate's int version, platform and URL.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

public class CertInfoResponse extends BaseBean<CertInfoResponse> {

    public int version;
    public String platform;
    public String url;
}
