/*
 * Dismiss handler for the wall ad dialog. It reports onClose, releases the orientation request set
 * by AdDialogRunner, detaches itself from AdManager.dialog and disables the orientation listener.
 */
package com.evtetia;

import static com.evtetia.AdManager.*;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

class DialogDismissListener implements DialogInterface.OnDismissListener {
			final AdDialogRunner runner;
			final OrientationEventListener listener;
			DialogDismissListener(AdDialogRunner adDialogRunner, OrientationEventListener orientationEventListener) {
				runner = adDialogRunner;
				listener = orientationEventListener;
			}
			@Override
			public void onDismiss(DialogInterface dialog) {
				callback.onClose();
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				// Clearing the listener on the static dialog stops a later dismissal of the same
				// dialog from repeating this cleanup.
				AdManager.dialog.setOnDismissListener(null);
				listener.disable();
			}
		}
