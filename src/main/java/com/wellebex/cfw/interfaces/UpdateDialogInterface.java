/*
 * Callback receiving the clicked view and the update model from the version-update dialog.
 */
package com.wellebex.cfw.interfaces;

import android.view.View;

import com.wellebex.cfw.modle.VersionUpdateModle;

public interface UpdateDialogInterface {
    public void onClick(View v, VersionUpdateModle versionUpdateModle);
}
