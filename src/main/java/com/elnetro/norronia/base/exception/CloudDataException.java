/*
 * Checked exception whose only state is the message passed to Exception.
 */
package com.elnetro.norronia.base.exception;

/**
 * 服务端返回的数据缺少页面需要的内容。
 */
public class CloudDataException extends Exception {

    public CloudDataException(String message) {
        super(message);
    }
}
