/*
 * Gives each ImageView its picture by url. A cached bitmap is set at once; otherwise the
 * placeholder shows while a new thread downloads and decodes the picture. The result is cached and
 * set on the main thread, but only if that view's most recent request was for the same url. The
 * url map is what keeps a recycled view from getting a picture that was requested earlier.
 */
package com.example.tiaoweipin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads pictures: the placeholder shows at once, the picture is fetched and decoded on a worker
 * thread and set on the main thread if the view still waits for that url. The waiting url is
 * kept here, not in the view's tag, which callers use for their own data.
 */
public class UtilAsyncBitmap {
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Weak keys let views that are no longer used be collected even while their download is still
	 * running.
	 */
	private Map<ImageView, String> waiting = new WeakHashMap<ImageView, String>();
	/**
	 * With the default entry size this holds up to 64 bitmaps, whatever their byte size.
	 */
	private LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);

	public void get(final String url, final ImageView imageView, int placeholder) {
		Bitmap cached = cache.get(url);
		if (cached != null) {
			// Drops any older pending url for this view, so a slower earlier download cannot
			// overwrite the cached picture.
			waiting.remove(imageView);
			imageView.setImageBitmap(cached);
			return;
		}
		// Records the latest url before the thread starts; a later call for the same view replaces
		// it.
		waiting.put(imageView, url);
		imageView.setImageResource(placeholder);
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(url).openStream();
					// A missing file or failed decode leaves the bitmap null, so the placeholder
					// stays and nothing is cached.
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap loaded = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Failed loads are not cached, so the next call for the url tries the
						// download again.
						if (loaded != null) {
							cache.put(url, loaded);
							// The bitmap is cached even when the view has moved on to another url,
							// so a later request finds it.
							if (url.equals(waiting.get(imageView))) {
								waiting.remove(imageView);
								imageView.setImageBitmap(loaded);
							}
						}
					}
				});
			}
		}.start();
	}
}
