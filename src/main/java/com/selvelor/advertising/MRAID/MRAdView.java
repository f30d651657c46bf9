package com.selvelor.advertising.MRAID;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvelor.advertising.SelvelorAdView;
import com.selvelor.advertising.http.response.DataResponse;
import com.selvelor.advertising.http.response.SlotResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The web view of an MRAID creative. Its script gives the creative window.mraid, whose calls come
 * back as mraid://command?key=value&... requests; each is run as a MraidCommand, then the creative
 * hears the errors it raised, the state, the positions and sizes, and sends its next call.
 */
public class MRAdView extends WebView {

    static final String MRAID_JS = "(function(){if(window.mraid)return;"
            + "var m=window.mraid={},q=[],busy=0,L={},P={state:'loading'},R={},O={};"
            + "function fire(e){var a=[].slice.call(arguments,1),l=(L[e]||[]).slice();for(var i=0;i<l.length;i++)l[i].apply(null,a)}"
            + "function send(c,a){var s='mraid://'+c+'?';for(var k in a)s+=k+'='+encodeURIComponent(a[k])+'&';q.push(s);next()}"
            + "function next(){if(!busy&&q.length){busy=1;location.href=q.shift()}}"
            + "m._done=function(){busy=0;next()};"
            + "m._set=function(p){var s=P.state;for(var k in p)P[k]=p[k];if(s=='loading')fire('ready');if(s!=P.state)fire('stateChange',P.state)};"
            + "m._error=function(msg,action){fire('error',msg,action)};"
            + "m.addEventListener=function(e,f){(L[e]=L[e]||[]).push(f)};"
            + "m.removeEventListener=function(e,f){L[e]=(L[e]||[]).filter(function(g){return f&&g!=f})};"
            + "m.getVersion=function(){return '2.0'};m.supports=function(f){return f!='sms'&&f!='tel'};"
            + "m.getState=function(){return P.state};m.getPlacementType=function(){return P.placementType};"
            + "m.isViewable=function(){return P.state!='loading'&&P.state!='hidden'};"
            + "m.getCurrentPosition=function(){return P.currentPosition};m.getDefaultPosition=function(){return P.defaultPosition};"
            + "m.getMaxSize=function(){return P.maxSize};m.getScreenSize=function(){return P.maxSize};"
            + "m.getResizeProperties=function(){return R};m.setResizeProperties=function(p){R=p};"
            + "m.getOrientationProperties=function(){return O};"
            + "m.setOrientationProperties=function(p){O=p;send('orientation',{allowOrientationChange:p.allowOrientationChange!==false,forceOrientation:p.forceOrientation||'none'})};"
            + "m.close=function(){send('close')};m.expand=function(u){send('expand',u?{url:u}:{})};"
            + "m.useCustomClose=function(b){send('usecustomclose',{shouldUseCustomClose:b})};"
            + "m.resize=function(){send('resize',{w:R.width,h:R.height,x:R.offsetX,y:R.offsetY,"
            + "shouldUseCustomClosePosition:R.customClosePosition||'top-right',allowOffscreen:R.allowOffscreen!==false})};"
            + "m.open=function(u){send('open',{url:u})};m.playVideo=function(u){send('playVideo',{url:u||''})};"
            + "m.storePicture=function(u){send('storePicture',{url:u})};"
            + "m.createCalendarEvent=function(p){send('calendarEvent',{description:p.description,location:p.location,"
            + "summary:p.summary,start:+new Date(p.start),end:+new Date(p.end||p.start)})};})();";

    /**
     * The banner showing this creative; null for an interstitial.
     */
    public SelvelorAdView MBAdView;
    /**
     * Read by MraidDisplayController.applyOrientation; with these defaults the activity follows
     * the sensor.
     */
    public boolean allowOrientationChange = true;
    public String forceOrientation = "none";
    public MraidDisplayController mDisplayController;
    /**
     * Package-visible so MraidDisplayController can set it; each _set call hands it to the
     * creative.
     */
    String mState = "loading";
    private DataResponse data;
    /**
     * Script that fireErrorEvent adds while a command runs; execute sends it ahead of the state,
     * then empties it.
     */
    private final StringBuilder mEvents = new StringBuilder();

    /**
     * The context must be an Activity, because the display controller and changeEvent cast it.
     */
    public MRAdView(Context context, SelvelorAdView adView, DataResponse data) {
        super(context);
        this.MBAdView = adView;
        this.data = data;
        mDisplayController = new MraidDisplayController(this);
        getSettings().setJavaScriptEnabled(true);
        setBackgroundColor(Color.TRANSPARENT);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mraid://")) {
                    execute(Uri.parse(url));
                } else {
                    mDisplayController.open(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Only the first load leaves "loading"; a page that expand loads finishes with the
                // state still "expanded".
                if (mState.equals("loading")) {
                    mState = "default";
                }
                // Needed for creatives loaded from a URL, which got no script inline; the state
                // call makes the script fire ready.
                loadUrl("javascript:" + MRAID_JS + changeEvent());
            }
        });
        String html = data.getAsset().getHtml();
        // Empty or missing HTML falls back to the asset's URL.
        if (html != null && html.length() > 0) {
            loadDataWithBaseURL(null, "<script>" + MRAID_JS + "</script>" + html, "text/html", "UTF-8", null);
        } else {
            loadUrl(data.getAsset().getUrl());
        }
    }

    public MRAdView(Activity activity, DataResponse data) {
        this(activity, null, data);
    }

    public MraidDisplayController getDisplayController() {
        return mDisplayController;
    }

    /**
     * Reports an error to the creative, with the answer to the call that raised it.
     */
    void fireErrorEvent(MraidCommandFactory.MraidJavascriptCommand action, String message) {
        // Escaping single quotes keeps the message inside its JavaScript string, so "can't"
        // becomes "can\'t".
        mEvents.append("mraid._error('").append(message.replace("'", "\\'")).append("','").append(action.getCommand()).append("');");
    }

    private void execute(Uri request) {
        Map<String, String> params = new HashMap<String, String>();
        for (String key : request.getQueryParameterNames()) {
            params.put(key, request.getQueryParameter(key));
        }
        MraidCommand command = MraidCommandFactory.create(request.getHost(), params, this);
        // With no command for the host nothing runs, yet the answer below still goes back.
        if (command != null) {
            command.execute();
        }
        // Only an interstitial or an expanded banner gets the creative's orientation; a banner in
        // place or resized leaves the activity's.
        if (MBAdView == null || mState.equals("expanded")) {
            mDisplayController.applyOrientation();
        }
        // mraid._done must come last: it clears the script's busy flag, and without it no further
        // call would arrive.
        loadUrl("javascript:" + mEvents + changeEvent() + "mraid._done();");
        mEvents.setLength(0);
    }

    /**
     * The state, the placement and the positions and sizes in dp, as a call of mraid._set.
     */
    private String changeEvent() {
        // Pixels are divided by density for dp: at density 2, a 640 px wide view reports width
        // 320. The slot's values were stored as pixels, so they are divided too.
        float density = mDisplayController.mDensity;
        SlotResponse slot = data.getSlot();
        int[] location = new int[2];
        getLocationOnScreen(location);
        // The activity's content view bounds the max size, the same area that expand fills.
        View content = ((Activity) getContext()).findViewById(android.R.id.content);
        MraidProperty[] properties = {
                MraidCurrentPositionProperty.createWithSize(getWidth() / density, getHeight() / density, location[0] / density, location[1] / density),
                MraidDefaultPositionProperty.createWithSize((float) (slot.getWidth() / density), (float) (slot.getHeight() / density),
                        (float) (slot.getOffsetX() / density), (float) (slot.getOffsetY() / density)),
                MraidMaxSizeProperty.createWithSize((int) (content.getWidth() / density), (int) (content.getHeight() / density))};
        StringBuilder event = new StringBuilder("mraid._set({state: '").append(mState)
                .append("', placementType: '").append(MBAdView == null ? "interstitial" : "inline").append("'");
        for (MraidProperty property : properties) {
            event.append(", ").append(property.toJsonPair());
        }
        return event.append("});").toString();
    }
}
