package com.tornetix.xinghai.discount;

import com.tornetix.xinghai.dto.PageDto;

/** /api/coupon/couponList: a page of the user's coupons. */
public class DiscountDto extends PageDto<DataDTO> {}
