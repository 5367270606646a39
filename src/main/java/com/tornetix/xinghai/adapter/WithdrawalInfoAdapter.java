package com.tornetix.xinghai.adapter;

/**
 * GetCommissionActivity declares a field of this type and never creates or calls it; the
 * withdrawal rows themselves are shown by WithdrawalRecordAdapter.
 */
public class WithdrawalInfoAdapter {
}
