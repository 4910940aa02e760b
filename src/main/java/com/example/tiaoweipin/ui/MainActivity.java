/*
 * Hosts the home page by adding FramentOne over the activity's whole content area.
 */
package com.example.tiaoweipin.ui;

import android.app.Activity;
import android.os.Bundle;

import com.example.tiaoweipin.frament.FramentOne;

/**
 * The launcher: shows the home page, FramentOne.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the fragment by itself, so adding it
		// again here would stack a second copy.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(android.R.id.content, new FramentOne()).commit();
		}
	}
}
