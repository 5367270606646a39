/*
 * Holds one tab. Nothing here keeps a single tab selected, so a caller must clear the old tab when
 * it sets the new one.
 */
package com.tornetix.xinghai.dto;

/** A drama category tab of NewVideoFragment; selected marks the tab shown. */
public class VideoTypeDto {

    private String name;
    private boolean selected;

    /**
     * This constructor is the only way to set the name.
     */
    public VideoTypeDto(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() { return name; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
