/*
 * Holds one selected image as two path fields, which the constructor sets to the same path.
 */
package com.elnetro.norronia.widget.imageselect;

/**
 * 选中的一张图片：imagePath 为原图文件，loadPath 为读取用的文件（同一个本地副本）。
 */
public class ImageItem {
    public String imagePath;
    public String loadPath;

    public ImageItem(String path) {
        this.imagePath = path;
        this.loadPath = path;
    }
}
