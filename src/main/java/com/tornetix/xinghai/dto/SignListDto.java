/*
 * Holds a code, message and time plus a nested DataDTO with sign-in data: today's and total coin
 * strings, a successions count, a list of times-and-coin config entries and a list of dated
 * entries with an is_signin value. Setters and getters just copy fields. Every field starts at its
 * Java default, so absent lists are null rather than empty.
 */
package com.tornetix.xinghai.dto;

import java.util.List;

public class SignListDto {

    private int code;
    private String msg;
    private String time;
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

    public static class DataDTO {

        /**
         * This is declared as Object, so its shape is unknown to this class, and callers must
         * check its runtime type before casting.
         */
        private Object signin;

        private String user_coin_today;
        private String user_coin;
        /**
         * As an int, this reads 0 both when it was never set and when the value really is zero.
         */
        private int successions;
        private List<SigninConfigDTO> signin_config;
        private List<SigninDataDTO> signin_data;

        public Object getSignin() {
            return signin;
        }

        public void setSignin(Object signin) {
            this.signin = signin;
        }

        public String getUser_coin_today() {
            return user_coin_today;
        }

        public void setUser_coin_today(String user_coin_today) {
            this.user_coin_today = user_coin_today;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public int getSuccessions() {
            return successions;
        }

        public void setSuccessions(int successions) {
            this.successions = successions;
        }

        public List<SigninConfigDTO> getSignin_config() {
            return signin_config;
        }

        public void setSignin_config(List<SigninConfigDTO> signin_config) {
            this.signin_config = signin_config;
        }

        public List<SigninDataDTO> getSignin_data() {
            return signin_data;
        }

        public void setSignin_data(List<SigninDataDTO> signin_data) {
            this.signin_data = signin_data;
        }

        /**
         * Pairs an int times with a coin String, and nothing here ties times to positions in
         * signin_data or orders the list.
         */
        public static class SigninConfigDTO {

            private int times;
            private String coin;

            public int getTimes() {
                return times;
            }

            public void setTimes(int times) {
                this.times = times;
            }

            public String getCoin() {
                return coin;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }
        }

        public static class SigninDataDTO {

            private String create_date_text;
            /**
             * This is an int rather than a boolean, and the class does not limit it to particular
             * values, so callers decide which numbers count as signed in.
             */
            private int is_signin;

            public String getCreate_date_text() {
                return create_date_text;
            }

            public void setCreate_date_text(String create_date_text) {
                this.create_date_text = create_date_text;
            }

            public int getIs_signin() {
                return is_signin;
            }

            public void setIs_signin(int is_signin) {
                this.is_signin = is_signin;
            }
        }
    }
}
