/*
 * Request parameter object with a single public userId field.
 */
package com.elnetro.norronia.model.bean.param;

public class MessageFilters {
    public String userId;
}
