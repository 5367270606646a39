package com.tornetix.xinghai.dto;

import com.tornetix.xinghai.profit.DataDTO;

/** /api/user/getUserCoinRecord: a page of coin income and spending. */
public class CoinRecord extends PageDto<DataDTO> {}
