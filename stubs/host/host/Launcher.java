/*
 * Launcher: the host's part of a run, and no more. Android's host here is Robolectric: this starts
 * the stand-in club and ad servers from stubs/, points the app at them (the settings
 * clubsfoot.server and selvelor.api.url), launches ActivityMain under Robolectric and prints what
 * the screen shows: the action bar title, the rows of the screen's lists, the drawer's entries.
 * The setting open names drawer entries (comma-separated) to open in turn, as a user would.
 *
 * Run: mvn -q test-compile exec:exec [-Dopen=Mercato,Calendrier]; see the README.
 */
package host;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.telderel.clubsfoot.ActivityMain;
import com.telderel.clubsfoot.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

public class Launcher {

	public static void main(String[] args) throws Exception {
		ClubServer club = ClubServer.start(0, Paths.get("stubs/data/club"));
		System.setProperty("clubsfoot.server", club.url());
		AdServer ads = AdServer.start(0, Paths.get("stubs/data/ads"));
		System.setProperty("selvelor.api.url", ads.url());
		Result result = JUnitCore.runClasses(Run.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		club.stop();
		ads.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Run {
		@Test
		public void run() {
			ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
			settle();
			System.out.println(screen(activity));
			ListView drawer = (ListView) activity.findViewById(R.id.drawerList);
			for (String entry : System.getProperty("open", "").split(",")) {
				for (int i = 0; i < drawer.getCount(); i++) {
					View row = drawer.getAdapter().getView(i, null, drawer);
					if (!entry.isEmpty() && texts(row).endsWith(entry)) {
						drawer.performItemClick(row, i, i);
						settle();
						System.out.println(screen(activity));
					}
				}
			}
		}
	}

	/**
	 * Lets the background loads finish and the main looper run what they posted.
	 */
	public static void settle() {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String screen(ActivityMain activity) {
		StringBuilder out = new StringBuilder("== " + activity.getSupportActionBar().getTitle() + "\n");
		describe(activity.findViewById(R.id.content), out);
		out.append("-- drawer\n");
		out.append(rows((ListView) activity.findViewById(R.id.drawerList)));
		return out.toString();
	}

	private static void describe(View view, StringBuilder out) {
		if (view instanceof WebView) {
			// Robolectric's web view loads nothing: it only keeps the address.
			out.append("web: ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
		} else if (view.getVisibility() != View.VISIBLE) {
			return;
		} else if (view instanceof ListView) {
			out.append(rows((ListView) view));
		} else if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/**
	 * One line a row of the list, its shown texts joined by " | ".
	 */
	public static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			out.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
		}
		return out.toString();
	}

	public static String texts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder out = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String text = texts(((ViewGroup) view).getChildAt(i));
			if (!text.isEmpty()) {
				out.append(out.length() == 0 ? "" : " | ").append(text);
			}
		}
		return out.toString();
	}

	/**
	 * The first view of the given class in the tree under root, or null.
	 */
	public static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
