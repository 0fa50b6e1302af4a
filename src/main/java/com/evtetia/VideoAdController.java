/*
 * Drives one video ad. load or loadForResult checks connectivity, builds a black RelativeLayout
 * with a full-size WebView over a VideoView, and starts VideoAdLoader on a worker thread, which
 * fetches the ad and posts WebViewSetup back through handler. Page and player events then flow
 * through adCallback, a PlayerCallbackAdapter. play() starts or resumes the video and spawns a
 * ProgressTimer that feeds the page's timer. handler is created in the constructor, so the
 * controller must be built on a thread with a Looper, normally the UI thread.
 */
package com.evtetia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAdController {
    Activity activity;
    RelativeLayout container;
    VideoViewCallback listener;
    boolean ready;
    String adFormat;
    PlayerEventListener callback;
    // post handler
    Handler handler;
    JSONObject adData;
    WebView webView;
    VideoView videoView;
    String zone;
    private boolean started;
    /**
     * Last playback position in milliseconds, written by ProgressTimer; a value above 0 makes
     * play() seek there instead of reporting a fresh start.
     */
    float position;
    private boolean muted;
    SoundListener soundListener;
    /**
     * When true, load and loadForResult skip starting a new load.
     */
    boolean active;
    private boolean autoPlay;
    AdCallback adCallback;

    VideoAdController() {
        this.active = false;
        this.started = false;
        this.position = 0.0f;
        this.muted = false;
        this.handler = new Handler();
        this.adFormat = "video";
        this.autoPlay = true;
        this.adCallback = new PlayerCallbackAdapter(this);
    }

    /**
     * Must run on the UI thread because it creates views; they are rebuilt before the loader
     * thread starts, so VideoAdLoader and WebViewSetup always work with the new WebView and
     * VideoView.
     */
    private void startLoading() {
        this.ready = false;
        this.createViews();
        new Thread(new VideoAdLoader(this)).start();
    }

    /**
     * A url ending in .html is used as is; otherwise its last dot-separated part is replaced, e.g.
     * "cdn/ad1.mp4" splits into ["cdn/ad1","mp4"] and gives "cdn/ad1.html". A url with no dot
     * leaves nothing to join, so the call throws, and WebViewSetup turns that into onLoadFailed.
     */
    final String getAdUrl() throws JSONException {
        String adUrl = this.adData.getString("url");
        if (adUrl.endsWith(".html")) {
            return this.adData.getString("url");
        }
        String[] parts = this.adData.getString("url").split("\\.");
        AdUtils.logResponse(AdUtils.joinNonBlank(".", Arrays.copyOf(parts, parts.length - 1)) + ".html");
        return AdUtils.joinNonBlank(".", Arrays.copyOf(parts, parts.length - 1)) + ".html";

    }

    // create required ui elements
    private void createViews() {
        this.webView = null;
        this.container = null;
        this.videoView = null;
        this.webView = new WebView(this.activity);
        this.videoView = new VideoView(this.activity);
        this.container = new RelativeLayout(this.activity);
        this.container.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.container.addView(this.videoView, videoParams);
        // The WebView is added after the VideoView, so it draws on top; WebViewSetup makes its
        // background transparent so the video shows through.
        this.container.addView(this.webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        this.videoView.setOnCompletionListener(new CompletionListener(this));
    }


    /**
     * Connectivity is checked first with a blocking ping, and on failure only onLoadFailed fires.
     * Otherwise the previous listener is dropped, and a new one must be registered with
     * setListener to receive the layout.
     */
    void load(final Activity ac, final String zone) {
        if (!AdUtils.isNetworkAvailable()) {
            this.adCallback.onLoadFailed();
        } else {
            this.listener = null;
            this.zone = zone;
            this.activity = ac;
            if (!this.active) {
                this.startLoading();
            }
        }
    }

    // register ui listener
    void setListener(final VideoViewCallback ls) {
        // If the views already exist, the layout is shown at once; otherwise WebViewSetup shows it
        // once the ad is set up. ls must not be null when the container exists.
        this.listener = ls;
        if (this.container != null) {
            this.listener.showLayout(this.container);
        }
    }

    // register event listener
    void setCallback(final PlayerEventListener cb) {
        this.callback = cb;
    }

    // check player active
    boolean isActive() {
        return this.active;
    }

    // start playing video ad
    void play() {
        // Tells the page whether sound is on (music volume above 0). It then seeks to the saved
        // position when resuming, or reports onVideoStart for a fresh start. Each call starts its
        // own ProgressTimer thread.
        final AudioManager aman = (AudioManager)this.activity.getSystemService(Context.AUDIO_SERVICE);
        final boolean silent = aman.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
        AdUtils.evaluateScript("sound(" + (silent ? "false" : "true") + ");", this.webView);
        if (this.position > 0.0f) {
            this.videoView.seekTo((int) this.position);
        } else {
            this.adCallback.onVideoStart();
        }
        this.videoView.start();
        // start thread
        int duration = this.videoView.getDuration();
        new Thread(new ProgressTimer(this, duration)).start();
    }

    void loadForResult(final Activity ac, final String zone) {
        if (!AdUtils.isNetworkAvailable()) {
            this.adCallback.onLoadFailed();
        } else {
            this.listener = null;
            this.zone = zone;
            this.activity = ac;
            // VideoActivity is launched with request code 1234 before loading starts, so its
            // result comes back to ac's onActivityResult.
            ac.startActivityForResult(new Intent(ac, VideoActivity.class), 1234);
            if (!this.active) {
                this.startLoading();
            }
        }
    }
}
