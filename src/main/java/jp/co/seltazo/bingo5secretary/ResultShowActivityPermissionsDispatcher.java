/*
 * Gates the share action behind WRITE_EXTERNAL_STORAGE using PermissionsDispatcher helpers. If the
 * permission is held it calls straight back into resultShare; otherwise it requests it under
 * request code 0 and decides the next step from the grant result.
 */
package jp.co.seltazo.bingo5secretary;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings({"WeakerAccess" , "unused"})
final class ResultShowActivityPermissionsDispatcher {
	private static final int REQUEST_RESULTSHARE = 0;

	private static final String[] PERMISSION_RESULTSHARE = new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" };

	private ResultShowActivityPermissionsDispatcher() {
	}

	static void resultShareWithPermissionCheck(ResultShowActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_RESULTSHARE)) {
			target.resultShare();
		} else {
			ActivityCompat.requestPermissions(target, PERMISSION_RESULTSHARE, REQUEST_RESULTSHARE);
		}
	}

	static void onRequestPermissionsResult(ResultShowActivity target, int requestCode,
			int[] grantResults) {
		switch (requestCode) {
		case REQUEST_RESULTSHARE:
			if (PermissionUtils.verifyPermissions(grantResults)) {
				target.resultShare();
			} else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_RESULTSHARE)) {
				target.showNeverAsk();
			} else {
				target.requestLocationPermission();
			}
			break;
		// Other request codes are ignored here.
		default:
			break;
		}
	}
}
