package com.tornetix.xinghai.dto;

/** /api/advert/advertRisk answers with the daily limit fields plus the ad code (adpid). */
public class AdRiskDto extends DailyAdLimitDto {}
