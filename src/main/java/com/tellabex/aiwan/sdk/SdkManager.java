/*
 * Bridges native game code to the purchase SDK and to Android UI through static state. sdk_init
 * must run first, because it fills in the context, handler, progress dialog, listener and Purchase
 * instance that the other methods use. sendSms, openUrl(int) and exitGame only store an argument
 * and post a message. PayHandler then runs checkFees, openUrl or exitGameDialog on the thread
 * whose looper it was bound to in sdk_init. A charge's outcome returns to native code through
 * GetSmsResult, which is called from IAPListener or when the fee dialog is cancelled.
 */
package com.tellabex.aiwan.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.tellabex.SRBL.ydmm.FirstSightActivity;
import com.tellabex.SRBL.ydmm.R;

import java.lang.ref.WeakReference;

import mm.purchasesdk.Purchase;

public class SdkManager {

	public static Context context = null;
	public static Purchase purchase;
	public static IAPListener mListener;
	public static int chargeSMSId = -1;
	public static int smsRet = -1;
	public static final int MSG_TYPE_SEND_SMS = 0;
	public static final int MSG_TYPE_OPEN_URL = 1;
	public static final int MSG_TYPE_EXIT_GAME = 2;

	public static Handler handler = null;

	public static void sdk_init() {
		// FirstSightActivity.activity must already be set, since the handler, dialogs and listener
		// are all built from it.
		context = FirstSightActivity.activity;
		handler = new PayHandler((FirstSightActivity) context);
		FirstSightActivity.mProgressDialog = new ProgressDialog(SdkManager.context);
		FirstSightActivity.mProgressDialog.setIndeterminate(true);
		FirstSightActivity.mProgressDialog.setMessage("\u8bf7\u7a0d\u5019...");
		final IAPHandler iapHandler = new IAPHandler((Activity) context);
		mListener = new IAPListener(context, iapHandler);
		purchase = Purchase.getInstance();
		// Errors from setAppInfo and init are printed and swallowed, so startup continues even
		// when either call fails.
		try {
			purchase.setAppInfo(SmsInfo.APPID, SmsInfo.APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns a zero-based index into a one-based code padded to three digits: 0 gives "001", 8
	 * gives "009" and 9 gives "010".
	 */
	public static String getBillingIndex(int smsIndex) {
		String index = null;
		if (smsIndex < 9) {
			index = "00" + (smsIndex + 1);
		} else {
			index = "0" + (smsIndex + 1);
		}

		return index;
	}

	public static int GetMusicEnabled() {
		return 1;
	}

	public static void openUrl() {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_uri_browsers = Uri
				.parse("http://mm.10086.cn/android/info/300008291735.html?from=www&stag=cT0lRTUlOEMlOTclRTQlQkElQUMlRTYlQTIlQTYlRTUlQTQlQTklRTYlQjglQjgmcD0xJnQ9JUU1JTg1JUE4JUU5JTgzJUE4JnNuPTEmYWN0aXZlPTE%3D");
		intent.setData(content_uri_browsers);
		context.startActivity(intent);
	}

	public static native void exitGameCallBack();

	/**
	 * Confirming runs the native exit callback before ending the process; cancelling just closes
	 * the dialog, and the back key cannot dismiss it.
	 */
	public static void exitGameDialog() {
		AlertDialog.Builder ab = new AlertDialog.Builder(context);
		ab.setIcon(R.drawable.icon);
		ab.setTitle("\u9000\u51fa" + context.getString(R.string.app_name) + "?");
		ab.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				exitGameCallBack();
				System.exit(0);
			}
		});
		ab.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		ab.create();
		ab.setCancelable(false);
		ab.show();
	}

	/**
	 * Orders the pay code at chargeSMSId, which sendSms must set first; the result arrives in
	 * IAPListener.onBillingFinish.
	 */
	public static void checkFees() {
		purchase.order(context, new String(SmsInfo.SmsCode[chargeSMSId]),
				mListener);
	}

	/**
	 * Implemented in native code; ret is 1 for a successful charge and -1 for a failed one.
	 */
	public static native void GetSmsResult(int index, int ret);

	public static void onPaySuccess() {
		GetSmsResult(chargeSMSId, 1);
	}

	public static void onPayFailure() {
		GetSmsResult(chargeSMSId, -1);
	}

	/**
	 * Shows the name and description of the pending charge; only cancelling reports a failure, and
	 * confirming does nothing.
	 */
	static void checkFeesDialog() {
		AlertDialog.Builder ab = new AlertDialog.Builder(context);
		TextView tview = new TextView(context);
		ab.setTitle(SmsInfo.SmsName[chargeSMSId]);

		String text = SmsInfo.SmsDISC[chargeSMSId];
		tview.setText(text.toCharArray(), 0, text.length());

		ab.setView(tview);
		ab.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		ab.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				onPayFailure();
			}
		});
		ab.create();
		ab.setCancelable(false);
		ab.show();

	}

	public static class PayHandler extends Handler {
		WeakReference<FirstSightActivity> mActivity;

		PayHandler(FirstSightActivity activity) {
			mActivity = new WeakReference<FirstSightActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TYPE_SEND_SMS:
				SdkManager.checkFees();
				break;
			case MSG_TYPE_OPEN_URL:
				SdkManager.openUrl();
				break;
			case MSG_TYPE_EXIT_GAME:
				SdkManager.exitGameDialog();
				break;
			}
		}
	}

	public static void exitGame() {
		Message msg = new Message();
		msg.what = MSG_TYPE_EXIT_GAME;
		handler.sendMessage(msg);
	}

	public static int url_open_type = 0;

	/**
	 * chargeSMSId is set before posting so that checkFees reads this index; the return value is
	 * always 1, whatever the charge's outcome.
	 */
	public static int sendSms(int i) {
		Message msg = new Message();
		msg.what = MSG_TYPE_SEND_SMS;
		chargeSMSId = i;
		handler.sendMessage(msg);
		return 1;
	}

	public static void openUrl(int id) {
		Message msg = new Message();
		url_open_type = id;
		msg.what = MSG_TYPE_OPEN_URL;
		handler.sendMessage(msg);
	}

}
