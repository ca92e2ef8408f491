// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback (not served by any registry).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The permissions granted; all is true when every asked permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /**
     * The permissions refused; never is true when Android will not ask again for one of them
     * (shouldShowRequestPermissionRationale is false after the refusal).
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
