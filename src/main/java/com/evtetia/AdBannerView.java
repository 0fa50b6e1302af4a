/*
 * Builds a banner view holding a hidden horizontal container with a web view and a close button,
 * and starts a background load as soon as the layout is built. When the view is attached to a
 * window, it adds the container once. The container is sized to a 468 by 60 shape, scaled by the
 * first screen-size value, and that scale is capped so the width stays within the second value.
 */
package com.evtetia;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import org.json.JSONObject;

public class AdBannerView extends LinearLayout implements AdMarker {
	LinearLayout container;
	WebView webView;
	Button closeButton;
	JSONObject adData;
	Handler handler = new Handler();
	String placement = "banner";
	String key = "";
	/**
	 * The listener is static, so setListener replaces it for every banner instance at once.
	 */
	static AdListener listener;
	Context context;

	public AdBannerView(Context context, String key) {
		super(context);
		this.context = context;
		this.key = key;
		buildLayout();
	}

	public static void setListener(AdListener listener) {
		AdBannerView.listener = listener;
	}

	void loadAd(Context context) {
		new Thread(new AdLoader(this, context)).start();
	}

	/**
	 * Called from the constructor only after context and key are assigned, since every child is
	 * created from context; all children start GONE.
	 */
	void buildLayout() {
		container = new LinearLayout(context);
		container.setVisibility(View.GONE);
		container.setOrientation(HORIZONTAL);
		container.setGravity(Gravity.CENTER);
		webView = new WebView(context);
		webView.setVisibility(View.GONE);
		container.addView(webView, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		closeButton = new Button(context);
		closeButton.setVisibility(View.GONE);
		LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		p.gravity = Gravity.CENTER;
		container.addView(closeButton, p);
		loadAd(context);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Example: for size {3, 1080}, 3 * 468 = 1404 exceeds 1080, so the scale becomes 1080 /
		// 468, about 2.31, giving roughly 1080 by 138 pixels.
		float[] size = AdUtils.getScreenSize(context);
		if (size[0] * 468 > size[1])
			size[0] = size[1] / 468;
		// The parent check stops a second attach from adding the same container twice.
		if (container.getParent() == null)
			addView(container, new LayoutParams((int)(468 * size[0]), (int)(size[0] * 60)));
	}
}
