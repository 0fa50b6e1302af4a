/*
 * Orientation listener for the wall ad dialog. It rotates the content container in 90 degree steps
 * and resizes the dialog window to match. It then calls the page's resize() script with the new
 * size and the first screen-size value, and rotate() with the angle.
 */
package com.evtetia;

import static com.evtetia.AdManager.*;

import android.content.Context;
import android.view.OrientationEventListener;
import android.widget.LinearLayout;

class ResizingOrientationListener extends OrientationEventListener {
		final LinearLayout container;
		final int width;
		final int height;
		final AdDialogRunner runner;
		ResizingOrientationListener(
				AdDialogRunner adDialogRunner, Context context, int rate, final int height, final int width,
				final LinearLayout container) {
			super(context, rate);
			runner = adDialogRunner;
			this.height = height;
			this.width = width;
			this.container = container;
		}
		
		@Override
		public void onOrientationChanged(final int orientation) {
			int degree = 0;
			// Sensor angles map to a counter-rotation: 45 to 134 gives 270, 135 to 224 gives 180,
			// 225 to 314 gives 90, and anything else, including 315 to 44 and the unknown value
			// -1, gives 0.
			if (orientation < 315 && orientation >= 45) {
				if (orientation >= 45 && orientation < 135)
					degree = 270;
				else if (orientation >= 135 && orientation < 225)
					degree = 180;
				else if (orientation >= 225 && orientation < 315)
					degree = 90;
			}

			int h, w;
			// Example with "wh" [300, 500]: at 0 degrees setLayout(300, 500) keeps the original
			// shape; at 90 it becomes setLayout(500, 300).
			if (degree == 90 || degree == 270) {
				h = height;
				w = width;
			} else {
				h = width;
				w = height;
			}

			container.setRotation(degree);
			dialog.getWindow().setLayout(h, w);			
			AdUtils.evaluateScript("resize(" + h + "," + w + ", " + AdUtils.getScreenSize(activity)[0] + ");", webView);
			AdUtils.evaluateScript("rotate(" + degree + ");", webView);
		}
		
	}
