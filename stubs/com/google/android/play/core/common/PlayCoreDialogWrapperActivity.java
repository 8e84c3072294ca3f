package com.google.android.play.core.common;

import android.app.Activity;

/**
 * Plain stand-in for the Play Store's review dialog screen, which only the Play Store can show.
 */
public class PlayCoreDialogWrapperActivity extends Activity {
}
