/*
 * Robolectric tests of ordering and of SdkManager.mListener's callbacks, which print their results
 * to System.out, captured here in a buffer. Purchase answers unpaid unless setPaid(true) was
 * called. That flag is static, so stop() clears it.
 */
package com.tellabex.aiwan.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tellabex.SRBL.ydmm.FirstSightActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mm.purchasesdk.Purchase;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private static final String ORDER = "\u8ba2\u8d2d\u7ed3\u679c\uff1a";
	private static final String ORDER_OK = ORDER + "\u8ba2\u8d2d\u6210\u529f";

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;

	@Before
	public void start() {
		Robolectric.buildActivity(FirstSightActivity.class).setup();
		stdout = System.out;
		// Swapped after setup, so output from starting the activity is not captured.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void stop() {
		System.setOut(stdout);
		Purchase.setPaid(false);
	}

	private String printed() {
		// trim() drops println's line break, and reset() leaves only later output for the next
		// call.
		String text = out.toString().trim();
		out.reset();
		return text;
	}

	@Test
	public void buyItemUnpaidThenPaid() {
		SdkManager.sendSms(5);
		shadowOf(getMainLooper()).idle();
		assertEquals(ORDER + Purchase.getReason(Purchase.NOT_PAID), printed());

		Purchase.setPaid(true);
		SdkManager.sendSms(5);
		shadowOf(getMainLooper()).idle();
		String text = printed();
		assertTrue(text, text.startsWith(ORDER_OK + ",OrderID \uff1a "));
		// sendSms(5) orders paycode SmsCode[5] and records 5 in chargeSMSId.
		assertTrue(text, text.contains(",Paycode:" + SmsInfo.SmsCode[5] + ",tradeID:"));
		assertEquals(5, SdkManager.chargeSMSId);
	}

	@Test
	public void billingResultRules() {
		// The success result below must dismiss this dialog.
		FirstSightActivity.mProgressDialog.show();
		HashMap<String, String> details = new HashMap<String, String>();
		details.put("LeftDay", " ");
		details.put("Paycode", "30000846327914");
		details.put("OrderType", "1");
		// Code 104 prints the success text, Paycode and OrderType. A blank LeftDay adds no order
		// id.
		SdkManager.mListener.onBillingFinish(104, details);
		assertEquals(ORDER_OK + ",Paycode:30000846327914,ORDERTYPE:1", printed());
		assertFalse(FirstSightActivity.mProgressDialog.isShowing());

		SdkManager.mListener.onBillingFinish(102, null);
		assertEquals(ORDER_OK, printed());
	}

	@Test
	public void queryAndUnsubscribeResults() {
		HashMap<String, String> details = new HashMap<String, String>();
		details.put("LeftDay", "3");
		details.put("OrderId", "o1");
		details.put("Paycode", "p1");
		SdkManager.mListener.onQueryFinish(101, details);
		assertEquals("\u67e5\u8be2\u6210\u529f,\u8be5\u5546\u54c1\u5df2\u8d2d\u4e70,\u5269\u4f59\u65f6\u95f4 \uff1a 3,OrderID \uff1a o1,Paycode:p1",
				printed());

		// Failures print a prefix plus Purchase.getReason(code).
		SdkManager.mListener.onQueryFinish(401, null);
		assertEquals("\u67e5\u8be2\u7ed3\u679c\uff1a" + Purchase.getReason(401), printed());

		SdkManager.mListener.onUnsubscribeFinish(401);
		assertEquals("\u9000\u8ba2\u7ed3\u679c\uff1a" + Purchase.getReason(401), printed());
	}
}
