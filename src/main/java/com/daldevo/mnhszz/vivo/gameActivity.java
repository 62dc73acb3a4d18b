/*
 * Hosts the Unity player as the activity's whole content view and forwards lifecycle, focus,
 * configuration, touch, generic-motion and key events to it. Static methods called from other
 * classes drive vivo banner, rewarded-video and interstitial ads. onCreate stores the activity in
 * the static instance, creates the player, initialises Umeng analytics and schedules banner calls
 * through MyUtils 30 seconds later. The ad methods attach to UnityPlayer.currentActivity rather
 * than to this object, and they keep their SDK objects in static fields, so each new call replaces
 * the previous reference. A finished rewarded video notifies the Unity object "MyTT", and Back
 * routes through the vivo exit dialog.
 */
package com.daldevo.mnhszz.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

public class gameActivity extends Activity {
    public static final int REQUEST_PERMISSIONS_CODE = 100;
    private static final String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以获取一次免费复活机会";
    private static final String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以获取一次免费复活机会";
    private static final String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以获取一次免费复活机会";
    private static final String REWARD_TOAST_TEXT = "完成任务、恭喜成功获取一次免费复活机会";
    private static final String REWARD_TOAST_TEXT11 = "完成任务、恭喜成功获取一次免费复活机会";

    /**
     * Returns the activity that last ran onCreate, or null if none has yet.
     */
    public static gameActivity GetInstance() {
        return instance;
    }
    private static LinearLayout mllContent;
    public static VivoBannerAd mVivoBanner;
    private static VivoInterstitialAd mVivoInterstitialAd;
    public static VivoInterstitialAd mInterstitialAd;

    public static gameActivity instance;

    public static DisplayCutout cutoutDisp ;

    public static View view ;
    public static View aaview ;

    public static RelativeLayout mywillV1;
    public static LinearLayout llnmyill;

    public static int lockNumber;
    public static View nview1;

    public static boolean isAllRegister = true;
    public static boolean isFalsePoint;
    public static boolean isGone;
    public static boolean isRegister = true;

    private static String mPosId;
    private static String mRewardTips;

    public static int mX;
    public static int mY;
    /**
     * The AQuery fields are built in the static initialiser, so they capture whichever activity
     * UnityPlayer.currentActivity holds when this class is first loaded.
     */
    public static AQuery mAQuery = new AQuery(UnityPlayer.currentActivity);

    public static ViewGroup mAppDownloadAdView;
    public static LinearLayout mNativeAppDownloadAdView;
    public static ViewGroup mWebSiteAdView;
    public static VivoNativeAd mVivoNativeAd;
    public static AQuery mNativeAdAQuery;
    public static AQuery mAQuery1 = new AQuery(UnityPlayer.currentActivity);
    public static NativeResponse adItem ;
    public static AQuery mAQuery2 = new AQuery(UnityPlayer.currentActivity);

 public static ViewGroup myBannerView;
    public static RelativeLayout willaddView;

    public static Button installBtn;
    public static Drawable installBtnRes;

    // 激励视频广告
    public static VivoVideoAd mVivoVideoAd;

    public List<String> mNeedRequestPMSList = new ArrayList<>();
    public boolean noShow = false;

    /**
     * Finishes the current Unity activity and then ends the whole process with System.exit, so no
     * later callbacks can be relied on.
     */
    public static void tuichu() {
        System.out.println("按下了back键11   onKeyDown()");
        System.out.println("按下了back键11   onKeyDown()");
        UnityPlayer.currentActivity.finish();
        System.exit(0);
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is passed to Unity as a low-memory signal; every other
        // level reaches just the superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Cutout APIs exist from API 28; on older devices cutoutDisp is left as it was, which is
        // null unless an earlier instance set it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // Root insets are read here because they are only available once the decor view is
                // attached; a null result leaves cutoutDisp unchanged.
                WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
                    cutoutDisp = windowInsets.getDisplayCutout();
                } else {
                    Log.i("aaaa", "windowInsets is null");
                }
            } catch (Exception e) {
                Log.i("aaaa", "error:" + e.toString());
            }

            if (cutoutDisp != null) {
                Log.i("aaaa", "命中挖孔屏,cutout:" + cutoutDisp.toString());


                //让内容延伸到刘海区域
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // SHORT_EDGES lets the window draw into the cutout along the short edges of the
                // screen in both orientations.
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);

                Log.i("aaaa", "statusBar height:" + getStatusBarHeight());
            }

        }
    }






    /**
     * Returns the system status_bar_height dimension in pixels only when a cutout was recorded;
     * otherwise, or when getIdentifier finds no such resource and returns 0, the result is 0.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        Context context = getApplicationContext();

        if (cutoutDisp != null) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }

        return statusBarHeight;
    }

    protected UnityPlayer mUnityPlayer;

    public static final String TAG = "gameActivity";
    public static final String VTAG = "GUANGGAO";

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onCreate(savedInstanceState);
        instance = this;

        getWindow().setFormat(PixelFormat.RGBX_8888);

       // The player is the entire content view and takes focus, so key events reach it first.
       mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "vivo", UMConfigure.DEVICE_TYPE_PHONE, "");
        //选择AUTO基础采集模式，SDK会自动统计Activity
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        //试玩banner
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MyUtils.bannershou();
            }
        }, 30000);


        // Any nonzero lock number, negative ones included, schedules a second banner call after
        // the same 30 s delay.
        lockNumber=SwitchNative.getLockNumber();
        if (lockNumber!=0){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyUtils.getInstance().shoubanner();
                }
            }, 30000);
        }

    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        // The Unity player is shut down before the superclass teardown runs.
        mUnityPlayer.quit();
        super.onDestroy();
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent ev)
    {
        // Generic motion events go only to Unity, and its return value tells the system whether
        // they were consumed.
        return mUnityPlayer.injectEvent(ev);
    }

    // ACTION_MULTIPLE key events are passed straight to Unity.
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)   {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the vivo exit dialog and also injects the key into Unity right away; the
        // dialog answers later through the callbacks. Confirming finishes both this instance and
        // UnityPlayer.currentActivity, then ends the process, and cancelling does nothing. Every
        // other key gets default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            VivoUnionSDK.exit(UnityPlayer.currentActivity, new VivoExitCallback() {
                @Override
                public void onExitConfirm() {
                    gameActivity.GetInstance().finish();
                    UnityPlayer.currentActivity.finish();
                    System.exit(0);


                }
                @Override
                public void onExitCancel() {
                }
            });
            return mUnityPlayer.injectEvent(event);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onResume()
    {
        super.onResume();
        // Unity's resume and pause are paired with the activity's own onResume and onPause.
        mUnityPlayer.resume();
    }

    @Override
    public void onStart()
    {
        super.onStart();


    }
    @Override protected void onStop()
    {
        super.onStop();
    }

    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }



    @Override public boolean onTouchEvent(MotionEvent ev)
    {
        return mUnityPlayer.injectEvent(ev);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * Creates a banner and asks the SDK for its view immediately. Only if that view is non-null
     * does it inflate activity_banner, wrap it in a new RelativeLayout added on top of the Unity
     * content, and place the ad inside my_banner. Each call adds another container, and nothing
     * here removes the earlier ones.
     */
    public static void myBanner(){
        Log.i("intBanner","onAdShow11111111111111:");
        BannerAdParams.Builder builder = new BannerAdParams.Builder("YOUR_BANNER_POS_ID");
        mVivoBanner = new VivoBannerAd(UnityPlayer.currentActivity, builder.build(), new IAdListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdShow() {
                Log.i("onAdShow","onAdShow11111111111111:");
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {

                Log.i("onAdShow","onAdShow11111111111111:"+vivoAdError);

            }
        });
        // The banner shows a close button and is given a refresh value of 30.
        mVivoBanner.setShowClose(true);
        mVivoBanner.setRefresh(30);
        final View adView = mVivoBanner.getAdView();
        if (adView != null){

            aaview = LayoutInflater.from(UnityPlayer.currentActivity ).inflate(R.layout.activity_banner,null);
            myBannerView= aaview.findViewById(R.id.my_banner);
            RelativeLayout.LayoutParams params=  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The banner row is pinned to the bottom of its container, which is full width and
            // wraps its height.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
           willaddView=new RelativeLayout(UnityPlayer.currentActivity.getApplicationContext());
          UnityPlayer.currentActivity.addContentView(willaddView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

           willaddView.addView(aaview,params);
            myBannerView.addView(adView);

        }

    }
    /**
     * Only the SDK banner is destroyed; the containers added by myBanner stay in the view
     * hierarchy, and mVivoBanner keeps its reference.
     */
    public static void destroyBanner(){
        if (mVivoBanner != null) {
            mVivoBanner.destroy();
        }
    }

    /**
     * Requests a rewarded video, which plays as soon as it loads. Playback errors and frequency
     * limits trigger a fresh request after 5 s. Request-limit, network-error and user-close events
     * only log or do nothing, and the reward is given only on onVideoCloseAfterComplete.
     */
    public static  void shiping(){
        Log.i("视频广告","shiping：");
        VideoAdParams.Builder builder = new VideoAdParams.Builder("YOUR_VIDEO_POS_ID");
        mVivoVideoAd = new VivoVideoAd( UnityPlayer.currentActivity , builder.build(), new VideoAdListener() {
            @Override
            public void onAdLoad() {
                //广告加载完成 可进行广告展示
                // 一般在此回调后调用广告展示的代码
                Log.i("视频广告","广告请求成功");

                // playVideoAd reads the static field, which holds the ad built by this call unless
                // a later shiping() call has replaced it.
                playVideoAd();
            }

            @Override
            public void onAdFailed(String s) {
                //广告请求失败
                Log.i("视频广告","广告请求失败："+s);

            }

            @Override
            public void onVideoStart() {
                //广告开始播放
                Log.i("视频广告：","onVideoStart()");
            }

            @Override
            public void onVideoCompletion() {
                //广告播放完成，回到游戏界面就行，不用做更多处理
                Log.i("视频广告：","视频播放完成");

            }

            @Override
            public void onVideoClose(int type) {
                //用户中断广告播放
                Log.i("视频广告：","视频播放被用户中断");

            }

            @Override
            public void onVideoCloseAfterComplete() {
                //广告播放完成，回到游戏界面，开始发放奖励
                Log.i("视频广告：","视频播放完成，回到游戏界面, 开始发放奖励");
                // This is the one callback that grants the reward: it sets MyUtils.jln to 5 before
                // telling Unity, while plain completion or a user close leave the game untouched.
                MyUtils.jln=5;
                UnityPlayer.UnitySendMessage("MyTT", "jiangli","");


            }

            @Override
            public void onVideoError(String s) {
                //广告播放错误
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shiping();
                    }
                }, 5000);
                Log.i("视频广告","视频播放错误："+s);

            }

            @Override
            public void onFrequency() {
                //广告请求过于频繁
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shiping();
                    }
                }, 5000);
                Log.i("视频广告","广告请求过于频繁");

            }

            @Override
            public void onRequestLimit() {
                //广告请求次数超限

            }

            @Override
            public void onNetError(String s) {
                //网络错误
                Log.i("视频广告","onNetError"+s);

            }
        });
        // 调用loadAd()方法请求广告
        mVivoVideoAd.loadAd();
    }

    /**
     * Shows the ad only if one was created; it does not check that loading finished, and it relies
     * on being called from onAdLoad.
     */
    public static void playVideoAd(){
                if(mVivoVideoAd != null) {
                    mVivoVideoAd.showAd(UnityPlayer.currentActivity);
                    Log.i("视频广告","显示");

                } else {
                    Log.i("视频广告","本地没有广告");
        }
    }

    /**
     * Builds an interstitial and loads it; the ad is shown from onAdReady, and failures are only
     * logged.
     */
    public static void chaping(){
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder("YOUR_INTERSTITIAL_POS_ID");
        mVivoInterstitialAd = new VivoInterstitialAd(UnityPlayer.currentActivity, builder.build(), new IAdListener() {
            @Override
            public void onAdReady() {
                Log.i("广告准备完成", "插屏广告");
                if (mVivoInterstitialAd != null) {
                    mVivoInterstitialAd.showAd();
                }
            }

            @Override
            public void onAdShow() {
                Log.i("广告展示成功", "插屏广告");
            }

            @Override
            public void onAdClick() {
                Log.i("广告被点击", "插屏广告");

            }

            @Override
            public void onAdClosed() {
                Log.i("广告关闭", "插屏广告");

            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i("广告加载失败" + vivoAdError.getErrorMsg(), "插屏广告");

            }

        });

        // Loading starts after the field is assigned, so onAdReady finds mVivoInterstitialAd set
        // when it tries to show the ad.
        mVivoInterstitialAd.load();

    }



}
