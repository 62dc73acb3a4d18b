/*
 * Drives the consent flow under Robolectric. Each test launches the manifest's launcher activity
 * through StartApp.launch, clicks its views, then checks the dialogs, toasts, next started
 * activity and the "config" preferences. The stored GlobalContants.AGREE decides whether launch
 * shows the consent screen or goes on to the splash, so a test that stores it must do so before
 * launching. The splash and Preutils tests build their activities or call Preutils directly,
 * without the launcher.
 */
package com.daldevo.mnhszz.vivo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The consent screen, the first agreement, the returning user, the splash and Preutils. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * Robolectric's application for the current test; its "config" preferences are the ones
     * Preutils is checked against.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The class of the activity that the given one started last. */
    private static Class<?> next(Activity activity) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so two calls on one activity see
        // successive starts. When nothing was started it gives null and getComponent throws, so
        // tests that expect no start assert null directly instead.
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherShowsTheConsentScreen() throws Exception {
        Activity activity = StartApp.launch();
        assertTrue(activity instanceof TermsActivity);
        assertEquals("《使用条款》", ((TextView) activity.findViewById(R.id.tv_Terms)).getText().toString());
        assertEquals("《隐私政策》", ((TextView) activity.findViewById(R.id.tv_privacy)).getText().toString());
        assertFalse(((CheckBox) activity.findViewById(R.id.CB_Terms)).isChecked());
        // isShown needs the button and every ancestor to be visible, not just the button itself.
        assertTrue(activity.findViewById(R.id.Bt_startgame).isShown());
    }

    @Test
    public void eachLinkOpensItsNonCancelableDialogAndOkClosesIt() throws Exception {
        Activity activity = StartApp.launch();
        // Each row pairs a link's view id with the string its dialog must show; the dialog's text
        // view is looked up under the same id as the link that opened it.
        int[][] links = {{R.id.tv_Terms, R.string.terms_text}, {R.id.tv_privacy, R.string.privacy_text}};
        for (int[] link : links) {
            activity.findViewById(link[0]).performClick();
            // This is the most recently shown dialog, so it must be read right after each click.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertFalse(shadowOf(dialog).isCancelable());
            TextView text = dialog.findViewById(link[0]);
            assertEquals(context.getString(link[1]), text.getText().toString());
            Button ok = dialog.findViewById(R.id.button_ok);
            assertEquals("确定", ok.getText().toString());
            ok.performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void startUntickedAsksToTickAndStoresNothing() throws Exception {
        Activity activity = StartApp.launch();
        activity.findViewById(R.id.Bt_startgame).performClick();
        // The whole toast text is compared, not a part of it.
        assertEquals("请阅读并勾选同意《使用条款》和《隐私政策》!", ShadowToast.getTextOfLatestToast());
        // contains, not the stored value, is checked, so even a stored false would fail the test.
        assertFalse(context.getSharedPreferences("config", Context.MODE_PRIVATE).contains(GlobalContants.AGREE));
        assertFalse(activity.isFinishing());
        // Null means the refused click started no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void firstAgreementIsStoredAndLeadsThroughDialogActivityToTheSplash() throws Exception {
        Activity terms = StartApp.launch();
        ((CheckBox) terms.findViewById(R.id.CB_Terms)).setChecked(true);
        terms.findViewById(R.id.Bt_startgame).performClick();
        // Reading back with default false proves that a true was written.
        assertTrue(Preutils.getboolean(context, GlobalContants.AGREE, false));
        assertTrue(terms.isFinishing());
        // peek leaves the intent in place so next can still read it; the peeked intent is then
        // used to build DialogActivity as the started screen.
        Intent toDialog = shadowOf(terms).peekNextStartedActivity();
        assertEquals(DialogActivity.class, next(terms));

        // setup runs create, start and resume, so onCreate has already shown the dialog read next.
        Activity dialogActivity = Robolectric.buildActivity(DialogActivity.class, toDialog).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any work posted by the click run before the started intent is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(qdyActivity.class, next(dialogActivity));
        assertTrue(dialogActivity.isFinishing());
    }

    @Test
    public void returningUserGoesStraightToTheSplash() throws Exception {
        // Stored before launching, so the launcher meets a returning user.
        Preutils.putboolean(context, GlobalContants.AGREE, true);
        Activity activity = StartApp.launch();
        assertEquals(qdyActivity.class, next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashOpensTheGameAfterThreeSeconds() throws Exception {
        Activity splash = Robolectric.buildActivity(qdyActivity.class).setup().get();
        // At 2900 ms nothing may have started; the next 100 ms brings the total to exactly 3000
        // ms, when the game must start.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(gameActivity.class, next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftOrRecreatedWithinThreeSecondsOpensTheGameOnce() throws Exception {
        // The first splash is torn down at once, before any looper time passes.
        Robolectric.buildActivity(qdyActivity.class).setup().pause().stop().destroy();
        ActivityController<qdyActivity> rotated = Robolectric.buildActivity(qdyActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // recreate replaces the activity one second into the wait; get then returns the new
        // instance, which is the one checked.
        rotated.recreate();
        // Three more seconds cover a 3000 ms delay counted from the recreate as well as one
        // counted from the first create.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(gameActivity.class, next(rotated.get()));
        // A second read giving null shows the recreated splash recorded just one game start.
        assertNull(shadowOf(rotated.get()).getNextStartedActivity());
    }

    @Test
    public void preutilsKeepsEachTypeInConfigAndAnswersDefaultsWhenAbsent() {
        // Keys never written give back each getter's default.
        assertFalse(Preutils.getboolean(context, "b", false));
        assertEquals("none", Preutils.getstring(context, "s", "none"));
        assertEquals(-1, Preutils.getint(context, "i", -1));
        Preutils.putboolean(context, "b", true);
        Preutils.putstring(context, "s", "text");
        Preutils.putint(context, "i", 7);
        // Read straight from the "config" preferences, which shows where putboolean writes, not
        // only that Preutils reads it back.
        assertTrue(context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("b", false));
        assertEquals("text", Preutils.getstring(context, "s", "none"));
        assertEquals(7, Preutils.getint(context, "i", -1));
        // After remove, the getter answers its default, -1, again.
        Preutils.remove(context, "i");
        assertEquals(-1, Preutils.getint(context, "i", -1));
    }
}
