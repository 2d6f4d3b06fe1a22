/*
 * Holds the app-specific permission name as a compile-time string constant.
 */
package com.calmenex.duoji;

public final class Manifest {
  public final static class permission {
    public static final String duoji = "getui.permission.GetuiService.com.calmenex.duoji";
  }
}
