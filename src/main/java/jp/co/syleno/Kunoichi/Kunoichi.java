/*
 * Runs a Cocos2d-x game activity: the static block loads the native "game" library, and the
 * activity adds ad views, ad dialogs, Google Play Services hooks and share links on top of the
 * game screen. onCreate stores the activity, the window manager, resources, preferences and both
 * AdController objects in static fields. The public static methods read those fields, so they only
 * work after onCreate has run. Most of them post their work with runOnUiThread, because views may
 * only be changed on the UI thread. Each Adfurikun view is built on its first request, then shown
 * or hidden on later calls, and the lifecycle callbacks pass pause, resume and destroy on to every
 * view that exists.
 */
package jp.co.syleno.Kunoichi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jp.co.syleno.Social.GooglePlayServices.GooglePlayServicesManager;
import jp.co.syleno.Social.ShareUtils;
import jp.co.syleno.demo.customize.activity.AdcropsCustomizeDemoViewListActivity;
import jp.live_aid.aid.AdController;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;
import jp.tjkapp.adfurikunsdk.AdfurikunWallAd;
import jp.tjkapp.adfurikunsdk.OnAdfurikunWallAdFinishListener;

import net.adcrops.sdk.AdcController;
import net.adcrops.sdk.exception.AdcSecurityException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Kunoichi extends Cocos2dxActivity implements OnAdfurikunWallAdFinishListener {
	
	/**
	 * Log tag used for the online check in onCreate; isOnline logs under its own "myTag".
	 */
	private static final String TAG = "Onigeri3";
	
	/**
	 * Set once in onCreate and used as the context and UI-thread handle by the static methods;
	 * until then they would hit null.
	 */
	private static FragmentActivity activity = null;
	private static Cocos2dxActivity cocos2dxActivity = null;
	
	public final static String ADFURIKUNWALL_APPID = "YOUR_ADFURIKUN_WALL_APP_ID";
	public final static String ADFURIKUN_FOOTERAPPID = "YOUR_ADFURIKUN_FOOTER_APP_ID";
	public final static String ADFURIKUN_HEADERAPPID = "YOUR_ADFURIKUN_HEADER_APP_ID";
	public final static String ADFURIKUNICON_APPID = "YOUR_ADFURIKUN_ICON_APP_ID";
	
	/**
	 * Holds this activity, so the static adfuriWall can pass an instance listener to the wall ad.
	 */
	private static OnAdfurikunWallAdFinishListener wallListener = null;	
	public static AdfurikunLayout adfurikunView = null;
	public static WindowManager wm = null;
	public static float height = 0f;
	public static Resources res = null;
	public static AdController mAidAdController;
	public static AdController mAidAdControllerInter;
	public static AdfurikunLayout adfurikunTitleIconView = null;
	public static AdfurikunLayout adfurikunResultIconView = null;
	public static AdfurikunLayout adfurikunTopBannerView = null;
	public static SharedPreferences sp = null;
	
	static {  
		// On Android this loads libgame.so when the class is first used, before any native game
		// code can run.
		System.loadLibrary("game");  
	}

    @Override  
    protected void onCreate(final Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        
		// Fills the static handles before anything else in onCreate, because the Play Services
		// call below and every later static call depend on them.
		activity = me;
		cocos2dxActivity = this;
		wallListener = this;
		
		GooglePlayServicesManager.doOnCreate(activity);

		sp = PreferenceManager.getDefaultSharedPreferences(this);		
		wm = getWindowManager();
		res = getResources();
		// Lets the hardware volume keys adjust the music stream, which is where the game audio
		// plays, instead of the ringer.
		setVolumeControlStream (AudioManager.STREAM_MUSIC);
		
		// The result only decides whether to log; setup goes on whether or not there is a
		// connection.
		if(isOnline()){
	        Log.d(TAG, "online");
	    }	
		
		// アドフリくん壁広告初期化
		AdfurikunWallAd.initializeWallAdSetting(this,ADFURIKUNWALL_APPID);
		
	    //カドクロ初期化
	    try {
			// If this throws AdcSecurityException, the stack trace is printed and the rest of
			// onCreate still runs.
			AdcController.initialize(this);
		} catch (AdcSecurityException e) {
			e.printStackTrace();
		}
	    
   	 //エイドバナー
		mAidAdController = new AdController("YOUR_AID_MEDIA_CODE", activity);
		// Both controllers use the same media code but have different styles: this one shows plain
		// text, the one below shows pop-up images.
		mAidAdController.setCreativeStyle(AdController.CreativeStyle.PLAIN_TEXT);
	 //エイドインターステイシャル
		mAidAdControllerInter = new AdController("YOUR_AID_MEDIA_CODE", activity);
		mAidAdControllerInter.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
		
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	
		GooglePlayServicesManager.doOnStart(activity);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	// Each view is built only when the game first asks for it, so any of them may still be
    	// null here.
    	if (adfurikunView != null) {
    		adfurikunView.onResume();
    	}
    	
    	if (adfurikunTitleIconView != null) {
    		adfurikunTitleIconView.onResume();
    	}
    	if (adfurikunResultIconView != null) {
    		adfurikunResultIconView.onResume();
    	}
    	
    	// Preloading starts on resume and stops in onPause, so it only runs while the activity is
    	// in the foreground.
    	mAidAdController.startPreloading();
    	mAidAdControllerInter.startPreloading();
    }

    @Override
    protected void onPause() {
    	// The ad views are paused before super.onPause(), the reverse of the order used in
    	// onResume.
    	if (adfurikunView != null) {
    		adfurikunView.onPause();
    	}
    	
    	if(adfurikunTitleIconView != null) {
    		adfurikunTitleIconView.onPause();
    	}
    	
    	if(adfurikunResultIconView != null) {
    		adfurikunResultIconView.onPause();
    	}
    	mAidAdController.stopPreloading();
    	mAidAdControllerInter.stopPreloading();
    	
    	super.onPause();
    }

    @Override
    protected void onStop() {
		GooglePlayServicesManager.doOnStop(activity);
        super.onStop();
    }
    
    @Override
    protected void onDestroy()
    {    
        super.onDestroy();
        
		GooglePlayServicesManager.doOnDestroy(activity);
		
    	// Releases the views, closes every wall ad, shows the exit recommendation dialog and then
    	// asks Cocos2dxHelper to end the process.
    	adfurikunView.destroy();
    	adfurikunTitleIconView.destroy();
    	adfurikunResultIconView.destroy();
		
		//全てのアドフリ壁広告の終了処理
	    AdfurikunWallAd.adfurikunWallAdFinalizeAll();
	    
	  //AID
		// 終了時のおすすめダイアログを表示する
		mAidAdController.showDialog(AdController.DialogType.ON_EXIT);
		
		Cocos2dxHelper.terminateProcess();
    }
    
    
	//アイドAD
	public static void aidAd() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mAidAdController.showDialog(AdController.DialogType.ON_DEMAND);
		
			}
		});
	}    
  //アイドインターステシャルAD
	public static void adfuriInter() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
			 // Counts calls in preferences, defaulting to 1. Calls 1 to 4 store 2 to 5; the fifth
			 // call reads 5, shows the dialog, resets to 0 and stores 1. So the dialog appears on
			 // every fifth call, and the count survives restarts.
			 int interstitialCount = sp.getInt("AID_interstitial", 1);
			 if((interstitialCount%5)==0 ){
				 mAidAdControllerInter.showDialog(AdController.DialogType.ON_DEMAND);
				 interstitialCount = 0;
			 }
			 // commit() writes to disk before returning, so the count is saved even if the process
			 // ends right after.
			 sp.edit().putInt("AID_interstitial", ++interstitialCount).commit();
			}
		});
	}
	
	public static void tweet(String message)
	{
		String encodedMessage = "";
		String strTweet = "";
		try{	
			// URLEncoder uses form encoding, so "hi there" becomes "hi+there" in the intent link.
			encodedMessage = URLEncoder.encode(message, "UTF-8");
			strTweet = "http://twitter.com/intent/tweet?text=" + encodedMessage;
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		
		launchUrl(strTweet);
	}
	
	public static void adfuriBanner()
	{
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The footer is built only once, so later calls do nothing. It spans the full
				// width at the ad_height size and is centred at the bottom.
				if(adfurikunView == null)
				{
					int ad_height = res.getDimensionPixelSize(R.dimen.ad_height);
					
		        	FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ad_height);
		        	adParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
	        	
		        	adfurikunView = new AdfurikunLayout(activity);
		        	adfurikunView.setAdfurikunAppKey(ADFURIKUN_FOOTERAPPID);
			        adfurikunView.startRotateAd();
			        
		        	// addContentView puts the banner on top of the existing game view rather than
		        	// replacing it.
		        	activity.addContentView(adfurikunView, adParams);
				}
			}
		});
	}
	public static void adfuriTopBanner() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// After the first call, showing the banner again just makes it visible and
				// restarts rotation, without building a second view.
				if (adfurikunTopBannerView != null) {
					adfurikunTopBannerView.setVisibility(View.VISIBLE);
					adfurikunTopBannerView.restartRotateAd();
				} else {
					int ad_height = res.getDimensionPixelSize(R.dimen.ad_height);
					LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ad_height);
					layoutParams.setMargins(0, 0, -1, 50);
					// NO_GRAVITY sets no horizontal or vertical gravity, so FrameLayout places the
					// view at the top-left and the margins position it.
					layoutParams.gravity = Gravity.NO_GRAVITY;
					adfurikunTopBannerView = new AdfurikunLayout(activity);
					adfurikunTopBannerView.setAdfurikunAppKey(ADFURIKUN_HEADERAPPID);
					adfurikunTopBannerView.startRotateAd();
					activity.addContentView(adfurikunTopBannerView, layoutParams);
				}
			}
		});
	}
	public static void adfuriTopBannerHidden() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// INVISIBLE hides the banner but keeps its layout space, and stopping rotation
				// keeps it from loading ads while hidden.
				if (adfurikunTopBannerView != null) {
					adfurikunTopBannerView.stopRotateAd();
					adfurikunTopBannerView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	public static void adfuriWall()
	{
				// Does not post to the UI thread, unlike the other ad methods; the listener
				// callbacks below do nothing.
				AdfurikunWallAd.showWallAd(cocos2dxActivity, wallListener);
	}
	
	@Override
	public void onAdfurikunWallAdClose() {
	}
	
	@Override
	public void onAdfurikunWallAdError(int err) {
	}

	public static void adfuriTitleIcon(){
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (adfurikunTitleIconView != null) {
					adfurikunTitleIconView.setVisibility(View.VISIBLE);
					adfurikunTitleIconView.restartRotateAd();
				} else {
					int ad_height = res.getDimensionPixelSize(R.dimen.adIcon_height);
					// The top margin is a fraction of the display height in pixels: on an 800 px
					// tall display, 800 × 0.4875 gives 390 px.
					Display disp = wm.getDefaultDisplay();
					LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ad_height);
					layoutParams.setMargins(0, (int)(disp.getHeight()*0.4875), -1,73);
					layoutParams.gravity = Gravity.NO_GRAVITY;
					adfurikunTitleIconView = new AdfurikunLayout(activity);
					adfurikunTitleIconView.setAdfurikunAppKey(ADFURIKUNICON_APPID);
					adfurikunTitleIconView.startRotateAd();
					activity.addContentView(adfurikunTitleIconView, layoutParams);
				}
			}
		});
	}

	public static void removeAdfuriTitleIcon(){
		// Uses cocos2dxActivity as the UI-thread handle; it is set to this same activity in
		// onCreate.
		cocos2dxActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (adfurikunTitleIconView != null) {
					adfurikunTitleIconView.stopRotateAd();
					adfurikunTitleIconView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	
	
	public static void adfuriResultIcon(){
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (adfurikunResultIconView != null) {
					adfurikunResultIconView.setVisibility(View.VISIBLE);
					adfurikunResultIconView.restartRotateAd();
				} else {
					Display disp = wm.getDefaultDisplay();
					// Stores half the display height minus 146 in the static height field; on an
					// 800 px display that is 254.
					height = ((disp.getHeight() / 2) - 146);
					
					int ad_height = res.getDimensionPixelSize(R.dimen.adIcon_height);
					LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ad_height);
					// Sits higher than the title icon: 800 × 0.37 gives a top margin of 296 px.
					layoutParams.setMargins(0, (int)(disp.getHeight()*0.37), -1, 73);
					layoutParams.gravity = Gravity.NO_GRAVITY;
					adfurikunResultIconView = new AdfurikunLayout(activity);
					adfurikunResultIconView.setAdfurikunAppKey(ADFURIKUNICON_APPID);
					adfurikunResultIconView.startRotateAd();
					activity.addContentView(adfurikunResultIconView, layoutParams);
				}
			}
		});
	}
	public static void removeAdfuriResultIcon(){
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (adfurikunResultIconView != null) {
					adfurikunResultIconView.stopRotateAd();
					adfurikunResultIconView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	
	
	public static void gameFeatWall()
	{
    	    	
    	activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				 // The list activity opens only when AdcController.isInstance() returns true;
				 // otherwise the call does nothing.
				 if(AdcController.isInstance())
				 {
					Intent intent = new Intent(activity, AdcropsCustomizeDemoViewListActivity.class);
		        	activity.startActivity(intent);
				 }
			}
		});
	
	}
	
      @Override
        public void onNewIntent(Intent intent) {
      		super.onNewIntent(intent);
            // Replaces the stored intent, so later getIntent() calls return the newest intent
            // instead of the one that first started the activity.
            setIntent(intent);  
      	}
      
      @Override
      public void onBackPressed() {
        // Ends the activity directly instead of using the default back behaviour.
        activity.finish();
      }
      
      @Override
      protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
      
        // Passes every activity result to Play Services, after the superclass has handled it.
        GooglePlayServicesManager.doOnActivityResult(requestCode, resultCode, data);
      }
      
      /**
       * Returns true only when there is an active network and it is Wi-Fi or mobile. Other network
       * types, or no active network, give false.
       */
      public boolean isOnline() {
    	    boolean result = false;
    	    //ネットワーク接続の状態を取得
    	    ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
    	    NetworkInfo ni = cm.getActiveNetworkInfo();
    	    if(ni != null) {
    	        int type = ni.getType();
    	        if(type == ConnectivityManager.TYPE_WIFI ||
    	           type == ConnectivityManager.TYPE_MOBILE) {
    	            //接続できる状態
    	            Log.d("myTag", "NetworkInfo:" + ni.getTypeName());
    	            result = true;
    	        }
    	    }
    	    return result;
    	}   
      
      
	public static void launchUrl(String url)
	{
		ShareUtils.launchUrl(activity, url);
	}
	
	public static void rankingLeaderBoard(int stage)
	{
		// Opens the world leaderboard; the stage argument is not passed on.
		GooglePlayServicesManager.showWorldLeaderboard(activity);
	}
	
	public static void rankingReportScore(int score, int stage)
	{
		  System.out.println("score -> " +score+ " mode-> " + stage);
		// Sends both score and stage to GooglePlayServicesManager.pushAcomplishements after
		// printing them to standard output.
		GooglePlayServicesManager.pushAcomplishements(activity,score,stage);						
	}	
	
}
