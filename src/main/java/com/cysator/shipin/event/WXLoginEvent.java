package com.cysator.shipin.event;

/**
 * Posted after a WeChat login stored the user.
 */
public class WXLoginEvent {
}
