/*
 * Describes one tile by an icon and a name, with a blank flag: the constructor always clears the
 * flag, while blank() builds a tile with empty strings and the flag set.
 */
package com.tornetix.xinghai.dto;

public class NoteCatchTileDto {

    private String icon;
    private String name;

    private boolean blank;

    public NoteCatchTileDto(String icon, String name) {
        this.icon = icon;
        this.name = name;
        this.blank = false;
    }

    public static NoteCatchTileDto blank() {
        NoteCatchTileDto tileDto = new NoteCatchTileDto("", "");
        tileDto.setBlank(true);
        return tileDto;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isBlank() {
        return blank;
    }

    public void setBlank(boolean blank) {
        this.blank = blank;
    }
}
