/*
 * Gates the activity's showQRCode and showCamera behind runtime permissions. Each
 * WithPermissionCheck method runs the action at once when every permission is held. If a rationale
 * should be shown, it hands the activity a request object; otherwise it asks the system with its
 * request code. The activity forwards the system's answer to onRequestPermissionsResult, which
 * matches the code and calls the action, the never-ask handler or the denied handler.
 */
package com.valdenix.dict.module.home.menus.personal.myQRCode;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("all")
final class MyQRCodeActivityPermissionsDispatcher {
  /**
   * The two request codes tell the flows apart in onRequestPermissionsResult, so they must stay
   * distinct.
   */
  private static final int REQUEST_SHOWCAMERA = 0;

  private static final int REQUEST_SHOWQRCODE = 1;

  private static final String[] PERMISSION_SHOWCAMERA = new String[] {"android.permission.CAMERA"};

  /**
   * QR generation needs both storage permissions; one granted alone is not enough.
   */
  private static final String[] PERMISSION_SHOWQRCODE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MyQRCodeActivityPermissionsDispatcher() {
  }

  static void showQRCodeWithPermissionCheck(MyQRCodeActivity target) {
    // hasSelfPermissions is true only when all listed permissions are granted.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWQRCODE)) {
      target.showQRCode();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWQRCODE)) {
        target.showRationaleForStorage(new MyQRCodeActivityShowQRCodePermissionRequest(target));
      } else {
        // The answer returns asynchronously through the activity's onRequestPermissionsResult,
        // carrying REQUEST_SHOWQRCODE.
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWQRCODE, REQUEST_SHOWQRCODE);
      }
    }
  }

  static void showCameraWithPermissionCheck(MyQRCodeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
      target.showCamera();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
        target.showRationaleForCamera(new MyQRCodeActivityShowCameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(MyQRCodeActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCAMERA:
        // verifyPermissions succeeds only when every entry in grantResults is granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showCamera();
        } else {
          // After a denial, no rationale means further requests will not show a dialog, so the
          // never-ask handler runs; otherwise the plain denial handler runs.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
            target.showNeverAskForCamera();
          } else {
            target.showDeniedFoCamera();
          }
        }
        break;
      case REQUEST_SHOWQRCODE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showQRCode();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWQRCODE)) {
            target.showNeverAskForStorage();
          } else {
            target.showDeniedForStorage();
          }
        }
        break;
      // Codes from other requests are ignored.
      default:
        break;
    }
  }

  private static final class MyQRCodeActivityShowCameraPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a finished activity alive; once it is
     * collected, proceed and cancel do nothing.
     */
    private final WeakReference<MyQRCodeActivity> weakTarget;

    private MyQRCodeActivityShowCameraPermissionRequest(MyQRCodeActivity target) {
      this.weakTarget = new WeakReference<MyQRCodeActivity>(target);
    }

    @Override
    public void proceed() {
      MyQRCodeActivity target = weakTarget.get();
      if (target == null) return;
      // Re-asks with the same code so the result reaches the camera case of
      // onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
    }

    @Override
    public void cancel() {
      MyQRCodeActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedFoCamera();
    }
  }

  private static final class MyQRCodeActivityShowQRCodePermissionRequest implements PermissionRequest {
    private final WeakReference<MyQRCodeActivity> weakTarget;

    private MyQRCodeActivityShowQRCodePermissionRequest(MyQRCodeActivity target) {
      this.weakTarget = new WeakReference<MyQRCodeActivity>(target);
    }

    @Override
    public void proceed() {
      MyQRCodeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWQRCODE, REQUEST_SHOWQRCODE);
    }

    @Override
    public void cancel() {
      MyQRCodeActivity target = weakTarget.get();
      if (target == null) return;
      // Declining the storage rationale is handled the same way as a storage denial.
      target.showDeniedForStorage();
    }
  }
}
