/*
 * Read-only holder for a code, a message and a DataDTO with a daily ad limit, count and remaining
 * value, a limit-reached flag, a sign-in exclusion flag and an adpid.
 */
package com.tornetix.xinghai.dto;

public class DailyAdLimitDto {

    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataDTO getData() { return data; }

    /**
     * There are no setters, and the reached flag and remaining value are stored as given, not
     * computed here from limit and count.
     */
    public static class DataDTO {
        private int daily_ad_limit;
        private int daily_ad_count;
        private int daily_ad_remaining;
        private boolean daily_ad_limit_reached;
        private boolean signin_excluded;
        private String adpid; // filled by /api/advert/advertRisk (AdRiskDto)

        public int getDaily_ad_limit() { return daily_ad_limit; }
        public int getDaily_ad_count() { return daily_ad_count; }
        public int getDaily_ad_remaining() { return daily_ad_remaining; }
        public boolean isDaily_ad_limit_reached() { return daily_ad_limit_reached; }
        public boolean isSignin_excluded() { return signin_excluded; }
        public String getAdpid() { return adpid; }
    }
}
