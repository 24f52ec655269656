/*
 * Stand-in for RxPermissions' per-permission result (tbruyelle RxPermissions, not served): the
 * permission's name and whether it is granted.
 */
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
