/*
 * Checks gameActivity and MyUtils against the Unity and vivo SDK classes, which only log their
 * calls or post their callbacks on the main thread. Effects are read back through ShadowLog tags,
 * the static fields gameActivity.mVivoBanner, myBannerView and MyUtils.task1, and the dialogs
 * Robolectric records. Static state outlives an activity. So startGame clears the banner fields
 * and task1 before each build, and the After method cancels task1 and clears the kaiguan.lock
 * property that startGame and setLock set. shownBy runs one call, idles the main looper and turns
 * the traces into the set of ads shown.
 */
package com.daldevo.mnhszz.vivo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VivoVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** The game screen, its banners and back key, and the calls that Unity makes. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Rebuilt by startGame, so a test that calls it again drops the instance the Before method
     * made.
     */
    private ActivityController<gameActivity> controller;
    private gameActivity game;

    /** The game screen as the splash opens it, with the lock level kaiguan.lock set (null: unset). */
    private void startGame(String lock) {
        // Set before the activity is built, so the level is in place from creation on.
        setLock(lock);
        // These statics survive from earlier tests, so they are cleared first; otherwise the null
        // checks on mVivoBanner or task1 could see another test's objects.
        gameActivity.mVivoBanner = null;
        gameActivity.myBannerView = null;
        MyUtils.task1 = null;
        controller = Robolectric.buildActivity(gameActivity.class).setup();
        game = controller.get();
    }

    private static void setLock(String lock) {
        // null removes the property rather than storing some value.
        if (lock == null) {
            System.clearProperty("kaiguan.lock");
        } else {
            System.setProperty("kaiguan.lock", lock);
        }
    }

    @Before
    public void start() {
        startGame(null);
    }

    @After
    public void stopRefresh() {
        // task1 is cancelled only when set; the default setup leaves it null.
        if (MyUtils.task1 != null) {
            MyUtils.task1.cancel();
        }
        // Cleared so a lock set in one test does not carry into the next.
        System.clearProperty("kaiguan.lock");
    }

    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        // Only the message text is kept; level and tag are dropped.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static boolean sentToUnity(String method) {
        // UnitySendMessage logs gameObject, method and argument joined by spaces, so the trailing
        // space matches an empty argument: for hhe the line must be exactly "UnitySendMessage MyTT
        // hhe ".
        return logged("Unity").contains("UnitySendMessage MyTT " + method + " ");
    }

    /** Which ads the call showed: the video (its reward sent to Unity), the interstitial, a banner. */
    private static Set<String> shownBy(Runnable call) {
        // Log and banner are cleared first so the set reflects only this call.
        ShadowLog.clear();
        gameActivity.mVivoBanner = null;
        call.run();
        // Runs the callbacks the SDK classes post, such as VivoVideoAd.showAd's start, completion
        // and close, before anything is read.
        shadowOf(getMainLooper()).idle();
        Set<String> shown = new TreeSet<>();
        // A video counts as shown only if its reward reached Unity as jiangli.
        if (sentToUnity("jiangli")) {
            shown.add("video");
        }
        if (!ShadowLog.getLogsForTag("广告展示成功").isEmpty()) {
            shown.add("interstitial");
        }
        // mVivoBanner was nulled above, so a non-null value means this call made a banner.
        if (gameActivity.mVivoBanner != null) {
            shown.add("banner");
        }
        return shown;
    }

    private static Set<String> ads(String... names) {
        // Sorted, so failure messages list ads in a fixed order; equality with shownBy's set
        // ignores order either way.
        return new TreeSet<>(Arrays.asList(names));
    }

    @Test
    public void unityPlayerFillsTheWindowAndGetsLifecycleFocusConfigurationAndInput() {
        // Analytics set-up is seen only through the lines UMConfigure.init and MobclickAgent write
        // under their tags.
        assertFalse(ShadowLog.getLogsForTag("UMConfigure").isEmpty());
        assertEquals("setPageCollectionMode AUTO", logged("MobclickAgent").get(0));
        ViewGroup content = game.findViewById(android.R.id.content);
        // The player must be the content view's first child.
        View player = content.getChildAt(0);
        assertTrue(player instanceof UnityPlayer);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
        assertSame(game, UnityPlayer.currentActivity);
        assertSame(game, gameActivity.GetInstance());

        // RUNNING_LOW must not reach lowMemory; the later check finds lowMemory only after the
        // critical level has been passed too.
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(logged("Unity").contains("lowMemory"));
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        game.onConfigurationChanged(new Configuration());
        game.onWindowFocusChanged(false);
        // obtain takes down time, event time, action, x, y and meta state: a down at (1, 1).
        game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // With the touch above, this is the second input, so exactly two injectEvent lines are
        // expected.
        game.dispatchKeyEvent(new KeyEvent(0, "x", 0, 0));
        // The teardown runs before the log is read, since pause and quit are among the expected
        // calls.
        controller.pause().stop().destroy();

        List<String> unity = logged("Unity");
        for (String call : new String[] {"resume", "lowMemory", "windowFocusChanged false", "pause", "quit"}) {
            assertTrue(call, unity.contains(call));
        }
        assertEquals(2, unity.stream().filter(m -> m.startsWith("injectEvent")).count());
        assertTrue(unity.stream().anyMatch(m -> m.startsWith("configurationChanged")));
    }

    @Test
    public void trialBannerShowsAtTheBottomAfterThirtySecondsAndLockZeroSchedulesNoRefresh() {
        // 29 s leaves no banner; one more second reaches 30 s, when it must appear.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(gameActivity.mVivoBanner);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View ad = gameActivity.mVivoBanner.getAdView();
        assertSame(gameActivity.myBannerView, ad.getParent());
        assertTrue(ad.isShown());
        // ALIGN_PARENT_BOTTOM is read as RelativeLayout.TRUE, which is -1.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gameActivity.aaview.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        // With the lock left unset by the Before method, no refresh task exists.
        assertNull(MyUtils.task1);
    }

    @Test
    public void nonZeroLockRefreshesTheBannerWithANewOne() throws InterruptedException {
        // Rebuilt with lock 1 so a refresh is scheduled.
        startGame("1");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNotNull(MyUtils.task1);
        View first = gameActivity.mVivoBanner.getAdView();
        // The refresh happens in real time, not on the looper's clock, so the test waits up to
        // 5000 ms in 50 ms steps, idling the looper each time so posted work can run.
        long deadline = System.currentTimeMillis() + 5000;
        while (first.getParent() != null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // Once the first view is detached, the banner must be a new one with a different view,
        // again inside myBannerView.
        assertNull(first.getParent());
        View refreshed = gameActivity.mVivoBanner.getAdView();
        assertNotSame(first, refreshed);
        assertSame(gameActivity.myBannerView, refreshed.getParent());
    }

    @Test
    public void backKeyOpensTheExitDialogAndCancelKeepsTheGame() {
        // Only a down event for the back key is sent.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Cancel must dismiss the dialog and leave the game running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
        // The confirm ends the process; what it finishes first is this instance.
        assertSame(game, gameActivity.GetInstance());
    }

    @Test
    public void destroyBannerRemovesTheBannerThatMyBannerAdded() {
        // Called statically and checked without idling, so the view must be attached at once.
        gameActivity.myBanner();
        View ad = gameActivity.mVivoBanner.getAdView();
        assertSame(gameActivity.myBannerView, ad.getParent());
        gameActivity.destroyBanner();
        // VivoBannerAd.destroy is the call that detaches its view from its parent.
        assertNull(ad.getParent());
    }

    @Test
    public void battleAndBackButtonsSendHheAndAskForSlotSix() {
        // Only the property changes; the activity from the Before method stays.
        setLock("1");
        for (String name : new String[] {"button_battle:main", "button_back:battle_bar"}) {
            assertEquals(ads("banner"), shownBy(() -> MyUtils.shouBUT(name)));
            assertTrue(name, sentToUnity("hhe"));
        }
        // sentToUnity reads the log that shownBy just cleared, so hhe from the loop above does not
        // count here.
        assertEquals(ads("interstitial"), shownBy(() -> MyUtils.shouBUT("button_quit:uibar")));
        assertFalse(sentToUnity("hhe"));
        // The upper-case form shows nothing, so names are matched case-sensitively.
        assertEquals(ads(), shownBy(() -> MyUtils.shouBUT("BUTTON_BATTLE:MAIN")));
    }

    @Test
    public void adSwitchShowsWhatEachLockLevelListsForASlot() {
        // At every lock from 0 to 3, slot 1 shows nothing, slot 4 the video and slot 8 the
        // interstitial; slots 5 and 7 show nothing only at lock 0.
        for (int lock = 0; lock <= 3; lock++) {
            setLock(String.valueOf(lock));
            Set<String> none = ads();
            assertEquals(none, shownBy(() -> MyUtils.adkaiguankongzhi(1)));
            assertEquals(ads("video"), shownBy(() -> MyUtils.adkaiguankongzhi(4)));
            assertEquals(lock == 0 ? none : ads("banner"), shownBy(() -> MyUtils.adkaiguankongzhi(5)));
            assertEquals(lock == 0 ? none : ads("interstitial"), shownBy(() -> MyUtils.adkaiguankongzhi(7)));
            assertEquals(ads("interstitial"), shownBy(() -> MyUtils.adkaiguankongzhi(8)));
        }
        setLock("0");
        // At lock 0, slots 13 and 14 show nothing; at lock 4, slot 4 shows no video, though it
        // does at locks 0 to 3.
        assertEquals(ads(), shownBy(() -> MyUtils.adkaiguankongzhi(13)));
        assertEquals(ads(), shownBy(() -> MyUtils.adkaiguankongzhi(14)));
        setLock("4");
        assertEquals(ads(), shownBy(() -> MyUtils.adkaiguankongzhi(4)));
    }

    @Test
    public void rewardedVideoPlayedToTheEndPaysOnce() {
        // From jln 0, one full video makes jiangli answer true once and false on the next call.
        MyUtils.jln = 0;
        assertEquals(ads("video"), shownBy(MyUtils::shiping));
        assertTrue(MyUtils.jiangli());
        assertFalse(MyUtils.jiangli());
    }

    @Test
    public void tooFrequentVideoRequestIsRetriedAfterAPause() throws Exception {
        // shiping creates mVivoVideoAd; its private listener field is then read by reflection so
        // the test can report onFrequency itself.
        gameActivity.shiping();
        VivoVideoAd first = gameActivity.mVivoVideoAd;
        Field listener = VivoVideoAd.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((VideoAdListener) listener.get(first)).onFrequency();
        // The ad is not replaced at once.
        assertSame(first, gameActivity.mVivoVideoAd);
        // Within 5 s of looper time a new VivoVideoAd must take its place.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotSame(first, gameActivity.mVivoVideoAd);
    }

    @Test
    public void jiangliPaysOnlyOnExactlyFiveAndPlayingWithNoAdLogsIt() {
        // At jln 6, jiangli answers false and leaves jln unchanged.
        MyUtils.jln = 6;
        assertFalse(MyUtils.jiangli());
        assertEquals(6, MyUtils.jln);

        // With no video ad, playVideoAd must log under its tag rather than show anything.
        gameActivity.mVivoVideoAd = null;
        gameActivity.playVideoAd();
        assertTrue(logged("视频广告").contains("本地没有广告"));
    }

    @Test
    public void interstitialIsShownWhenReady() {
        assertEquals(ads("interstitial"), shownBy(MyUtils::yuansheng));
    }

    @Test
    public void noVideoDialogOffersOkAndCancel() {
        MyUtils.shipingduihuak();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog must carry this message and both buttons, and the positive one must dismiss
        // it.
        assertEquals("暂无广告视频广告", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void smallUnityCallsSendHheReturnTheirArgumentAndShareOneInstance() {
        MyUtils.he();
        MyUtils.se();
        MyUtils.ob();
        assertEquals(3, logged("Unity").stream().filter(m -> m.equals("UnitySendMessage MyTT hhe ")).count());
        // gps returns its argument unchanged.
        assertEquals("pos", MyUtils.gps("pos"));
        // getInstance gives the same object on each call.
        assertSame(MyUtils.getInstance(), MyUtils.getInstance());
    }

    @Test
    public void switchLibraryAnswersTheLockLevel() {
        setLock("2");
        // getLockNumber answers the level set through kaiguan.lock, here 2.
        assertEquals(2, SwitchNative.getLockNumber());
        SwitchNative.test();
        // test writes exactly two lines under this tag, re:1 then re2:2.
        assertEquals(Arrays.asList("re:1", "re2:2"), logged("====>"));

        // The kaiguan library file in java.library.path is renamed aside so loading fails;
        // mapLibraryName gives the platform's file name, such as libkaiguan.so on Linux.
        File library = new File(System.getProperty("java.library.path"), System.mapLibraryName("kaiguan"));
        File aside = new File(library.getPath() + ".aside");
        assertTrue(library.renameTo(aside));
        try {
            // Without the file, loadLibrary answers false and getLockNumber falls back to 0.
            assertFalse(SwitchNative.loadLibrary());
            assertEquals(0, SwitchNative.getLockNumber());
        } finally {
            // Renamed back even on failure, so later tests can load the library.
            aside.renameTo(library);
        }
    }
}
