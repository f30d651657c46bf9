package com.selvelor.advertising.MRAID;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.provider.CalendarContract;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selvelor.advertising.SelvelorAdActivity;
import com.selvelor.advertising.MRAID.MraidCommandFactory.MraidJavascriptCommand;

import java.util.Map;

/**
 * Does what the creative's MRAID calls ask of the screen and the device. An expanded or resized
 * banner leaves its place for a frame over the activity's content, with the close button, and
 * goes back on close. Sizes and offsets come in dp.
 */
public class MraidDisplayController extends MraidAbstractController {

    private static final int CLOSE_BUTTON_SIZE_DP = 50;

    public float mDensity;
    /**
     * Screen width in dp.
     */
    public int mScreenWidth;
    public boolean mAdWantsCustomCloseButton = false;
    public ImageView mCloseButton;

    private Activity mActivity;
    private FrameLayout mContainer;
    private ViewGroup mParent;
    private int mIndex;
    private ViewGroup.LayoutParams mParams;
    private int mOrientation;

    MraidDisplayController(MRAdView mraidView) {
        super(mraidView);
        mActivity = (Activity) mraidView.getContext();
        mDensity = mActivity.getResources().getDisplayMetrics().density;
        mScreenWidth = (int) (mActivity.getResources().getDisplayMetrics().widthPixels / mDensity);
        mCloseButton = new ImageView(mActivity);
        mCloseButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    /**
     * An expanded or resized banner goes back to its place and its refresh resumes; a banner in
     * its place hides; an interstitial closes its activity.
     */
    public void close() {
        MRAdView view = getMraidView();
        if (mContainer != null) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
            mContainer.removeAllViews();
            mContainer = null;
            mParent.addView(view, mIndex, mParams);
            view.setVisibility(View.VISIBLE);
            mActivity.setRequestedOrientation(mOrientation);
            view.mState = "default";
            view.MBAdView.resumeRefreshCountDown();
        } else if (view.MBAdView == null) {
            ((SelvelorAdActivity) mActivity).close();
        } else {
            view.setVisibility(View.GONE);
            view.mState = "hidden";
        }
    }

    /**
     * Fills the activity's content with the banner, loading url into it when there is one. An
     * interstitial has nothing to expand.
     */
    public void expand(String url) {
        MRAdView view = getMraidView();
        if (view.MBAdView == null) {
            return;
        }
        place(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT), Gravity.TOP | Gravity.RIGHT);
        view.mState = "expanded";
        if (url != null && url.length() > 0) {
            view.loadUrl(url);
        }
        view.MBAdView.pauseRefreshCountDown();
    }

    /**
     * Puts the banner at x, y of the activity's content with the size w, h, and the close button
     * at closePosition ("top-left", "center", "bottom-right"...).
     */
    public void resize(int w, int h, int x, int y, boolean customClose, String closePosition, boolean allowOffscreen) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (w * mDensity), (int) (h * mDensity), Gravity.TOP | Gravity.LEFT);
        lp.leftMargin = (int) (x * mDensity);
        lp.topMargin = (int) (y * mDensity);
        int gravity = closePosition.startsWith("bottom") ? Gravity.BOTTOM : closePosition.equals("center") ? Gravity.CENTER_VERTICAL : Gravity.TOP;
        gravity |= closePosition.endsWith("left") ? Gravity.LEFT : closePosition.endsWith("center") ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT;
        place(lp, gravity);
        getMraidView().mState = "resized";
    }

    /**
     * With a custom close, the close button keeps its place and its click but shows nothing.
     */
    public void useCustomClose(boolean shouldUseCustomClose) {
        mAdWantsCustomCloseButton = shouldUseCustomClose;
        mCloseButton.setImageResource(shouldUseCustomClose ? 0 : android.R.drawable.ic_menu_close_clear_cancel);
    }

    public void open(String url) {
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void showVideo(String url) {
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"));
    }

    /**
     * The download manager saves the picture in the device's Pictures folder.
     */
    public void storePicture(String url) {
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, uri.getLastPathSegment());
            request.allowScanningByMediaScanner();
            ((DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        } catch (Exception e) {
            getMraidView().fireErrorEvent(MraidJavascriptCommand.STORE_PICTURE, "The picture can't be stored.");
        }
    }

    /**
     * Opens the calendar's new event screen; start and end are in milliseconds.
     */
    public void createCalendarEvent(Map<String, String> params) {
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events.TITLE, params.get("description"))
                    .putExtra(CalendarContract.Events.DESCRIPTION, params.get("summary"))
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, params.get("location"))
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, Long.parseLong(params.get("start")))
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, Long.parseLong(params.get("end"))));
        } catch (Exception e) {
            getMraidView().fireErrorEvent(MraidJavascriptCommand.CALENDAR_EVENT, "The event can't be created.");
        }
    }

    /**
     * Applies the creative's orientation properties to the activity; without a forced orientation
     * and with changes not allowed, the current one is kept.
     */
    void applyOrientation() {
        MRAdView view = getMraidView();
        String force = view.forceOrientation;
        if (!view.allowOrientationChange && !"portrait".equals(force) && !"landscape".equals(force)) {
            force = (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? "landscape" : "portrait";
        }
        mActivity.setRequestedOrientation("portrait".equals(force) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : "landscape".equals(force) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * Moves the banner, the first time, from its place into a frame over the activity's content,
     * then lays the frame and the close button out.
     */
    private void place(FrameLayout.LayoutParams lp, int closeGravity) {
        MRAdView view = getMraidView();
        if (mContainer == null) {
            mParent = (ViewGroup) view.getParent();
            mIndex = mParent.indexOfChild(view);
            mParams = view.getLayoutParams();
            mOrientation = mActivity.getRequestedOrientation();
            mParent.removeView(view);
            mContainer = new FrameLayout(mActivity);
            mContainer.addView(view);
            mContainer.addView(mCloseButton);
            ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(mContainer);
        }
        mContainer.setLayoutParams(lp);
        int size = (int) (CLOSE_BUTTON_SIZE_DP * mDensity + 0.5f);
        mCloseButton.setLayoutParams(new FrameLayout.LayoutParams(size, size, closeGravity));
    }
}
