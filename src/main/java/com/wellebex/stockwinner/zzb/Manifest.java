/*
 * Holds the MIPUSH_RECEIVE permission name string as a compile-time constant.
 */
package com.wellebex.stockwinner.zzb;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.cfbond.cfw.permission.MIPUSH_RECEIVE";
    }
}
