/*
 * Data binding ids; only _all, value 0, is defined.
 */
package com.cysator.shipin;

public class BR {
  public static final int _all = 0;
}
