/*
 * Stand-in for TakePhoto's permission gate (devio TakePhoto, not served): asked before each
 * TakePhoto call whether it may run now (WAIT: not until the permission answer).
 */
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
