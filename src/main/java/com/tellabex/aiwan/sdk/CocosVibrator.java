/*
 * Vibrates the device through FirstSightActivity's vibrator service, either for a set time or in a
 * fixed pattern.
 */
package com.tellabex.aiwan.sdk;

import android.app.Service;
import android.os.Vibrator;

import com.tellabex.SRBL.ydmm.FirstSightActivity;

public class CocosVibrator {
	
	
		public static void Vibrate(int milliseconds){
			
			Vibrator vibrator = (Vibrator)FirstSightActivity.activity.getSystemService(Service.VIBRATOR_SERVICE);
			  
			vibrator.vibrate(milliseconds);
		
		}
		
		public static void Vibrate(boolean isRepeat){
			long[] pattern = {100,10,100,1000};
			Vibrator vibrator = (Vibrator) FirstSightActivity.activity.getSystemService(Service.VIBRATOR_SERVICE);
			// The pattern waits 100 ms, buzzes 10 ms, waits 100 ms and buzzes 1000 ms; repeat
			// index 1 restarts from the 10 ms buzz, and -1 plays it once.
			vibrator.vibrate(pattern,isRepeat ? 1 : -1);
			
		}
}
