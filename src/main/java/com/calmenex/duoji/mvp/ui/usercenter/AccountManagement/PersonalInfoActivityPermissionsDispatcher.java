/*
 * Lets PersonalInfoActivity run havePermission only after camera and storage access are granted.
 * havePermissionWithPermissionCheck calls it at once when both are held; otherwise it requests
 * them under request code 1. onRequestPermissionsResult resumes only for that code: it calls
 * havePermission when every grant succeeded, and otherwise shows one of two denial dialogs.
 */
package com.calmenex.duoji.mvp.ui.usercenter.AccountManagement;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PersonalInfoActivityPermissionsDispatcher {
  private static final String[] PERMISSION_HAVEPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_HAVEPERMISSION = 1;

  private PersonalInfoActivityPermissionsDispatcher() {
  }

  static void havePermissionWithPermissionCheck(PersonalInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_HAVEPERMISSION)) {
      target.havePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_HAVEPERMISSION, REQUEST_HAVEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(PersonalInfoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_HAVEPERMISSION:
      // The check passes only if every entry in grantResults is granted, so denying either
      // permission takes the else branch.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.havePermission();
      } else {
      // After a denial, a false rationale means the user chose not to be asked again, so only the
      // settings dialog can help.
      if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_HAVEPERMISSION)) {
        target.showNeverAskForCamera();
      } else {
        target.showDeniedForCamera();
      }
      }
      break;
      default:
      break;
    }
  }
}
