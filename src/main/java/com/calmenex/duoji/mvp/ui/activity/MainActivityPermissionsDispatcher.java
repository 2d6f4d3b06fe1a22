/*
 * Checks the six permissions that MainActivity.havePermission needs and calls it at once if all
 * are held. Otherwise it asks for them under request code 0. When results arrive,
 * onRequestPermissionsResult calls havePermission again, but only if every one was granted. Any
 * other request code is ignored.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {

  private static final int REQUEST_HAVEPERMISSION = 0;

  private static final String[] PERMISSION_HAVEPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CALL_PHONE", "android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE"};

  private MainActivityPermissionsDispatcher() {
  }

  static void havePermissionWithPermissionCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_HAVEPERMISSION)) {
      target.havePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_HAVEPERMISSION, REQUEST_HAVEPERMISSION);
    }
  }
  static void onRequestPermissionsResult(MainActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_HAVEPERMISSION:
      // A partial grant calls nothing, so the update request is skipped.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.havePermission();
        }
        break;
      default:
        break;
    }
  }
}
