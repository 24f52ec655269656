package com.elnetro.norronia.model.bean.response;

import com.elnetro.app.data.BaseBean;

import java.util.List;

/**
 * [
 * {
 * "time": "17-07-08 15:58:43",
 * "ftime": "2017-07-08 15:58:43",
 * "context": "某市|某营业点 已收件 ",
 * "status": "OutForReceive"
 * },
 * {
 * "time": "17-07-10 17:40:34",
 * "ftime": "2017-07-10 17:40:34",
 * "context": "某市|某营业点 快件已签收",
 * "status": "Complete"
 * }
 * ]
 */
public class LogisticsDetail extends BaseBean<List<LogisticsDetail>>
{

    /**
     * time uses a two-digit year and ftime the full year, as in the sample above. Both are plain
     * strings.
     */
    public String time;
    public String ftime;
    public String context;
    public String status;
}
