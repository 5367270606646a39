/*
 * Gson fills the VIP screen's view of the user answer by field name. The user block, the
 * withdrawal summary and the product list are separate objects, and each is null when its key is
 * missing. Money, prices, withdrawal figures and the expiry all arrive as strings, so nothing here
 * parses or compares them as numbers or dates.
 */
package com.tornetix.xinghai.dto;

import java.util.List;

/** The VIP screen's reading of /api/user/getUserInfoByToken: the user, the withdrawals and the VIP products. */
public class VipDetailInfoDto {

    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataDTO getData() { return data; }

    /** bind_mid_uid is 0 while no manager is bound. */
    public static class DataDTO {
        private UserinfoDTO userinfo;
        private int bind_mid_uid;
        /**
         * This is an int, so a missing key reads as 0.
         */
        private int coupon_count;
        private WithdrawDTO withdraw;
        /**
         * The list is in server order, and it is null rather than empty when the key is absent.
         */
        private List<ProInfo> proInfo;

        public UserinfoDTO getUserinfo() { return userinfo; }
        public int getBind_mid_uid() { return bind_mid_uid; }
        public int getCoupon_count() { return coupon_count; }
        public WithdrawDTO getWithdraw() { return withdraw; }
        public List<ProInfo> getProInfo() { return proInfo; }

        /** is_vip is 1 for a VIP (expiretime then tells until when) and 0 otherwise. */
        public static class UserinfoDTO {
            private String nickname;
            private String avatar;
            /**
             * Gson leaves this 0 when the key is missing, which reads as not VIP.
             */
            private int is_vip;
            /**
             * The expiry is a string and is not parsed here.
             */
            private String expiretime;
            private String money;

            public String getNickname() { return nickname; }
            public String getAvatar() { return avatar; }
            public int getIs_vip() { return is_vip; }
            public String getExpiretime() { return expiretime; }
            public String getMoney() { return money; }
        }

        public static class WithdrawDTO {
            /**
             * Both withdrawal figures are text from the server, not numbers.
             */
            private String withdrawMoney;
            private String withdrawCountDay;

            public String getWithdrawMoney() { return withdrawMoney; }
            public String getWithdrawCountDay() { return withdrawCountDay; }
        }

        /** A VIP product; isSelected is the screen's own choice, not sent by the server. */
        public static class ProInfo {
            private int id;
            private String price;
            /**
             * Gson leaves this false after parsing because the answer never carries it, so every
             * product starts unselected.
             */
            private boolean isSelected;

            public int getId() { return id; }
            public String getPrice() { return price; }
            public boolean isSelected() { return isSelected; }
            /**
             * Nothing here clears the other products when one is selected; the screen must do that
             * itself.
             */
            public void setSelected(boolean selected) { isSelected = selected; }
        }
    }
}
