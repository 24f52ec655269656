/*
 * Adds a single call for showing a message to the BaseView contract.
 */
package com.elnetro.norronia.base;

import com.elnetro.app.architecture.BaseView;

public interface MessageView extends BaseView {
    public void showMessage(String msg);
}
