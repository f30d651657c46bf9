package com.selvelor.advertising;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.selvelor.advertising.MRAID.MRAdView;
import com.selvelor.advertising.error.ErrorType;
import com.selvelor.advertising.http.delegates.CreateUrlDelegate;
import com.selvelor.advertising.http.delegates.ImageHttpDelegate;
import com.selvelor.advertising.http.delegates.RequestHttpDelegate;
import com.selvelor.advertising.http.response.DataResponse;
import com.selvelor.advertising.http.response.enums.Format;
import com.selvelor.advertising.http.response.enums.Type;
import com.selvelor.advertising.http.tasks.CreateUrlTask;
import com.selvelor.advertising.http.tasks.ImageHttpTask;
import com.selvelor.advertising.http.tasks.RequestHttpTask;
import com.selvelor.advertising.layouts.animations.AnimationFactory;
import com.selvelor.advertising.location.LocationListener;
import com.selvelor.advertising.location.LocationManager;
import com.selvelor.advertising.utils.Constants;
import com.selvelor.advertising.utils.Logger;
import com.selvelor.advertising.utils.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * SelvelorAdView.
 *
 * Represent a view where ads are formatted in according to JSON response.
 */
public class SelvelorAdView extends FrameLayout implements RequestHttpDelegate,
        ImageHttpDelegate, CreateUrlDelegate, LocationListener, SelveLorAdListener {

    private DataResponse data;
    private Location location;
    private MRAdView mrAdView;
    private SelveLorAdListener listener;
    private Context context;
    private String slot;
    private ViewFlipper flipper;
    private boolean isFirstTimeFlipped = true;
    public CountDownTimer timer;
    public long millisecondTime;
    private int errorHandlerTime = 10000; //10 seconds

    /**
     * Creates the ad view.
     *
     * @param context The view context
     * @param slot    The slot id to be requested
     */

    public SelvelorAdView(Context context, String slot) {
        super(context);
        run(context, slot, false, null);
    }

    /**
     * Creates the ad view with a given location.
     *
     * @param context  The view context
     * @param slot     The slot id to be requested
     * @param location The current location to be targeted in the ad
     */

    public SelvelorAdView(Context context, String slot, Location location) {
        super(context);
        run(context, slot, false, location);
    }

    /**
     * Creates the ad view, optionally locating the device.
     *
     * @param context The view context
     * @param slot    The slot id to be requested
     * @param locate  To get the current location when making request
     */

    public SelvelorAdView(Context context, String slot, boolean locate) {
        super(context);
        run(context, slot, locate, null);
    }

    /**
     * SelvelorAdView main function. The object is created and
     * the ad request is made.
     *
     * @param context  The view context
     * @param slot     The slot id to be requested
     * @param locate   To get the current location when making request
     * @param location The current location to be targeted in the ad
     */
    private void run(Context context, String slot, boolean locate, Location location) {
        this.context = context;
        this.slot = slot;
        this.millisecondTime = 0;
        this.location = (location != null) ? location : getBlankLocation();
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout
                .LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams
                .WRAP_CONTENT, Gravity.CENTER));

        if (!checkPermissions()) {
            Logger.d("INTERNET and/or ACCESS_NETWORK_STATE permissions " +
                    "don't exist in your AndroidManifest.xml");
        } else {
            if (Tools.isOnline(context) && locate) {
                try {
                    final LocationManager locationManager = new
                            LocationManager(context, this);
                    this.location = locationManager.listen();
                    if (this.location == null) {
                        this.location = getBlankLocation();
                    }
                } catch (Exception ex) {
                    Logger.d(ex.getLocalizedMessage());
                    this.location = getBlankLocation();
                }
            }
            request();
        }
    }

    /**
     * Get a blank location if it is necessary
     * @return Location
     */
    private Location getBlankLocation() {
        final Location location = new Location("");
        location.setLatitude(0);
        location.setLongitude(0);
        return location;
    }

    /**
     * Set listener to make callbacks
     *
     * @param listener Object to make callbacks
     */
    public void setListener(SelveLorAdListener listener) {
        this.listener = listener;
    }

    /**
     * Build the request URL.
     */
    private void createUrl() {
        new CreateUrlTask(this, context, slot, location).execute();
    }

    /**
     * Check the internet permissions required for the library to work.
     *
     * @return true if the internet permission are set, otherwise it returns false
     */
    private boolean checkPermissions() {
        final boolean internet = Tools.checkPermission(context, Manifest.permission.INTERNET);
        final boolean access_network_state = Tools.checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);
        return internet && access_network_state;
    }

    /**
     * Set image layout when an image is selected
     * to be shown.
     */
    private void setImageLayout() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adClicked(v);

                if (data.getAsset().getConfirmClickString() != null) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context)
                            .setTitle(data.getAsset().getConfirmClickString())
                            .setMessage("")
                            .setPositiveButton(data.getAsset().getConfirmClickOk(),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            final Map<String, String> extraHeader = new HashMap<String, String>();
                                            extraHeader.put("referer", "portal.example");

                                            final Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(data.getAsset().getRedirectionUrl()));

                                            final Bundle bundle = new Bundle();
                                            if (extraHeader != null) {
                                                for (String key : extraHeader.keySet()) {
                                                    bundle.putString(key, extraHeader.get(key));
                                                }
                                            }
                                            i.putExtra("com.android.browser.headers", bundle);

                                            context.startActivity(i);
                                        }

                                    })
                            .setNegativeButton(data.getAsset().getConfirmClickCancel(),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // do nothing
                                        }
                                    })
                            .setIcon(android.R.drawable.ic_dialog_alert);

                    builder.show();
                } else {

                    final Map<String, String> extraHeader = new HashMap<String, String>();
                    extraHeader.put("referer", "portal.example");
                    final Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(data.getAsset().getRedirectionUrl()));

                    final Bundle bundle = new Bundle();
                    if (extraHeader != null) {
                        for (String key : extraHeader.keySet()) {
                            bundle.putString(key, extraHeader.get(key));
                        }
                    }
                    i.putExtra("com.android.browser.headers", bundle);

                    context.startActivity(i);
                }
            }
        });

        runImageHttpTask();
    }

    /**
     * Set html layout when an Html ad was selected
     * to be shown.
     */
    private void setHtmlLayout() {
        boolean isInstanced = true;
        WebView webView;
        final int width = (int) data.getSlot().getWidth();
        final int height = (int) data.getSlot().getHeight();

        if (isFirstTimeFlipped) {
            isFirstTimeFlipped = false;
            isInstanced = false;
        } else if (flipper.getDisplayedChild() == 0 && flipper.getChildAt(1).getClass() != WebView.class) {
            isInstanced = false;
        } else if (flipper.getChildAt(0).getClass() != WebView.class) {
            isInstanced = false;
        }

        if (!isInstanced) {
            webView = new WebView(context);
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
            webView.setLayoutParams(layoutParams);
            webView.setVisibility(View.INVISIBLE);
            webView.setClickable(true);
            webView.setKeepScreenOn(true);

            if (flipper.getDisplayedChild() == 0) {
                flipper.removeViewAt(1);
                flipper.addView(webView, 1);
            } else {
                flipper.removeViewAt(0);
                flipper.addView(webView, 0);
            }

            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webView.getSettings().setSavePassword(true);
            webView.getSettings().setSaveFormData(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            if (flipper.getDisplayedChild() == 0) {
                webView = (WebView) flipper.getChildAt(1);
            } else {
                webView = (WebView) flipper.getChildAt(0);
            }
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.d("Error " + errorCode + " : " + description);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //Refresh view.
                animation();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (data.getAsset().getConfirmClickString() != null) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context)
                            .setTitle(data.getAsset().getConfirmClickString())
                            .setMessage("")
                            .setPositiveButton(data.getAsset().getConfirmClickOk(),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            final Map<String, String> extraHeader = new HashMap<String, String>();
                                            extraHeader.put("referer", "portal.example");

                                            final Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(data.getAsset().getRedirectionUrl()));

                                            final Bundle bundle = new Bundle();
                                            if (extraHeader != null) {
                                                for (String key : extraHeader.keySet()) {
                                                    bundle.putString(key, extraHeader.get(key));
                                                }
                                            }
                                            i.putExtra("com.android.browser.headers", bundle);

                                            context.startActivity(i);
                                        }

                                    })
                            .setNegativeButton(data.getAsset().getConfirmClickCancel(),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // do nothing
                                        }
                                    })
                            .setIcon(android.R.drawable.ic_dialog_alert);

                    builder.show();
                } else {

                    final Map<String, String> extraHeader = new HashMap<String, String>();
                    extraHeader.put("referer", "portal.example");
                    final Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(data.getAsset().getRedirectionUrl()));

                    final Bundle bundle = new Bundle();
                    if (extraHeader != null) {
                        for (String key : extraHeader.keySet()) {
                            bundle.putString(key, extraHeader.get(key));
                        }
                    }
                    i.putExtra("com.android.browser.headers", bundle);

                    context.startActivity(i);
                }
                return true;
            }
        });

        webView.loadData(data.getAsset().getHtml(), "text/html", "UTF-8");
    }


    /**
     * Set MRAID layout when an MRAID ad was selected
     * to be shown.
     */
    private void setMRAIDLayout() {
        if (flipper == null) {
            final int width = (int) data.getSlot().getWidth();
            final int height = (int) data.getSlot().getHeight();

            final ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);

            flipper = new ViewFlipper(context);
            flipper.setLayoutParams(layoutParams);
            flipper.setAddStatesFromChildren(true);

            ImageView imgViewFirstChild = new ImageView(context);
            imgViewFirstChild.setLayoutParams(layoutParams);
            imgViewFirstChild.setScaleType(ImageView.ScaleType.FIT_XY);
            imgViewFirstChild.setClickable(false);
            imgViewFirstChild.setAdjustViewBounds(true);

            ImageView imgViewSecondChild = new ImageView(context);
            imgViewSecondChild.setLayoutParams(layoutParams);
            imgViewSecondChild.setScaleType(ImageView.ScaleType.FIT_XY);
            imgViewSecondChild.setClickable(false);
            imgViewSecondChild.setAdjustViewBounds(true);

            flipper.addView(imgViewFirstChild);
            flipper.addView(imgViewSecondChild);

            addView(flipper);
        }

        mrAdView = new MRAdView(this.getContext(), this, data);

        if (flipper.getDisplayedChild() == 0) {
            flipper.removeViewAt(1);
            flipper.addView(mrAdView, 1);
        } else {
            flipper.removeViewAt(0);
            flipper.addView(mrAdView, 0);
        }

        mrAdView.setVisibility(View.VISIBLE);
    }


    /**
     * Apply the animation for loading ads.
     */
    private void animation() {
        if (data.getAsset().getId() != 0) {
            adWillClose(this);
        }

        switch (data.getSlot().getAnimation()) {
            case FLIP_FROM_LEFT:
                AnimationFactory.flipTransition(flipper, AnimationFactory.FlipDirection.RIGHT_LEFT);
                break;

            case FLIP_FROM_RIGHT:
                AnimationFactory.flipTransition(flipper, AnimationFactory.FlipDirection.LEFT_RIGHT);
                break;

            case FADE:
                flipper.setOutAnimation(AnimationFactory.fadeOutAnimation(500, 0));
                flipper.setInAnimation(AnimationFactory.fadeInAnimation(500, 0));
                flipper.showNext();
                break;

            case CURLUP:
            case SLIDEUP:
                flipper.setOutAnimation(AnimationFactory.outToTopAnimation(500, null));
                flipper.setInAnimation(AnimationFactory.inFromBottomAnimation(500, null));
                flipper.showNext();
                break;

            case SLIDEDOWN:
            case CURLDOWN:
                flipper.setOutAnimation(AnimationFactory.outToBottomAnimation(500, null));
                flipper.setInAnimation(AnimationFactory.inFromTopAnimation(500, null));
                flipper.showNext();
                break;

            case SLIDELEFT:
                flipper.setOutAnimation(AnimationFactory.outToRightAnimation(500, null));
                flipper.setInAnimation(AnimationFactory.inFromLeftAnimation(500, null));
                flipper.showNext();
                break;

            case SLIDERIGHT:
                flipper.setOutAnimation(AnimationFactory.outToLeftAnimation(500, null));
                flipper.setInAnimation(AnimationFactory.inFromRightAnimation(500, null));
                flipper.showNext();
                break;

            default:
                break;
        }

        if (data.getAsset().getId() != 0) {
            adDidClose(this);
            adDidShow(this);
        }
    }

    /**
     * Start a new ad request by building its URL.
     */
    private void request() {
        createUrl();
    }

    /**
     * Prepare the hidden flipper child and run a http image task
     * to load the ad image into it.
     */
    private void runImageHttpTask() {
        boolean isInstanced = true;
        ImageView imageView;

        if (isFirstTimeFlipped) {
            isFirstTimeFlipped = false;
            isInstanced = false;
        } else if (flipper.getDisplayedChild() == 0 && flipper.getChildAt(1).getClass() != ImageView.class) {
            isInstanced = false;
        } else if (flipper.getChildAt(0).getClass() != ImageView.class) {
            isInstanced = false;
        }

        if (!isInstanced) {
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            imageView = new ImageView(context);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setClickable(false);
            imageView.setAdjustViewBounds(true);

            if (flipper.getDisplayedChild() == 0) {
                flipper.removeViewAt(1);
                flipper.addView(imageView, 1);
            } else {
                flipper.removeViewAt(0);
                flipper.addView(imageView, 0);
            }
        }

        String url = data.getAsset().getUrl();

        if (data.getAsset().getId() == 0) { //no asset id: use the default URL.
            url = "http://portal.example";
        }

        if (isFirstTimeFlipped) {
            new ImageHttpTask((ImageView) flipper.getChildAt(1), this).execute(url);
        } else {
            if (flipper.getDisplayedChild() == 1) {
                new ImageHttpTask((ImageView) flipper.getChildAt(0), this).execute(url);
            } else {
                new ImageHttpTask((ImageView) flipper.getChildAt(1), this).execute(url);
            }
        }
    }

    /**
     * Start the count down again.
     */
    public void resumeRefreshCountDown() {
        timer = new CountDownTimer(millisecondTime, 1000) {

            public void onTick(long millisUntilFinished) {
                millisecondTime = millisUntilFinished;
            }

            public void onFinish() {
                request();
                this.cancel();
            }
        }.start();
    }

    /**
     * Pause the count down.
     */
    public void pauseRefreshCountDown() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Start the count down for refreshing the ad.
     */
    public void addRefreshCountDown() {
        long time = 0;

        if (data != null) {
            if (data.getSlot().getRefreshTime() == 0) {
                if (data.getAsset().getType().toString().compareTo("interstitial") != 0) {
                    time = 30000;
                } else {
                    //no refresh in this case;
                }
            } else {
                time = (long) data.getSlot().getRefreshTime() * 1000;
                if (data.getSlot().getRefreshTime() < Constants.MIN_REFRESH_TIME) {
                    time = 10000;
                }
            }
        } else {
            time = 30000;
        }

        if (time > 0) {
            timer = new CountDownTimer(time, 1000) {

                public void onTick(long millisUntilFinished) {
                    millisecondTime = millisUntilFinished;
                }

                public void onFinish() {
                    request();
                    this.cancel();
                }
            }.start();
        }
    }

    /*
     * Implementation for Request callbacks.
     */

    /**
     * [IMPLEMENTATION FOR API CALLBACK] Callback called
     * when the ad server answer the ad request successfully.
     *
     * @param data The data response object
     */
    @Override
    public void onRequestSuccess(DataResponse data) {
        this.data = data;

        final float density = Tools.getDensity(context);
        Format format = data.getAsset().getFormat();
        Type type = data.getAsset().getType();
        String advertiserId;
        try {
            advertiserId = Tools.getAndroidID(context);
        } catch (Exception e) {
            failureLoadingAd(this, ErrorType.GOOGLEPLAYSERVICES_ERROR);
            return;
        }
        this.data.getSlot().setWidth(Tools.px2dp((int) this.data.getSlot().getWidth(), density));
        this.data.getSlot().setHeight(Tools.px2dp((int) this.data.getSlot().getHeight(), density));
        this.data.getSlot().setOffsetX(Tools.px2dp((int) this.data.getSlot().getOffsetX(), density));
        this.data.getSlot().setOffsetY(Tools.px2dp((int) this.data.getSlot().getOffsetY(), density));
        this.data.getAsset().setRedirectionUrl(this.data.getAsset().getRedirectionUrl() + "&emei=" + advertiserId);
        this.data.getAsset().setUrl(this.data.getAsset().getUrl() + "&emei=" + advertiserId);
        switch (type) {
            case INTERSTITIAL:
                if (!SelvelorAdActivity.active && this.isShown()) {
                    final Intent intent = new Intent(context, SelvelorAdActivity.class);
                    if (this.data.getAsset().getMraidCompliant() != 1) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    }
                    intent.putExtra("data", this.data);
                    context.startActivity(intent);
                }

                if (this.isShown()) {
                    addRefreshCountDown();
                }

                break;
            default:
                if (this.data.getAsset().getMraidCompliant() == 1) {
                    setMRAIDLayout();
                    addRefreshCountDown();
                } else {

                    if (flipper == null) {

                        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

                        flipper = new ViewFlipper(context);
                        flipper.setLayoutParams(layoutParams);
                        flipper.setAddStatesFromChildren(true);

                        ImageView imgViewFirstChild = new ImageView(context);
                        imgViewFirstChild.setLayoutParams(layoutParams);
                        imgViewFirstChild.setScaleType(ImageView.ScaleType.FIT_XY);
                        imgViewFirstChild.setClickable(false);
                        imgViewFirstChild.setAdjustViewBounds(true);

                        ImageView imgViewSecondChild = new ImageView(context);
                        imgViewSecondChild.setLayoutParams(layoutParams);
                        imgViewSecondChild.setScaleType(ImageView.ScaleType.FIT_XY);
                        imgViewSecondChild.setClickable(false);
                        imgViewSecondChild.setAdjustViewBounds(true);

                        flipper.addView(imgViewFirstChild);
                        flipper.addView(imgViewSecondChild);

                        addView(flipper);
                    }
                    if (format == Format.IMAGE) {
                        if (this.data.getAsset().getId() != 0) {
                            adWillShow(this);
                        }

                        setImageLayout();
                        if (this.isShown()) {
                            addRefreshCountDown();
                        }
                    } else {
                        if (this.data.getAsset().getId() == 0) {
                            setImageLayout();
                        } else {
                            setHtmlLayout();
                        }
                        if (this.isShown()) {
                            addRefreshCountDown();
                        }
                    }
                }
                break;
        }

    }

    /**
     * [IMPLEMENTATION FOR API CALLBACK] Callback called
     * when the ad server answer with an error for the ad request.
     *
     * @param errorType The error type corresponding with the error
     */
    @Override
    public void onRequestError(ErrorType errorType) {
        failureLoadingAd(this, errorType);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            public void run() {
                addRefreshCountDown();
            }
        }, errorHandlerTime);
    }

    /**
     * [IMPLEMENTATION FOR API CALLBACK] Callback called
     * when the ad server answer with an error and exceptions for the ad request.
     *
     * @param error     The error object called "Throwable" thrown by the exception
     * @param errorType The error type corresponding with the error
     */
    @Override
    public void onRequestFailure(Throwable error, ErrorType errorType) {
        if (error.getMessage() != null) {
            Logger.d(error.getMessage());
        }
        failureLoadingAd(this, errorType);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            public void run() {
                addRefreshCountDown();
            }
        }, errorHandlerTime);
    }

    /*
     * Implementation for Location callbacks.
     */

    /**
     * [IMPLEMENTATION FOR LOCATION CALLBACK] Callback called
     * when the current device location has changed
     *
     * @param location The location obtained
     */
    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    /**
     * [IMPLEMENTATION FOR LOCATION CALLBACK] Callback called
     * when there is an exception while a location is obtained
     */
    @Override
    public void onLocationError() {
        Logger.d("An error was occurred when the location has been gotten");
    }

    /*
     * Implementation for Image callbacks.
     */

    /**
     * [IMPLEMENTATION FOR IMAGE CALLBACK] Callback called
     * when the image is loaded successfully
     *
     * @param imageView The image view object corresponding to the image loaded
     */
    @Override
    public void onImageSuccess(ImageView imageView) {
        ImageView imgView;
        if (flipper.getDisplayedChild() == 1) {
            imgView = (ImageView) flipper.getChildAt(0);
        } else {
            imgView = (ImageView) flipper.getChildAt(1);
        }

        final int width = (int) data.getSlot().getWidth();
        final int height = (int) data.getSlot().getHeight();

        final ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
        imageView.setLayoutParams(layoutParams);

        if (isFirstTimeFlipped) {
            imgView.setImageDrawable(imageView.getDrawable());
            imgView.setLayoutParams(layoutParams);
            isFirstTimeFlipped = false;
        }

        animation();

    }

    /**
     * [IMPLEMENTATION FOR IMAGE CALLBACK] Callback called
     * when the image is loaded with an error
     *
     * @param error     The error object called "Throwable" thrown by the exception
     * @param errorType The error type corresponding with the error
     */
    @Override
    public void onImageFailure(Throwable error, ErrorType errorType) {
        if (error.getMessage() != null) {
            Logger.d(error.getMessage());
        }

        failureLoadingAd(this, errorType);
    }


    /*
     * Implementation for Listener callbacks.
     */

    /**
     * [IMPLEMENTATION FOR LISTENER CALLBACK] Callback called when the ad
     * failed to load
     *
     * @param view      The corresponding SelvelorAdView
     * @param errorType The error type corresponding with the error
     */
    @Override
    public void failureLoadingAd(View view, ErrorType errorType) {
        if (listener != null) {
            listener.failureLoadingAd(view, errorType);
        }
    }

    /**
     * [IMPLEMENTATION FOR LISTENER CALLBACK] Callback called when the ad
     * is about to present
     *
     * @param view The corresponding SelvelorAdView
     */
    @Override
    public void adWillShow(View view) {
        if (listener != null) {
            listener.adWillShow(view);
        }
    }

    /**
     * [IMPLEMENTATION FOR LISTENER CALLBACK] Callback called when the ad
     * has shown successfully
     *
     * @param view The corresponding SelvelorAdView
     */
    @Override
    public void adDidShow(View view) {
        if (listener != null) {
            listener.adDidShow(view);
        }
    }

    /**
     * [IMPLEMENTATION FOR LISTENER CALLBACK] Callback called when the ad
     * is about to close
     *
     * @param view The corresponding SelvelorAdView
     */
    @Override
    public void adWillClose(View view) {
        if (listener != null) {
            listener.adWillClose(view);
        }
    }

    /**
     * [IMPLEMENTATION FOR LISTENER CALLBACK] Callback called when the ad
     * has closed
     *
     * @param view The corresponding SelvelorAdView
     */
    @Override
    public void adDidClose(View view) {
        if (listener != null) {
            listener.adDidClose(view);
        }
    }

    /**
     * [IMPLEMENTATION FOR LISTENER CALLBACK] Callback called when the ad
     * has been clicked
     *
     * @param view The corresponding SelvelorAdView
     */
    @Override
    public void adClicked(View view) {
        if (listener != null) {
            listener.adClicked(view);
        }
    }


    /**
     * [IMPLEMENTATION FOR CREATE URL CALLBACK]
     * Callback called when the URL to make request is built successfully
     * @param url The URL built
     */
    @Override
    public void onUrlSuccess(String url) {
        new RequestHttpTask(this).execute(url);
    }

    /**
     * [IMPLEMENTATION FOR CREATE URL CALLBACK]
     * Callback called when there is any error building the URL to make request
     * @param errorType The error type corresponding with the error
     */
    @Override
    public void onUrlError(ErrorType errorType) {
        failureLoadingAd(this, errorType);
    }
}
