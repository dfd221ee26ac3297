/*
 * Robolectric tests that start FirstSightActivity before each test, then drive the static
 * SdkManager and CocosVibrator calls and check the toast, dialog, started intent, vibrator and
 * billing index they produce. Each SdkManager call is followed by idling the main looper, so that
 * work posted there runs before the asserts.
 */
package com.tellabex.aiwan.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;

import com.tellabex.SRBL.ydmm.CmgameApplication;
import com.tellabex.SRBL.ydmm.FirstSightActivity;
import com.tellabex.SRBL.ydmm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import mm.purchasesdk.Purchase;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
	private FirstSightActivity activity;

	@Before
	public void start() {
		// setup() runs onCreate, so FirstSightActivity.activity is set and SdkManager.sdk_init()
		// has run before each test.
		activity = Robolectric.buildActivity(FirstSightActivity.class).setup().get();
	}

	@Test
	public void startShowsInitResult() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertSame(activity, FirstSightActivity.activity);
		// The expected toast is built from Purchase.getReason(INIT_OK), so the test follows
		// whatever reason text that call returns.
		assertEquals("\u521d\u59cb\u5316\u7ed3\u679c\uff1a" + Purchase.getReason(Purchase.INIT_OK),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitDialogCancelKeepsGame() {
		SdkManager.exitGame();
		shadowOf(getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("\u9000\u51faSRBL?", shadowOf(dialog).getTitle().toString());
		// The icon is read from the shadow of the dialog's private mAlert field.
		ShadowAlertController alert = Shadow.extract(ReflectionHelpers.getField(dialog, "mAlert"));
		assertEquals(R.drawable.icon, alert.getIconId());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		// The negative button closes the dialog but leaves the activity running.
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void openUrlStartsStorePage() {
		SdkManager.openUrl(3);
		shadowOf(getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("http://mm.10086.cn/android/info/300008291735.html?"));
		assertEquals(3, SdkManager.url_open_type);
	}

	@Test
	public void vibrateOnceAndByPattern() {
		ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Vibrator.class));
		CocosVibrator.Vibrate(250);
		assertEquals(250, vibrator.getMilliseconds());
		CocosVibrator.Vibrate(true);
		// A repeat index of 1 keeps looping the pattern from its second element. false gives -1, a
		// single pass.
		assertArrayEquals(new long[] {100, 10, 100, 1000}, vibrator.getPattern());
		assertEquals(1, vibrator.getRepeat());
		CocosVibrator.Vibrate(false);
		assertEquals(-1, vibrator.getRepeat());
	}

	@Test
	public void billingIndexIsOneBasedAndPadded() {
		// Adds one and pads to three digits: 0 gives 001, 8 gives 009, 9 gives 010.
		assertEquals("001", SdkManager.getBillingIndex(0));
		assertEquals("009", SdkManager.getBillingIndex(8));
		assertEquals("010", SdkManager.getBillingIndex(9));
	}
}
