package com.tornetix.xinghai.dto;

import com.tornetix.xinghai.recharge.DataDTO;

/** /api/user/rechargeLog: a page of recharges. */
public class RechargeRecordDto extends PageDto<DataDTO> {}
