/*
 * Gson fills the signed-in user's profile by field name. WelfareFragment reads data.id from the
 * copy kept in MyApplication, both as the ad user id and inside client-side reward transaction
 * ids.
 */
package com.tornetix.xinghai.dto;

/** /api/user/getUserInfoByToken: the signed-in user, kept in MyApplication.userInfoDto. */
public class UserInfoDto {

    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataDTO getData() { return data; }

    /**
     * pid is the inviter's id (0 when none). shortplay_unlock is a number held as a string, and
     * kf_ercode is the URL of the customer service QR code.
     */
    public static class DataDTO {
        /**
         * id is the value sent as the user id in ad requests; display_id is a separate number.
         */
        private int id;
        private int display_id;
        private String mobile;
        private int pid;
        private String nickname;
        private String avatar;
        private int gender;
        private String level;
        /**
         * Coins are an int, while money comes as a string, so money has to be parsed before any
         * arithmetic.
         */
        private int coin_number;
        private String money;
        /**
         * shortplay_unlock has to be parsed before it is compared or computed with.
         */
        private String shortplay_unlock;
        /**
         * The withdrawal rule is text taken straight from the server.
         */
        private String withdraw_rule;
        private String kf_ercode;

        public int getId() { return id; }
        public int getDisplay_id() { return display_id; }
        public String getMobile() { return mobile; }
        public int getPid() { return pid; }
        public String getNickname() { return nickname; }
        public String getAvatar() { return avatar; }
        public int getGender() { return gender; }
        public String getLevel() { return level; }
        public int getCoin_number() { return coin_number; }
        public String getMoney() { return money; }
        public String getShortplay_unlock() { return shortplay_unlock; }
        public String getWithdraw_rule() { return withdraw_rule; }
        public String getKf_ercode() { return kf_ercode; }
    }
}
