/*
 * Loads the megjb native library as soon as the application is created.
 */
package com.tellabex.SRBL.ydmm;

import android.app.Application;

public class CmgameApplication extends Application {

      @Override
     public void onCreate() {
        System.loadLibrary("megjb");
      }
}
