package com.example.tiaoweipin.ui;

import android.app.Activity;

/**
 * Stand-in: the home page opens this screen, whose own code is not part of this project.
 */
public class PinPaiclassActivity extends Activity {
}
