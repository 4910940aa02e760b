/*
 * Runs the real home page for a person to look at rather than to assert anything. It serves the
 * shipped catalogue, or the file named by -Dcatalogue, and launches MainActivity. It then prints
 * the visible text and picture sizes and draws the screen into target/home.png. launch and waitFor
 * are shared with FramentOneTest.
 */
package com.example.tiaoweipin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tiaoweipin.mystatic.HttpStatic;
import com.example.tiaoweipin.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/**
 * Runs the app, not a test (surefire's default run skips this name): the launcher activity against the
 * stub server with the shipped catalogue, or -Dcatalogue=FILE. Prints what the screen shows and
 * writes target/home.png, a true picture on x86 (the pom's start-picture profile), blocks of colour
 * elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1800dp")
public class ShowHome {
	@Test
	public void show() throws Exception {
		// The catalogue system property overrides the shipped file.
		ShopServer server = new ShopServer(new File(System.getProperty("catalogue", ShopServer.CATALOGUE.getPath())));
		Activity activity = launch(server).get();
		// Gives picture downloads the full two seconds before the screen is read.
		waitFor(() -> false);
		View screen = activity.getWindow().getDecorView();
		print(screen);
		// The screen size comes from the Config qualifiers: a narrow, very tall screen, so the
		// whole home page fits.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote target/home.png");
		// Stopped only after a successful run; an exception earlier leaves the server running.
		server.stop();
	}

	/** Starts the launcher activity against server and waits until its first load has answered. */
	public static ActivityController<MainActivity> launch(ShopServer server) {
		// Set before the activity is built, so the first load and every picture go to this server.
		HttpStatic.picurl = server.getUrl();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The first load shows a loading dialog, and its dismissal marks the answer; waiting gives
		// up after two seconds.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return controller;
	}

	/** Lets worker threads answer to the main looper, for at most two seconds. */
	public static void waitFor(BooleanSupplier done) {
		// At most 40 rounds of 50 ms, or about two seconds, ending early once done returns true.
		for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			// Runs the tasks that worker threads have posted to the main looper, such as HTTP
			// answers and decoded pictures.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void print(View view) {
		// Skips hidden views and views lying entirely off screen, together with everything inside
		// them.
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		// Text and picture views print themselves; any other group is searched child by child, in
		// layout order.
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
			Bitmap picture = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
			System.out.println("[图片 " + picture.getWidth() + "x" + picture.getHeight() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
