/*
 * Stand-in for TakePhoto's result (devio TakePhoto, not served). The app reads its pictures from
 * the files it named, through onActivityResult, so this stand-in hands on no TResult with content:
 * the failure callbacks get null.
 */
package org.devio.takephoto.model;

public class TResult {
}
