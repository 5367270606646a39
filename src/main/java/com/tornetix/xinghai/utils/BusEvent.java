package com.tornetix.xinghai.utils;

/**
 * Base of the events sent through Bus.
 */
public class BusEvent {
}
