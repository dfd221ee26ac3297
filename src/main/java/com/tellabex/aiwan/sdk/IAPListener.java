/*
 * Receives purchase SDK callbacks and turns each status code into a result text. Init results go
 * to the IAPHandler as a message, while billing, query and unsubscribe results are only printed to
 * standard output. In onBillingFinish, codes 102 and 104 report the pending charge to SdkManager
 * as paid, and any other code reports it as failed. The billing, query and unsubscribe callbacks
 * also hide FirstSightActivity's progress dialog. The four download and apply callbacks do
 * nothing.
 */
package com.tellabex.aiwan.sdk;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.tellabex.SRBL.ydmm.FirstSightActivity;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	private FirstSightActivity context;

	/**
	 * The context must be a FirstSightActivity because it is cast to one here; any other Context
	 * throws ClassCastException.
	 */
	public IAPListener(Context context,IAPHandler iapHandler) {
		this.context = (FirstSightActivity) context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		// Message INIT_FINISH carries the init result text to the IAPHandler given at construction.
		Message message = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		String result = "\u521d\u59cb\u5316\u7ed3\u679c\uff1a" + Purchase.getReason(code);
		message.obj = result;
		message.sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "\u8ba2\u8d2d\u7ed3\u679c\uff1a\u8ba2\u8d2d\u6210\u529f";
		iapHandler.obtainMessage(10001);
		// Codes 102 and 104 mean the charge succeeded, so onPaySuccess reports
		// SdkManager.chargeSMSId to native code with 1.
		switch (code) {
		case 102:
		case 104:
			SdkManager.onPaySuccess();
			// Each non-blank field of the result map is appended after a comma; a null map or
			// blank values leave the plain success text.
			if (arg1 != null) {
				String leftday = (String) arg1.get("LeftDay");
				if (leftday != null && leftday.trim().length() != 0) {
					result += "," + "\u5269\u4f59\u65f6\u95f4 \uff1a " + leftday;
				}

				String orderID = (String) arg1.get("OrderId");
				if (orderID != null && orderID.trim().length() != 0) {
					result += "," + "OrderID \uff1a " + orderID;
				}

				String paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result += "," + "Paycode:" + paycode;
				}

				String tradeID = (String) arg1.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					result += "," + "tradeID:" + tradeID;
				}

				String ordertype = (String) arg1
						.get("OrderType");
				if (ordertype != null && ordertype.trim().length() != 0) {
					result += "," + "ORDERTYPE:" + ordertype;
				}
			}
			break;
		default:
			// Any other code replaces the text with the SDK's reason for that code and reports the
			// charge as failed.
			result = "\u8ba2\u8d2d\u7ed3\u679c\uff1a" + Purchase.getReason(code);
			SdkManager.onPayFailure();
			break;
		}
		// The dialog is dismissed on both paths, after the outcome has already been reported.
		FirstSightActivity.dismissProgressDialog();
		System.out.println(result);
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);
		String result = "\u67e5\u8be2\u6210\u529f,\u8be5\u5546\u54c1\u5df2\u8d2d\u4e70";
		switch (code) {
		// Code 101 means the item is already bought; the left-day, order ID and pay code fields
		// are appended when they are not blank.
		case 101:
			String leftday = (String) arg1.get("LeftDay");
			if (leftday != null && leftday.trim().length() != 0) {
				result += "," + "\u5269\u4f59\u65f6\u95f4 \uff1a " + leftday;
			}

			String orderID = (String) arg1.get("OrderId");
			if (orderID != null && orderID.trim().length() != 0) {
				result += "," + "OrderID \uff1a " + orderID;
			}

			String paycode = (String) arg1.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0) {
				result += "," + "Paycode:" + paycode;
			}
			break;
		default:
			result = "\u67e5\u8be2\u7ed3\u679c\uff1a" + Purchase.getReason(code);
			break;
		}
		System.out.println(result);
		
		FirstSightActivity.dismissProgressDialog();
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		String result = "\u9000\u8ba2\u7ed3\u679c\uff1a" + Purchase.getReason(code);
		System.out.println(result);	
		FirstSightActivity.dismissProgressDialog();
	}
}
