/*
 * Holds an int code, a message, a time string and a nested DataDTO with app settings: mode,
 * agreement links, version details, several string settings and a list of withdrawal options.
 * Getters and setters only copy fields, with no parsing or validation. Every field starts at its
 * Java default, so an unset value reads as null, 0 or false rather than failing.
 */
package com.tornetix.xinghai.dto;

import java.util.List;

public class ConfigBean {

    private int code;
    private String msg;
    private String time;
    /**
     * This is null until setData is called, so code that chains getData() into a getter needs a
     * null check.
     */
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * app_mode, privacy_url and service_agreement_url have getters but no setters, so they cannot
     * be changed through this class's methods.
     */
    public static class DataDTO {

        private String app_mode;
        private String privacy_url; // 隐私协议地址

        private String service_agreement_url; // 服务协议地址

        private String fenxiao_rule;
        private String wechat_mch_id;
        private String wechat_open_appid;
        private String version_desc;
        private String app_download_url; // APP最新版本下载地址

        private String app_version;

        /**
         * This is null, not empty, when never set. getWithdraw_list returns this same list, so
         * changes to its entries, such as setSelected, are seen by every holder of the DataDTO.
         */
        private List<WithdrawListDTO> withdraw_list;

        public String getApp_mode() {
            return app_mode;
        }
        public String getPrivacy_url() { return privacy_url; }
        public String getService_agreement_url() { return service_agreement_url; }

        public String getFenxiao_rule() {
            return fenxiao_rule;
        }

        public void setFenxiao_rule(String fenxiao_rule) {
            this.fenxiao_rule = fenxiao_rule;
        }

        public String getWechat_mch_id() {
            return wechat_mch_id;
        }

        public void setWechat_mch_id(String wechat_mch_id) {
            this.wechat_mch_id = wechat_mch_id;
        }

        public String getWechat_open_appid() {
            return wechat_open_appid;
        }

        public void setWechat_open_appid(String wechat_open_appid) {
            this.wechat_open_appid = wechat_open_appid;
        }

        public String getVersion_desc() {
            return version_desc;
        }

        public void setVersion_desc(String version_desc) {
            this.version_desc = version_desc;
        }

        public List<WithdrawListDTO> getWithdraw_list() {
            return withdraw_list;
        }

        public void setWithdraw_list(List<WithdrawListDTO> withdraw_list) {
            this.withdraw_list = withdraw_list;
        }

        private String withdraw_day_number;

        public String getWithdraw_day_number() {
            return withdraw_day_number;
        }

        public void setWithdraw_day_number(String withdraw_day_number) {
            this.withdraw_day_number = withdraw_day_number;
        }

        public String getApp_download_url() { return app_download_url; }
        public void setApp_download_url(String app_download_url) { this.app_download_url = app_download_url; }

        public String getApp_version() { return app_version; }
        public void setApp_version(String app_version) { this.app_version = app_version; }

        /**
         * A single withdrawal choice made of a coin String, a double money amount and an
         * isSelected flag. isSelected starts false and changes only through setSelected,
         * independent of the other two fields.
         */
        public static class WithdrawListDTO {
            private boolean isSelected;
            private String coin;
            private double money;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public String getCoin() {
                return coin;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }
        }
    }


}
