package com.tornetix.xinghai.dto;

import com.tornetix.xinghai.withdrawalrecord.DataDTO;

/** /api/user/getUserWithdrawRecord: a page of withdrawals. */
public class WithdrawalRecordDto extends PageDto<DataDTO> {}
