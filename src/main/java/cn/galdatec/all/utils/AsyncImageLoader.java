/*
 * Returns a cached drawable at once when its soft reference is still alive. Otherwise it downloads
 * the image on a new thread, caches the result and hands it to the callback on the main thread.
 */
package cn.galdatec.all.utils;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/**
 * 异步加载网络图片：在后台线程下载，回到主线程交给回调；已加载的图片缓存起来。
 */
public class AsyncImageLoader {
	/**
	 * Soft references let the garbage collector reclaim images under memory pressure, and a
	 * cleared entry counts as a miss that triggers a fresh download. The map is synchronized
	 * because worker threads write to it.
	 */
	private Map<String, SoftReference<Drawable>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
	private Handler handler = new Handler(Looper.getMainLooper());

	public Drawable loadDrawable(final String imageUrl, final ImageCallback imageCallback) {
		SoftReference<Drawable> cached = imageCache.get(imageUrl);
		if (cached != null && cached.get() != null) {
			return cached.get();
		}
		new Thread() {
			public void run() {
				final Drawable drawable = loadImageFromUrl(imageUrl);
				// A failed download leaves the cache untouched and never calls back, so callers
				// keep whatever placeholder they set.
				if (drawable == null) {
					return;
				}
				imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
				// The handler is bound to the main looper, so imageLoaded runs where views may be
				// updated.
				handler.post(new Runnable() {
					public void run() {
						imageCallback.imageLoaded(drawable, imageUrl);
					}
				});
			}
		}.start();
		return null;
	}

	private static Drawable loadImageFromUrl(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return Drawable.createFromStream(in, "src");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String imageUrl);

		public void imageLoaded(Drawable imageDrawable);
	}
}
