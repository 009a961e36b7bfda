// Stand-in for the host app's location callback (com.lorvonix.lib.location.service). Java, because the plug-in's
// implementors declare the parameter both nullable and non-null.
package com.lorvonix.lib.location.service;

public interface OnLocationResultListener {
    void onGetLocationResult(LocationInfo info);
}
