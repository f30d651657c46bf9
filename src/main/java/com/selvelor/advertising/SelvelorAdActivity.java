/*
 * Shows a full-screen interstitial ad from the DataResponse carried by the launching intent, as an
 * MRAID view, an image fetched by ImageHttpTask, or an HTML page in the nested HTML5WebView. The
 * layout is animated in only by showLayout. The MRAID path calls it at once, image creatives call
 * it on onImageSuccess and HTML pages on onPageFinished. showLayout also builds the bottom toast
 * once and starts the timers: one counts down in the toast and then adds a close button, the other
 * calls close when it runs out. close cancels the toast and timer, plays the slot's exit animation
 * and finishes the activity. A click on the creative opens its redirect target in an ACTION_VIEW
 * intent carrying a referer header bundle, after an optional confirmation dialog.
 */
package com.selvelor.advertising;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Browser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvelor.advertising.MRAID.MRAdView;
import com.selvelor.advertising.error.ErrorType;
import com.selvelor.advertising.http.delegates.ImageHttpDelegate;
import com.selvelor.advertising.http.response.DataResponse;
import com.selvelor.advertising.http.response.enums.Format;
import com.selvelor.advertising.http.tasks.ImageHttpTask;
import com.selvelor.advertising.layouts.animations.AnimationFactory;
import com.selvelor.advertising.utils.Constants;
import com.selvelor.advertising.utils.Locales;
import com.selvelor.advertising.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelvelorAdActivity extends Activity implements ImageHttpDelegate {
	/**
	 * Ad payload read from the "data" extra in onCreate; every layout, timing and animation choice
	 * reads it.
	 */
	private DataResponse data;

	/**
	 * Auto-close countdown; cancelled by close and onDestroy so its onFinish cannot run close
	 * again afterwards.
	 */
	public CountDownTimer timer;
	/**
	 * Milliseconds before the close button appears; init overwrites it with the asset's seconds
	 * times 1000, where -1000 means no button and 0 means at once.
	 */
	private long closeButtonStartTime = 100;
	/**
	 * Tick period shared by both countdown timers, one second.
	 */
	private long interval = 1000L;
	/**
	 * Milliseconds until the ad closes itself; defaults to 3000 in init.
	 */
	private long closeStartTime;

	/**
	 * Supplies the format strings and singular/plural second words for the toast text.
	 */
	private Locales locales;
	/**
	 * Converted to pixels with the display density for the MRAID close button.
	 */
	private static final int CLOSE_BUTTON_SIZE_DP = 50;

	/**
	 * Kept as a field so the skip timer can rewrite the countdown text on each tick.
	 */
	private TextView toastText;
	/**
	 * Null until showLayout first builds it and again after close; the skip timer's callbacks test
	 * it to know the ad has not been closed.
	 */
	private Toast toast;

	private WebView content;
	public FrameLayout layout;
	private MRAdView mrAdView;

	/**
	 * Static, so it reflects whichever instance changed it last: true from onStart/onResume until
	 * onPause, onStop or onDestroy.
	 */
	static boolean active = false;

	@Override
	public void onStart() {
		super.onStart();
	    active = true;
	    }
	@Override
	public void onStop(){
		super.onStop();
		//Unset the active flag, since we aren't active anymore :
		active = false;
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		active = false;
		// Stops the auto-close timer so it cannot call close on a destroyed activity.
		if (timer != null) {
			timer.cancel();
		}
		// mWebView exists only for HTML creatives, so image and MRAID ads skip this.
		if (mWebView != null) {
			mWebView.destroy();
		}
	}

	@Override
	public void onResume() {
		 active = true;
		super.onResume();
		if (mWebView != null) {
			mWebView.onResume();
		}
	}

	@Override
	public void onPause(){
		 active = false;
        super.onPause();
        if (mWebView != null) {
        	// Leaves any full-screen video view before pausing the page.
        	mWebView.hideCustomView();
			try {
				// WebView.onPause is looked up and invoked reflectively; any lookup or call
				// failure is only printed, and pausing still completes.
				Class.forName("android.webkit.WebView").getMethod("onPause", (Class[]) null).invoke(mWebView,(Object[]) null);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
         }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Precondition: the intent must carry a DataResponse under "data", or the next dereference
		// throws.
		data = (DataResponse) getIntent().getSerializableExtra("data");

		locales = new Locales();

		// HTML creatives rotate with the sensor; every other format keeps a fixed orientation. The
		// test compares the format's string form with "html".
		if (data.getAsset().getFormat().toString().equals("html")) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		}

		// requestWindowFeature must precede setContentView, which init calls, or Android rejects
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		init();
	}
	
	/**
	 * Set only by setHtmlLayout; lifecycle methods null-check it.
	 */
	HTML5WebView mWebView;
	
	/**
	 * Back is consumed and reported as handled, so it does not finish the activity; the ad is left
	 * through the close button or the timers. Other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK){
			ret =true;
			super.onResume();
		}
		else{
			ret = super.onKeyDown(keyCode, event);
			if (ret) {
				super.onResume();
			}
		}
		return ret;
	}
	/**
	 * Manage all the code line to init the view and parameters
	 */
	private void init() {
	    // Asset seconds to milliseconds, e.g. 5 gives 5000 and -1 gives -1000, the "no button"
	    // case in addCountDownTimers.
	    closeButtonStartTime = data.getAsset().getTimeCloseButton() * 1000;
	    closeStartTime = 3000L;
	    // Only an asset value above Constants.MIN_TIME_BEFORE_CLOSE replaces the 3000 ms default,
	    // e.g. 10 gives 10000.
	    if (data.getAsset().getTimeBeforeClosed() > Constants.MIN_TIME_BEFORE_CLOSE) {
	      closeStartTime = (int) data.getAsset().getTimeBeforeClosed() * 1000;
	    }

	    // Transparent root frame; the creative and later the close button are stacked in it, and
	    // entry/exit animations run on it as a whole.
	    layout = new FrameLayout(this);
	    layout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, Gravity.CENTER));
	    layout.setBackgroundColor(Color.TRANSPARENT);
	    this.setContentView(layout);

	    // The MRAID flag wins over the format; any format other than IMAGE is treated as HTML.
	    if (data.getAsset().getMraidCompliant() == 1) {
	      setMRAIDLayout();
	    } else if (data.getAsset().getFormat().equals(Format.IMAGE)) {
	      setImageLayout();
	    } else {
	      setHtmlLayout();
	    }
	  }

	/**
	 * Unlike the other creatives, the layout is shown right away without waiting for a load
	 * callback.
	 */
	private void setMRAIDLayout() {
		mrAdView = new MRAdView(this, data);
		layout.addView(mrAdView);

		// 50 dp to pixels, rounded by adding 0.5 before truncation: density 1.5 gives 75.5, so 75
		// px; density 2.0 gives 100 px.
		int size = (int) (CLOSE_BUTTON_SIZE_DP * mrAdView.mDisplayController.mDensity + 0.5f);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.RIGHT);
		layout.addView(mrAdView.mDisplayController.mCloseButton, lp);
		showLayout();
	}
	
	/**
	 * Manage an image creative
	 */
	private void setImageLayout() {
		// FIT_XY stretches the bitmap to fill the screen regardless of aspect ratio.
		final ImageView content = new ImageView(this);
		content.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, Gravity.CENTER));
		content.setScaleType(ScaleType.FIT_XY);
		content.setClickable(true);
		layout.addView(content);

		content.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// A non-null confirmation string makes the click ask first; OK opens the redirect
				// URL and Cancel only dismisses the dialog.
				if (data.getAsset().getConfirmClickString() != null) {
					new AlertDialog.Builder(v.getContext()).setTitle(data.getAsset().getConfirmClickString()).setMessage("")
							.setPositiveButton(data.getAsset().getConfirmClickOk(), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									
									Map<String, String> extraHeader = new HashMap<String, String>();
									extraHeader.put("referer", "customer.adsdk.example");
									Intent i =  new Intent(Intent.ACTION_VIEW, Uri.parse(data.getAsset().getRedirectionUrl()));
									Bundle b = new Bundle();
									if (extraHeader != null) {
										for (String s : extraHeader.keySet()) {
											b.putString(s, extraHeader.get(s));
										}
									}
									// The header map is copied into a Bundle because
									// Browser.EXTRA_HEADERS expects a Bundle of header name to
									// value.
									i.putExtra(Browser.EXTRA_HEADERS, b);
									startActivity(i);
								}
							}).setNegativeButton(data.getAsset().getConfirmClickCancel(), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					}).setIcon(android.R.drawable.ic_dialog_alert).show();
				} else {
					Map<String, String> extraHeader = new HashMap<String, String>();
					extraHeader.put("referer", "customer.adsdk.example");
					Intent i =  new Intent(Intent.ACTION_VIEW, Uri.parse(data.getAsset().getRedirectionUrl()));
					Bundle b = new Bundle();
					if (extraHeader != null) {
						for (String s : extraHeader.keySet()) {
							b.putString(s, extraHeader.get(s));
						}
					}
					i.putExtra(Browser.EXTRA_HEADERS, b);
					v.getContext().startActivity(i);
				}
			}
		});
		// The fetch reports back through onImageSuccess, which shows the layout, or
		// onImageFailure, which closes the ad.
		new ImageHttpTask(content, this).execute(data.getAsset().getUrl());
	}
	
	/**
	 * Manage an html creative
	 */
	private void setHtmlLayout() {
	    content = new WebView(this);
	    // HTML5WebView wraps itself in its own frames, so its getLayout root, not the view itself,
	    // is added to the activity layout below.
	    mWebView = new HTML5WebView(this);
	    mWebView.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, Gravity.CENTER));
	    mWebView.setHorizontalScrollBarEnabled(false);
	    mWebView.setVerticalScrollBarEnabled(false);

	    mWebView.getSettings().setJavaScriptEnabled(true);
	    mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    mWebView.getSettings().setBuiltInZoomControls(true);
	    mWebView.getSettings().setSupportZoom(true);
	    mWebView.getSettings().setUseWideViewPort(false);
	    mWebView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
	    mWebView.getSettings().setSavePassword(true);
	    mWebView.getSettings().setSaveFormData(true);
	    // Each load fetches from the network rather than the WebView cache.
	    mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

	    mWebView.setHorizontalScrollBarEnabled(false);
	    mWebView.setVerticalScrollBarEnabled(false);
	    // Replaces the MyWebViewClient set in HTML5WebView.init, so these overrides govern all
	    // navigation.
	    mWebView.setWebViewClient(new WebViewClient() {
	      @Override
	      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	        // Any load error ends the ad instead of showing a broken page.
	        close();
	      }

	      // The web view starts GONE inside its content frame (see HTML5WebView.init), so the page
	      // is revealed only when loaded; showLayout then animates it in and starts the timers,
	      // once per finished page load.
	      @Override
	      public void onPageFinished(WebView view, String url) {
	        /** Add the right animation when the webview page is finished loading **/
	    	  mWebView.mContentView.setVisibility(View.VISIBLE);
	        showLayout();
	      }

	      @Override
	      public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        Uri currentUrl = Uri.parse(url);
	        Uri redirectUrl = null;

	        if (data.getAsset().getFormat().equals(Format.IMAGE)) {
	          redirectUrl = Uri.parse(data.getAsset().getRedirectionUrl());
	        } else if (currentUrl.getQuery() != null && currentUrl.getQuery().contains("mbsdkredirect")) {
	          redirectUrl = currentUrl;
	        } else if (currentUrl.getFragment() != null && currentUrl.getFragment().contains("mbsdkredirect")) {
	          redirectUrl = currentUrl;
	        } else if (currentUrl.getEncodedSchemeSpecificPart().contains("mbsdkredirect")) {
	          redirectUrl = currentUrl;
	        } else if (currentUrl.getEncodedSchemeSpecificPart().contains("adsdk.example/tracker")) {
	          redirectUrl = currentUrl;
	        }

	        // Clicks leave the app through an external activity, optionally after confirmation;
	        // other URLs load in place. Returning true means the WebView never applies its own
	        // default handling.
	        if (redirectUrl != null) {
	          // Final copy so the dialog's anonymous listener can capture it.
	          final Uri clicked = redirectUrl;
	          if (data.getAsset().getConfirmClickString() != null) {
	            new AlertDialog.Builder(view.getContext()).setTitle(data.getAsset().getConfirmClickString()).setMessage("")
	                .setPositiveButton(data.getAsset().getConfirmClickOk(), new DialogInterface.OnClickListener() {
	                  public void onClick(DialogInterface dialog, int id) {
	                	  Map<String, String> extraHeader = new HashMap<String, String>();
		  						extraHeader.put("referer", "customer.adsdk.example");
	                	  Intent i =  new Intent(Intent.ACTION_VIEW, clicked);
	                	  	Bundle b = new Bundle();
								if (extraHeader != null) {
									for (String s : extraHeader.keySet()) {
										b.putString(s, extraHeader.get(s));
									}
								}
								i.putExtra(Browser.EXTRA_HEADERS, b);
								startActivity(i);
	                  }
	                }).setNegativeButton(data.getAsset().getConfirmClickCancel(), new DialogInterface.OnClickListener() {
	                  public void onClick(DialogInterface dialog, int id) {
	                  }
	                }).setIcon(android.R.drawable.ic_dialog_alert).show();
	          } else {
	        	  Map<String, String> extraHeader = new HashMap<String, String>();
					extraHeader.put("referer", "customer.adsdk.example");
	        	  Intent i =  new Intent(Intent.ACTION_VIEW, clicked);
	        	  Bundle b = new Bundle();
					if (extraHeader != null) {
						for (String s : extraHeader.keySet()) {
							b.putString(s, extraHeader.get(s));
						}
					}
					i.putExtra(Browser.EXTRA_HEADERS, b);
					view.getContext().startActivity(i);
	          }
	        } else {
	          view.loadUrl(url);
	        }

	        return true;
	      }
	    });

	    layout.addView(mWebView.getLayout());

	    // Returning true for ACTION_MOVE consumes drags so the page cannot be scrolled or panned;
	    // taps and other events still reach the WebView.
	    mWebView.setOnTouchListener(new View.OnTouchListener() {
	      @Override
	      public boolean onTouch(View v, MotionEvent event) {
	        return (event.getAction() == MotionEvent.ACTION_MOVE);
	      }
	    });

	    String baseURL = "";
	    Pattern p = Pattern.compile("http://([\\w.-]+)\\.com");
	    Matcher m = p.matcher(data.getAsset().getHtml());
	    while (m.find()) {
	      baseURL = "http://" + m.group(1) + ".com/";
	    }

	    mWebView.loadDataWithBaseURL(baseURL, data.getAsset().getHtml(), "text/html", "UTF-8", null);
	  }

	/** Build the toast shown at the bottom of the screen **/
	private void setToaster() {
		// Whole seconds of the auto-close delay, e.g. 3000 ms gives 3; values above 1 take the
		// plural word.
		int time = (int) (closeStartTime / 1000);
		LinearLayout toastLayout = new LinearLayout(this);
		toastLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, Gravity.BOTTOM));

		toastLayout.setOrientation(LinearLayout.HORIZONTAL);
		toastLayout.setPadding(10, 0, 10, 0);

		toastLayout.setBackgroundColor(Color.BLACK);
		// Alpha 99 of 255 makes the black strip semi-transparent.
		toastLayout.getBackground().setAlpha(99);

		// icon
		ImageView toastIcon = new ImageView(this);
		toastIcon.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		toastIcon.setPadding(0, 5, 5, 5);
		toastIcon.setImageResource(android.R.drawable.ic_dialog_info);

		// text
		toastText = new TextView(this);
		toastText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));

		toastText.setGravity(Gravity.CENTER);
		toastText.setTextColor(Color.WHITE);
		toastText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		toastText.setText(String.format(locales.closeAdToast, time, (time > 1) ? locales.secs : locales.sec));

		toastLayout.addView(toastIcon);
		toastLayout.addView(toastText);

		/** Initialize a customToast **/
		toast = new Toast(getApplicationContext());
		// A custom view is used instead of makeText so the icon and live-updated text share one
		// strip.
		toast.setView(toastLayout);
		toast.setGravity(Gravity.BOTTOM | (Gravity.CENTER_HORIZONTAL), 0, 0);
	}

	/** Display a closeButton with a fadeIn animation **/
	private void showCloseButton() {
		final ImageView button = new ImageView(this);
		// Added after the creative, so it draws on top, in the top-right corner.
		button.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		button.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		button.setAdjustViewBounds(true);
		layout.addView(button);

		AnimationFactory.fadeIn(button);

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
				// Removing the listener after the first tap stops a second close call.
				button.setOnClickListener(null);
			}
		});
	}

	/**
	 * Finish the activity
	 */
	public void close() {

		// Nulling the toast also tells the skip timer's callbacks, which this method cannot
		// cancel, to stop updating.
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
		if (timer != null) {
			timer.cancel();
		}

		android.view.animation.Animation animation = null;
		// Exit animations mirror showLayout's entries; slots with another or no animation finish
		// immediately.
		switch (data.getSlot().getAnimation()) {
		case FLIP_FROM_LEFT:
		case SLIDELEFT:
			animation = AnimationFactory.outToLeftAnimation(1000L, null);
			break;
		case FLIP_FROM_RIGHT:
		case SLIDERIGHT:
			animation = AnimationFactory.outToRightAnimation(1000L, null);
			break;
		case FADE:
			animation = AnimationFactory.fadeOutAnimation(1000L, 1L);
			break;
		case CURLUP:
		case SLIDEUP:
			animation = AnimationFactory.outToBottomAnimation(1000L, null);
			break;
		case SLIDEDOWN:
		case CURLDOWN:
			animation = AnimationFactory.outToTopAnimation(1000L, null);
			break;
		default:
			finish();
			break;
		}

		layout.setVisibility(View.INVISIBLE);
		// finish runs from onAnimationEnd, so the activity stays until the one-second exit
		// animation ends.
		if (animation != null) {
			animation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					finish();
				}
			});
			layout.startAnimation(animation);
		}
	}

	/** Apply the slot's entry animation and display the layout **/
	private void showLayout() {
		// One-second entry animation chosen by the slot; e.g. SLIDEUP and CURLUP both enter from
		// the bottom.
		switch (data.getSlot().getAnimation()) {
		case FLIP_FROM_LEFT:
		case SLIDELEFT:
			layout.startAnimation(AnimationFactory.inFromLeftAnimation(1000L, null));
			break;
		case FLIP_FROM_RIGHT:
		case SLIDERIGHT:
			layout.startAnimation(AnimationFactory.inFromRightAnimation(1000L, null));
			break;
		case FADE:
			layout.startAnimation(AnimationFactory.fadeInAnimation(1000L, 1L));
			break;
		case CURLUP:
		case SLIDEUP:
			layout.startAnimation(AnimationFactory.inFromBottomAnimation(1000L, null));
			break;
		case SLIDEDOWN:
		case CURLDOWN:
			layout.startAnimation(AnimationFactory.inFromTopAnimation(1000L, null));
			break;
		default: // do nothing
		}

		// Display Toast
		if (toast == null) {
			setToaster();

			/** Display the toast before the ad **/
			toast.show();
		}
		addCountDownTimers();

	}

	/**
	 * 
	 * Add the the skip CountDownTimer and the close one
	 */
	private void addCountDownTimers() {
		// -1000 never shows a close button; 0 shows it now; any other value, e.g. 5000, first
		// writes the 5-second skip text into the toast and counts down. The auto-close timer
		// starts in every case.
		switch ((int) closeButtonStartTime) {
		case -1000:
			break;
		case 0:
			// No delay: display the close button at once
			showCloseButton();
			break;
		default:
			int time = (int) (closeButtonStartTime / 1000);
			toastText.setText(String.format(locales.skipAdToast, time, (time > 1) ? locales.secs : locales.sec));
			addSkipCountDownTimer();
			break;
		}
		addCloseCountDownTimer();

	}

	/**
	 * Add a CountDownTimer to close the advert
	 */
	private void addCloseCountDownTimer() {
		// Ticks are ignored; only the finish matters. Reassigning timer leaves only the latest
		// auto-close timer cancellable.
		timer = new CountDownTimer(closeStartTime, interval) {

			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				close();
			}
		}.start();
	}

	/**
	 * Add a CountDownTimer which do a countdown in the ToastView and start
	 * display the close button which return the advert
	 */
	private void addSkipCountDownTimer() {
		// Not stored in a field, so close cannot cancel it; its callbacks rely on the toast null
		// check instead.
		new CountDownTimer(closeButtonStartTime, interval) {

			// Truncates to whole seconds, e.g. 4300 ms shows 4; showing the toast again each tick
			// keeps it on screen for the whole countdown.
			public void onTick(long millisUntilFinished) {
				if (toast != null) {// if the closeButton hasn't been clicked
									// yet
					int time = (int) (millisUntilFinished / 1000);
					toastText.setText(String.format(locales.skipAdToast, time, (time > 1) ? locales.secs : locales.sec));
					toast.show();
				}
			}

			// Writes a final zero with the singular word, then reveals the close button.
			public void onFinish() {
				if (toast != null) {// if the closeButton hasn't been clicked
									// yet
					toastText.setText(String.format(locales.skipAdToast, 0, locales.sec));
					showCloseButton();
				}
			}
		}.start();
	}

	/**
	 * ImageHttpDelegate implementations
	 */

	@Override
	public void onImageSuccess(final ImageView imageView) {
		// The image is already set in its view, so only the entry animation and timers remain.
		showLayout();
	}

	@Override
	public void onImageFailure(Throwable throwable, ErrorType errorType) {
		// Logs the message when present, then closes the ad rather than showing an empty screen.
		if (throwable.getMessage() != null) {
			Logger.d(throwable.getMessage());
		}
		close();
	}

	//Webchrome config
	
	
	public class HTML5WebView extends WebView {
		private Context mContext;
	    private MyWebChromeClient mWebChromeClient;
	    private View mCustomView;
	    private FrameLayout mCustomViewContainer;
	    private WebChromeClient.CustomViewCallback mCustomViewCallback; 
	    private FrameLayout mBrowserFrameLayout;
	    private FrameLayout mLayout;
	    private FrameLayout mContentView;
	    /**
	     * Makes mBrowserFrameLayout fill mLayout.
	     */
	    final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
	            ViewGroup.LayoutParams.MATCH_PARENT,
	            ViewGroup.LayoutParams.MATCH_PARENT);
	    
	    /**
	     * Called by every constructor; the web view adds itself to mContentView, which stays GONE
	     * until the activity's onPageFinished shows it.
	     */
	    private void init(Context context) {
	    	mContext = context;
	       mLayout = new FrameLayout(context);

	       mBrowserFrameLayout = new FrameLayout(context);
	       mContentView = new FrameLayout(context);
	       mContentView.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	       mBrowserFrameLayout.addView(mContentView);
	       mCustomViewContainer = new FrameLayout(context);
	       mCustomViewContainer.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	        mBrowserFrameLayout.addView(mCustomViewContainer);

	        mLayout.addView(mBrowserFrameLayout, COVER_SCREEN_PARAMS);
	        // Configure the webview	        
	        mWebChromeClient = new MyWebChromeClient();
	        setWebChromeClient(mWebChromeClient);
	        setWebViewClient(new MyWebViewClient());
	        mContentView.addView(this);
	    	mContentView.setVisibility(View.GONE);
	    }
    
	    public HTML5WebView(Context context) {	    	
	        super(context);
	        init(context);
	    }

	    public HTML5WebView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        init(context);
	    }
	    
	    public HTML5WebView(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	        init(context);	    	
	    }

	    public FrameLayout getLayout() {
	    	
	        return mLayout;
	    }
	    
	    /**
	     * True while a full-screen video view is displayed.
	     */
	    public boolean inCustomView() {
	        return (mCustomView != null);
	    }
	    
	    /**
	     * Delegates to the chrome client, which does nothing when no video view is showing.
	     */
	    public void hideCustomView() {
	        mWebChromeClient.onHideCustomView();
	    }

	    /**
	     * Back walks the page history only when no video view is up and history exists; otherwise
	     * the key goes to WebView.
	     */
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	boolean bool = false;
	    	if ((keyCode == KeyEvent.KEYCODE_BACK) && mCustomView == null && canGoBack()) {
	    		goBack();
	    		bool = true;
	    	}    	
	    	else{
	    		bool = super.onKeyDown(keyCode, event);
	    	}
	    	return bool;
	    }
	    
	    
	    /**
	     * Swaps the web view for a full-screen video view and back, and forwards title, progress
	     * and geolocation prompts to the activity.
	     */
	    private class MyWebChromeClient extends WebChromeClient {

	        private Bitmap mDefaultVideoPoster;
	        private View mVideoProgressView;

	        @Override
	        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
	        {
	        	// When a video view is already shown, the new one is reported hidden at once and
	        	// ignored; otherwise it is placed on a black background in its own container.
	        	HTML5WebView.this.setVisibility(View.GONE);
	 	        // if a view already exists then immediately terminate the new one
	        	 if (mCustomView != null) {
	        	        callback.onCustomViewHidden();
	        	        return;
	        	    }else {
		 	    	mCustomViewContainer.setBackgroundColor(Color.parseColor("#ff000000"));
		 	        mCustomViewContainer.addView(view); 
		 	        mCustomView = view;
		 	        mCustomViewCallback = callback;
		 	    	mCustomViewContainer.setVisibility(View.VISIBLE);
	 	        }
	        }   
	        @Override
	        public void onHideCustomView() {
	 
	            // Undoes onShowCustomView in reverse: hide and remove the video view, clear the
	            // field, hide the container, notify the callback, then show the web view again.
	            if (mCustomView == null)
	                return;        

	            // Hide the custom view.
	            mCustomView.setVisibility(View.GONE);

	            // Remove the custom view from its container.
	            mCustomViewContainer.removeView(mCustomView);
	            mCustomView = null;
	            mCustomViewContainer.setVisibility(View.GONE);
	            mCustomViewCallback.onCustomViewHidden();

	            // Show the content view.
	            HTML5WebView.this.setVisibility(View.VISIBLE);            
	        }   
	        
	        @Override
	        public Bitmap getDefaultVideoPoster() {
	        	if (mDefaultVideoPoster == null) {
	        	}
	            return mDefaultVideoPoster;
	        }

	        @Override
	        public View getVideoLoadingProgressView() {

	            if (mVideoProgressView == null) {
	            }
	            return mVideoProgressView;
	        }

	        /**
	         * Casts mContext, so the view must be built with an Activity context, as setHtmlLayout
	         * does.
	         */
	        @Override
	        public void onReceivedTitle(WebView view, String title) {
	            ((Activity) mContext).setTitle(title);
	        }

	        /**
	         * WebView progress 0–100 is scaled to the window's 0–10000 progress range, e.g. 45
	         * gives 4500.
	         */
	        @Override
	        public void onProgressChanged(WebView view, int newProgress) {
	            ((Activity) mContext).getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress*100);
	        }

	        /**
	         * OK grants location to the requesting origin; Cancel or dismissing the dialog denies
	         * it. Passing false for the retain flag means the choice is not remembered.
	         */
	        @Override
	        public void onGeolocationPermissionsShowPrompt(String origin,
	                GeolocationPermissions.Callback callback) {
	            final String requestingOrigin = origin;
	            final GeolocationPermissions.Callback permissionCallback = callback;
	            new AlertDialog.Builder(mContext).setTitle(requestingOrigin).setMessage("Share your location with this site?")
	                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	                  public void onClick(DialogInterface dialog, int id) {
	                    permissionCallback.invoke(requestingOrigin, true, false);
	                  }
	                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
	                  public void onClick(DialogInterface dialog, int id) {
	                    permissionCallback.invoke(requestingOrigin, false, false);
	                  }
	                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
	                  public void onCancel(DialogInterface dialog) {
	                    permissionCallback.invoke(requestingOrigin, false, false);
	                  }
	                }).show();
	        }
	        
	        
	    }

		/**
		 * Returning false lets the WebView load every URL itself; setHtmlLayout replaces this
		 * client with its own.
		 */
		private class MyWebViewClient extends WebViewClient {
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            return false;
	        }
	    }

	}

}
