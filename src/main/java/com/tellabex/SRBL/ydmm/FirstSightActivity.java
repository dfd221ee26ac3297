package com.tellabex.SRBL.ydmm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.tellabex.aiwan.sdk.SdkManager;

/**
 * The game's main activity. It is the Context of the purchase SDK, and holds the progress dialog
 * that the SDK results dismiss.
 */
public class FirstSightActivity extends Activity {

	public static FirstSightActivity activity;
	public static ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		SdkManager.sdk_init();
	}

	public static void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
