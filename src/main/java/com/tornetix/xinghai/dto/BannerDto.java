/*
 * Maps the banners response: a code plus a list of DataDTO entries. Of each entry only image can
 * be read back; id and status have setters but no getters.
 */
package com.tornetix.xinghai.dto;

import java.util.List;

/** /api/Redbag/banners: the banners of the red packet page (fields as in HomeBanner). */
public class BannerDto {

    private int code;
    private List<DataDTO> data;

    public int getCode() { return code; }
    public List<DataDTO> getData() { return data; }

    public static class DataDTO {
        private int id;
        private String image;
        private int status;

        public String getImage() { return image; }
        public void setId(int id) { this.id = id; }
        public void setImage(String image) { this.image = image; }
        public void setStatus(int status) { this.status = status; }
    }
}
