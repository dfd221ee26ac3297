/*
 * Shows the text of each INIT_FINISH message, carried in obj, as a short toast on the held
 * activity. Other message codes are ignored.
 */
package com.tellabex.aiwan.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Shows the purchase SDK's messages from IAPListener to the user.
 */
public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;

	WeakReference<Activity> mActivity;

	public IAPHandler(Activity activity) {
		mActivity = new WeakReference<Activity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		// This is null once the activity has been collected, and then the toast is skipped.
		Activity activity = mActivity.get();
		switch (msg.what) {
		case INIT_FINISH:
			if (activity != null) {
				Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
