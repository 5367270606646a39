/*
 * Gson fills the invite and team answer by field name. data holds the user's own invite details
 * and commission, the team total, and one page of team members. Level and commission arrive as
 * text, so any arithmetic on them needs parsing first.
 */
package com.tornetix.xinghai.dto;

import java.util.List;

/** /api/user/userData: the user's invite code and link, commission and team. */
public class UserCodeDto {

    private int code;
    /**
     * This is null when the answer has no data, so check code and data before reading the invite
     * fields.
     */
    private DataDTO data;

    public int getCode() { return code; }
    public DataDTO getData() { return data; }

    public static class DataDTO {
        private String invite_code;
        private String inviteUrl;
        private String level;
        private String myCommission;
        /**
         * This is the server's count of the whole team, while myTeamList holds only one page, so
         * the two can differ.
         */
        private int team_count;
        /**
         * This stays null when the key is absent, and its data list is null in the same case.
         */
        private MyTeamListDTO myTeamList;

        public String getInvite_code() { return invite_code; }
        public String getInviteUrl() { return inviteUrl; }
        public String getLevel() { return level; }
        public String getMyCommission() { return myCommission; }
        public int getTeam_count() { return team_count; }
        public MyTeamListDTO getMyTeamList() { return myTeamList; }

        /** One page of the team. */
        public static class MyTeamListDTO {
            private List<Data> data;

            public List<Data> getData() { return data; }

            /** A team member; sid_comm is the commission earned from them, shown as text. */
            public static class Data {
                /**
                 * Several name fields arrive side by side, and this class does not choose which
                 * one to display.
                 */
                private String display_name;
                private String mobile;
                private String nickname;
                private String username;
                private String avatar;
                /**
                 * The last login time arrives as preformatted text and is not parsed here.
                 */
                private String logintime_text;
                /**
                 * The commission is text, not a number.
                 */
                private String sid_comm;

                public String getDisplay_name() { return display_name; }
                public String getMobile() { return mobile; }
                public String getNickname() { return nickname; }
                public String getUsername() { return username; }
                public String getAvatar() { return avatar; }
                public String getLogintime_text() { return logintime_text; }
                public String getSid_comm() { return sid_comm; }
            }
        }
    }
}
