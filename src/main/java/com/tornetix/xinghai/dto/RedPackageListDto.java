/*
 * Holds the red packet group list: a code, a message and rows with name, description, image and
 * member count. The rows have setters as well as getters, so they can also be filled or edited in
 * the app.
 */
package com.tornetix.xinghai.dto;

import java.util.List;

/** /api/Redbag/lists: the red packet groups. */
public class RedPackageListDto {

    private int code;
    private String msg;
    private List<DataDTO> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataDTO> getData() { return data; }

    public static class DataDTO {
        private String name;
        private String description;
        private String image;
        /**
         * member_count can be set but has no getter here, so nothing in this class reads it back.
         */
        private int member_count;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
        public void setMember_count(int member_count) { this.member_count = member_count; }
    }
}
