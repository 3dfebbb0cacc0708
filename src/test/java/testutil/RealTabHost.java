package testutil;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import android.widget.TabHost;

/**
 * Host stand-in for the tab screens (ActivityGroup + TabHost with intent tabs). Robolectric's own
 * TabHost/TabSpec shadows only record the tabs; these two empty shadows let TabHost run its own
 * code, so each tab's activity is started by the group's LocalActivityManager and shown in the tab.
 * Use with {@code @Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})} and call
 * {@link #allowChildActivities()} before the group starts.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	/**
	 * ActivityThread.startActivityNow (LocalActivityManager) first asks whether the intent is an SDK
	 * sandbox activity; Robolectric's package manager can't answer that, so the sandbox flag is
	 * turned off (an app's own activity is never one).
	 */
	public static void allowChildActivities() {
		Class<?> flags = com.android.sdksandbox.flags.Flags.class;
		Object original = ReflectionHelpers.getStaticField(flags, "FEATURE_FLAGS");
		if (Proxy.isProxyClass(original.getClass())) {
			return;
		}
		ReflectionHelpers.setStaticField(flags, "FEATURE_FLAGS", Proxy.newProxyInstance(flags.getClassLoader(),
				new Class<?>[] { com.android.sdksandbox.flags.FeatureFlags.class },
				(proxy, method, args) -> method.getName().equals("sandboxActivitySdkBasedContext") ? Boolean.FALSE
						: method.invoke(original, args)));
	}
}
