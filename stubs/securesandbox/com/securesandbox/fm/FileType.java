/*
 * Stand-in for the VDI secure-sandbox SDK's file kinds (a private SDK, not served): the app's file
 * preview only tells images (IMG, which it can show) from everything else (OTHER).
 */
package com.securesandbox.fm;

public enum FileType {
    IMG,
    OTHER
}
