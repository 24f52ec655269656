/*
 * Mutable pair of a tag's display text and an int type code; both are set at construction and can
 * be replaced through the setters.
 */
package com.elnetro.norronia.model.bean.local;

public class TagData {

    private String tagText;
    private int type;

    public TagData(String tagText , int type) {
        this.tagText = tagText;
        this.type = type;
    }

    public String getTagText() {
        return tagText;
    }

    public int getType() {
        return type;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public void setType(int type) {
        this.type = type;
    }
}
