/*
 * Holds upload results: a list of type and content pairs in imgUrls, plus a single imgSrc string.
 */
package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

public class UploadFilesResponse extends BaseBean<UploadFilesResponse> {
    public List<imageURL> imgUrls;
    public String imgSrc;

    public static class imageURL {
        public String type;
        public String content;
    }
}
