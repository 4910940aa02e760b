/*
 * Runs one HTTP GET per call to getZsyHttp on a new thread and reads the whole body as UTF-8. It
 * then hands exactly one answer to Results on the main thread: Successful with the body, or Error
 * with a message. When a Context is given, a loading dialog is shown before the thread starts and
 * is dismissed just before the callback. Without a Context no dialog is shown.
 */
package com.example.tiaoweipin.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.tiaoweipin.result.Results;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET on a worker thread; the body goes to Successful, no answer or a status other than 200 to
 * Error, both on the main thread. With a Context a loading dialog shows until then.
 */
public class ZsyHttp {
	private Context context;
	private String url;
	private Results results;

	public ZsyHttp(Context context, String url, Results results) {
		this.context = context;
		this.url = url;
		this.results = results;
	}

	public void getZsyHttp() {
		// Shown on the calling thread, so with a Context this must be called from the UI thread.
		final ProgressDialog dialog = context == null ? null : ProgressDialog.show(context, null, "加载中...");
		// Bound to the main looper whichever thread calls this, so the callbacks always run there.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				String succ = null;
				String error = null;
				try {
					// Each call opens its own connection; 10 seconds to connect and 10 to read
					// before an exception ends up in Error.
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					// Only exactly 200 counts as success; redirects and any other status become an
					// error message such as "HTTP 404".
					if (conn.getResponseCode() == 200) {
						InputStream in = conn.getInputStream();
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						// Copies the stream in chunks of up to 4096 bytes until read returns -1 at
						// the end of the stream.
						for (int n; (n = in.read(buffer)) != -1;) {
							out.write(buffer, 0, n);
						}
						in.close();
						// Decoded as UTF-8 no matter which charset the server declares.
						succ = out.toString("UTF-8");
					} else {
						error = "HTTP " + conn.getResponseCode();
					}
					conn.disconnect();
				} catch (Exception e) {
					// Any failure, including no server at the address, becomes the exception's
					// text, and the body stays null.
					error = e.toString();
				}
				// Final copies are needed because the Runnable below may only capture effectively
				// final locals.
				final String body = succ;
				final String message = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (dialog != null) {
							dialog.dismiss();
						}
						// A null body is the only thing that selects Error, so an empty 200
						// response still counts as success.
						if (body != null) {
							results.Successful(body);
						} else {
							results.Error(message);
						}
					}
				});
			}
		}.start();
	}
}
