package stubs;

/*
 * The start command (README, "Start"); not part of the test suite (its name matches none of surefire's
 * test patterns, so it runs only when named with -Dtest=StartApp).
 * It starts the stub API server (ApiServer), then runs the app in its host, Robolectric: the launcher's
 * intent (or -Dentry=<another launcher activity>) starts the entry, each screen the app opens is started
 * in turn, the splash delay and the background tasks are let finish, and the screen that stays is
 * printed with its texts and drawn (native graphics) to target/start-<n>.png.
 * -Dstarts=2 starts the app a second time on the same device and server (account now stored).
 */

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galdatec.all.utils.ExitApplication;
import testutil.RealTabHost;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class }, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		ApiServer.start();
		RealTabHost.allowChildActivities();
		Application app = RuntimeEnvironment.getApplication();
		String entry = System.getProperty("entry");
		for (int n = 1; n <= Integer.getInteger("starts", 1); n++) {
			Intent intent = entry == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
					: new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, entry);
			System.out.println("Start " + n + ", stored account: "
					+ app.getSharedPreferences("first", 0).getString("UN", "none"));
			Activity screen = null;
			while (intent != null) {
				System.out.println("opens " + intent.getComponent().getClassName() + " " + intent.getExtras());
				Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				screen = Robolectric.buildActivity(cls, intent).setup().get();
				intent = settle();
			}
			show(screen, n);
			ExitApplication.getInstance().exit();
		}
	}

	/** Runs the app until it opens another screen (returned) or is quiet: tasks done, texts unchanged. */
	private static Intent settle() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		String last = null;
		long quietSince = System.currentTimeMillis(), clock = 0;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			clock += 100;
			Thread.sleep(20);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				return next;
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			String now = pool.getActiveCount() + "/" + pool.getQueue().size() + "/"
					+ (dialog != null && dialog.isShowing());
			if (!now.equals(last) || pool.getActiveCount() > 0 || dialog != null && dialog.isShowing()) {
				last = now;
				quietSince = System.currentTimeMillis();
			} else if (clock > 3000 && System.currentTimeMillis() - quietSince > 1000) {
				return null;
			}
		}
	}

	private static void show(Activity screen, int n) throws Exception {
		String name = screen.getClass().getName();
		if (screen instanceof ActivityGroup) {
			Activity tab = ((ActivityGroup) screen).getLocalActivityManager().getCurrentActivity();
			name += " (tab: " + (tab == null ? "none" : tab.getClass().getName()) + ")";
		}
		View decor = screen.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		texts(decor, texts);
		File png = new File("target", "start-" + n + ".png");
		png.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Start " + n + ": " + name);
		System.out.println("Texts: " + String.join(" | ", texts));
		System.out.println("PNG: " + png.getPath());
	}

	private static void texts(View v, List<String> out) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
