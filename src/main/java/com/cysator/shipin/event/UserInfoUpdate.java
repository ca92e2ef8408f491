package com.cysator.shipin.event;

/**
 * Posted after the stored user info was refreshed or cleared.
 */
public class UserInfoUpdate {
}
