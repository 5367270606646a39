package com.tornetix.xinghai;

/**
 * The root-package name of utils.BarUtils, which holds the implementation.
 */
public class BarUtils extends com.tornetix.xinghai.utils.BarUtils {
}
