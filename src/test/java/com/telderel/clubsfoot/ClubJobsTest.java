/*
 * Runs the app's screens through ActivityMain as a user would, against a local club server started
 * once for the class. It checks what each screen shows: the news flux and its paging, reading an
 * article, the calendar tabs and competition filter, a match's events, standings, squad and
 * videos. It also checks the social pages without the ad bar, the drawer's match summary and the
 * remote config. down repoints the server property at a port where nothing listens, so screens
 * must fall back to rows saved earlier in the same test. Helpers read the screen as text through
 * Launcher and poll the main looper with await.
 */
package com.telderel.clubsfoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.telderel.clubsfoot.models.Actualite;
import com.telderel.clubsfoot.mvp.interactor.InteractorActualites;
import com.telderel.clubsfoot.mvp.presenter.PresenterActualites;
import com.telderel.clubsfoot.mvp.view.ActivityActualiteLire;
import com.telderel.clubsfoot.mvp.view.ActivityMatch;
import com.telderel.clubsfoot.mvp.view.FragmentCalendrierVP;
import com.telderel.clubsfoot.mvp.view.Views;
import com.telderel.clubsfoot.utils.JSONSimple;
import com.telderel.clubsfoot.utils.RemoteConfig;
import com.viewpagerindicator.TabPageIndicator;

import host.ClubServer;
import host.Launcher;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The club's jobs from ActivityMain, as a user runs them, against the stand-in club server.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubJobsTest {

	/**
	 * Shared by every test. Its URL reaches the app through the clubsfoot.server system property.
	 */
	private static ClubServer server;
	/**
	 * Kept so a test can recreate the activity, as the calendar test does.
	 */
	private ActivityController<ActivityMain> controller;
	private ActivityMain activity;

	@BeforeClass
	public static void serve() {
		server = ClubServer.start(0, Paths.get("stubs/data/club"));
		System.setProperty("clubsfoot.server", server.url());
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Before
	public void online() {
		// Resets the property, since an earlier test may have pointed it at a dead port with down.
		System.setProperty("clubsfoot.server", server.url());
	}

	/** The next test's application starts (and loads its config) before its @Before runs. */
	@After
	public void backOnline() {
		online();
	}

	@Test
	public void startsOnNewsFluxAndEachDrawerEntryOpensItsScreen() {
		start();
		// The app opens on the news list with a first page of 10 rows.
		assertEquals("Actualités", title());
		assertEquals(10, rows().size());
		assertTrue(list().isShown());
		// Pairs of drawer entry and expected action bar title; the two social pages use upper-case
		// titles.
		String[][] screens = {{"Mercato", "Mercato"}, {"Calendrier", "Calendrier"}, {"Classement", "Classement"},
				{"Effectif", "Effectif"}, {"Vidéos", "Vidéos"}, {"Twitter", "TWITTER"}, {"Facebook", "FACEBOOK"}};
		for (String[] screen : screens) {
			open(screen[0]);
			Launcher.settle();
			assertEquals(screen[1], title());
		}
	}

	@Test
	public void newsRowsOfThreeKinds() {
		start();
		assertEquals(Arrays.asList(
				"Le groupe convoqué pour Bastide | Le Petit Sportif | 20/03/2025 à 18h00 | Vingt joueurs convoqués.",
				"Le point médical de la semaine | Gazette du Stade | 20/03/2025 à 15h00 | Deux retours dans le groupe.",
				"Conférence de presse d'avant-match | Site officiel | 20/03/2025 à 12h00 | Le coach répond aux questions à 13h."),
				rows().subList(0, 3));
		// The first three rows show the three row layouts: a tall image, a small image, and no
		// image view at all.
		View big = row(0), small = row(1), none = row(2);
		assertEquals(300, big.findViewById(R.id.image).getLayoutParams().height);
		assertTrue(small.findViewById(R.id.image) instanceof ImageView);
		assertEquals(null, none.findViewById(R.id.image));
	}

	@Test
	public void newsScrollAppendsOlderItemsAndRefreshReloads() {
		start();
		// Scrolling to the end loads the next page, which brings two older items for 12 rows.
		scrollToEnd(12);
		List<String> rows = rows();
		assertEquals(12, rows.size());
		assertTrue(rows.get(10), rows.get(10).startsWith("Entraînement ouvert au public samedi"));
		assertTrue(rows.get(11), rows.get(11).startsWith("Le groupe pour la reprise"));
		Menu menu = menu();
		// Refresh drops the appended rows and reloads the first page, so the list goes back to 10
		// rows.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_refresh));
		await(() -> rows().size() == 10);
		assertEquals(10, rows().size());
		assertTrue(rows().get(0).startsWith("Le groupe convoqué pour Bastide"));
	}

	@Test
	public void newsAndMercatoEachShowTheirOwnSavedRowsOffline() {
		start();
		open("Mercato");
		await(() -> rows().size() == 10);
		assertEquals("Mercato", title());
		assertTrue(rows().get(0).startsWith("Bilan du mercato d'hiver"));
		// From here every load fails, so the rows can only come from what each screen saved while
		// online.
		down();
		open("Actualités");
		await(() -> rows().size() == 10);
		assertEquals(10, rows().size());
		assertTrue(rows().get(0).startsWith("Le groupe convoqué pour Bastide"));
		open("Mercato");
		await(() -> rows().size() == 10);
		assertEquals(10, rows().size());
		assertTrue(rows().get(0).startsWith("Bilan du mercato d'hiver"));
	}

	@Test
	public void newsWithoutServerNorSavedRowsShowsNoData() {
		// Going down before the first start leaves nothing saved in this test, so the content area
		// shows only the no-data text.
		down();
		start();
		assertEquals(activity.getString(R.string.aucuneDonnee), Launcher.texts(activity.findViewById(R.id.content)));
	}

	@Test
	public void readingANewsItemShowsItAndOpensItsLink() {
		start();
		// Clicking the first row starts the reader activity for that article, which is then built
		// from the recorded intent.
		list().performItemClick(row(0), 0, 0);
		Intent read = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityActualiteLire.class.getName(), read.getComponent().getClassName());
		ActivityActualiteLire lire = Robolectric.buildActivity(ActivityActualiteLire.class, read).setup().get();
		assertEquals("Le groupe convoqué pour Bastide", text(lire, R.id.title));
		assertEquals("Vingt joueurs convoqués.", text(lire, R.id.description));
		assertEquals("20/03/2025 à 18h00", text(lire, R.id.date));
		assertEquals("sur Le Petit Sportif", text(lire, R.id.sur));
		View picture = ((ViewGroup) lire.findViewById(R.id.container_actualite)).getChildAt(0);
		assertTrue(picture instanceof ImageView);
		assertEquals(300, picture.getLayoutParams().height);
		TextView suite = (TextView) lire.findViewById(R.id.suite);
		assertEquals("LIRE LA SUITE", suite.getText().toString());
		suite.performClick();
		Intent link = shadowOf(lire).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		// The article link is resolved against the server URL.
		assertEquals(server.url() + "pages/article-112.html", link.getDataString());
	}

	@Test
	public void calendarTabsCompetitionFilterAndSavedMatchesOffline() {
		start();
		open("Calendrier");
		await(() -> Launcher.find(content(), ViewPager.class).getAdapter() != null);
		assertEquals("Tous | Résultats | Calendrier", Launcher.texts(Launcher.find(content(), TabPageIndicator.class)));
		// Rows are compared without the date line that tab() strips; upcoming matches show a dash
		// for each score.
		String morvan = "FC Telderel | 2 | 1 | AS Morvan", valrance = "US Valrance | 1 | 1 | FC Telderel",
				bastide = "FC Telderel | - | - | SC Bastide", sarrant = "Olympique Sarrant | - | - | FC Telderel";
		// Tab 0 holds every match, tab 1 the played ones and tab 2 the upcoming ones.
		assertEquals(Arrays.asList(morvan, valrance, bastide, sarrant), tab(0));
		assertEquals(Arrays.asList(morvan, valrance), tab(1));
		assertEquals(Arrays.asList(bastide, sarrant), tab(2));
		Menu menu = menu();
		List<String> competitions = new ArrayList<>();
		for (int i = 0; i < menu.size(); i++) {
			competitions.add(menu.getItem(i).getTitle().toString());
		}
		// The list is sorted because only which competitions appear is checked, not their menu
		// order.
		Collections.sort(competitions);
		assertEquals(Arrays.asList("Coupe de France", "Ligue 1"), competitions);
		// Choosing a competition filters all three tabs without a reload, so idling the looper is
		// enough.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item(menu, "Coupe de France"));
		idle();
		assertEquals(Arrays.asList(valrance, sarrant), tab(0));
		assertEquals(Arrays.asList(valrance), tab(1));
		assertEquals(Arrays.asList(sarrant), tab(2));
		// Offline, the calendar shows the saved matches without a filter, and a toast reports the
		// data problem.
		down();
		open("Calendrier");
		await(() -> tab(0).size() == 4);
		assertEquals(Arrays.asList(morvan, valrance, bastide, sarrant), tab(0));
		assertEquals(activity.getString(R.string.problemeDonnees), ShadowToast.getTextOfLatestToast());
		// Recreating the activity while still offline must rebuild the tabs from the saved
		// matches.
		activity = controller.recreate().get();
		await(() -> tab(0).size() == 4);
		assertEquals(Arrays.asList(morvan, valrance, bastide, sarrant), tab(0));
		assertEquals(Arrays.asList(morvan, valrance), tab(1));
	}

	@Test
	public void matchShowsTeamsScoreAndEventsBySide() {
		start();
		open("Calendrier");
		await(() -> tab(0).size() == 4);
		ListView tous = tabList(0);
		// Clicking the first match passes its id, 1001, to ActivityMatch in the matchId extra.
		tous.performItemClick(tous.getAdapter().getView(0, null, tous), 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(1001, intent.getIntExtra("matchId", 0));
		ActivityMatch match = Robolectric.buildActivity(ActivityMatch.class, intent).setup().get();
		assertEquals("FC Telderel 2 1 AS Morvan", text(match, R.id.home) + " " + text(match, R.id.homeScore) + " "
				+ text(match, R.id.awayScore) + " " + text(match, R.id.away));
		ListView events = (ListView) match.findViewById(R.id.liste);
		List<String> sides = new ArrayList<>();
		for (int i = 0; i < events.getAdapter().getCount(); i++) {
			View row = events.getAdapter().getView(i, null, events);
			// Each event fills only its own side's column, so a row reads Name/ for the home side
			// or /Name for the away side.
			sides.add(((TextView) row.findViewById(R.id.domicile)).getText() + "/" + ((TextView) row.findViewById(R.id.exterieur)).getText());
		}
		assertEquals(Arrays.asList("Martin/", "/Dupuis", "/Garnier", "Leroy/"), sides);
	}

	@Test
	public void standingsDefaultTableTypeMenuAndSavedRowsOffline() {
		start();
		open("Classement");
		await(() -> rows().size() == 6);
		assertEquals(6, rows().size());
		assertTrue(rows().get(0), rows().get(0).contains("SC Bastide"));
		// Reusing the view built for row 5 to show row 3 checks that the adapter clears the change
		// icon instead of keeping row 5's.
		View recycled = list().getAdapter().getView(5, null, list());
		list().getAdapter().getView(3, recycled, list());
		assertEquals(null, ((ImageView) recycled.findViewById(R.id.changement)).getDrawable());
		Menu menu = menu();
		assertEquals(2, menu.size());
		assertEquals("Ligue 1", menu.getItem(0).getTitle().toString());
		assertEquals("Coupe", menu.getItem(1).getTitle().toString());
		// Choosing the second table type, Coupe, loads a 4-row table and keeps the Classement
		// title.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(1));
		await(() -> rows().size() == 4);
		assertEquals(4, rows().size());
		assertTrue(rows().get(0), rows().get(0).contains("FC Telderel"));
		assertEquals("Classement", title());
		// Reopening offline falls back to the saved default table of 6 rows, not the Coupe one.
		down();
		open("Classement");
		await(() -> rows().size() == 6);
		assertEquals(6, rows().size());
		assertTrue(rows().get(0), rows().get(0).contains("SC Bastide"));
	}

	@Test
	public void squadGroupedUnderPositions() {
		start();
		open("Effectif");
		await(() -> rows().size() == 10);
		List<String> rows = rows();
		// Each position header is joined to its group's first player row, so later rows in the
		// group start with the shirt number.
		assertTrue(rows.get(0), rows.get(0).startsWith("Gardiens | 01 | Lemoine H."));
		assertTrue(rows.get(1), rows.get(1).startsWith("16 | Caron J."));
		assertTrue(rows.get(2), rows.get(2).startsWith("Défenseurs | 04 | Bernard L."));
		assertTrue(rows.get(3), rows.get(3).startsWith("05 | Dupont A."));
	}

	@Test
	public void videosMoreOnScrollAndClickOpensTheVideo() {
		start();
		open("Vidéos");
		await(() -> rows().size() == 10);
		// A video row shows the title, the raw date string and the source.
		assertEquals("Le résumé contre Morvan | 2025-03-20 | Club TV", rows().get(0));
		scrollToEnd(12);
		assertEquals(12, rows().size());
		list().performItemClick(row(0), 0, 0);
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals(server.url() + "pages/video-301.html", video.getDataString());
	}

	@Test
	public void twitterAndFacebookLoadTheirPagesWithoutAds() {
		start();
		// The ad bar is visible on list screens, gone on both social pages, and visible again on
		// Classement.
		View pub = activity.findViewById(R.id.pub);
		assertEquals(View.VISIBLE, pub.getVisibility());
		for (String page : new String[] {"Twitter", "Facebook"}) {
			open(page);
			assertEquals(page.toUpperCase(), title());
			assertEquals(server.url() + "pages/" + page.toLowerCase() + ".html", shadowOf(Launcher.find(content(), WebView.class)).getLastLoadedUrl());
			assertEquals(View.GONE, pub.getVisibility());
		}
		open("Classement");
		assertEquals(View.VISIBLE, pub.getVisibility());
	}

	@Test
	public void leavingAScreenBeforeItsSaveEndsCrashesNothing() throws InterruptedException {
		start();
		for (String screen : new String[] {"Calendrier", "Classement", "Effectif", "Vidéos"}) {
			List<Throwable> crashes = new ArrayList<>();
			Thread saver;
			// While the test holds the ActiveAndroid class lock, a presenter's save thread blocks
			// on it. The screen is switched away and the lock released, so the save finishes after
			// its screen is gone.
			synchronized (ActiveAndroid.class) {
				open(screen);
				await(() -> saver() != null);
				saver = saver();
				// An exception on the save thread would not reach the test thread, so it is
				// collected here and asserted empty.
				saver.setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
				open("Actualités");
			}
			// join waits for the save to finish after the lock is released; idle then runs
			// anything the save posted to the main thread.
			saver.join();
			idle();
			assertEquals(screen, Collections.emptyList(), crashes);
			assertEquals("Actualités", title());
		}
	}

	/** A presenter's save thread waiting for the database. */
	private static Thread saver() {
		// Returns the first BLOCKED thread whose stack passes through a presenter class. It
		// returns null while none is waiting yet, which keeps await polling.
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			if (thread.getKey().getState() == Thread.State.BLOCKED && Arrays.toString(thread.getValue()).contains(".mvp.presenter.")) {
				return thread.getKey();
			}
		}
		return null;
	}

	@Test
	public void drawerShowsLastAndNextMatchSavedForOffline() {
		// The drawer header reads last match, then next match with its date and channel;
		// drawerMatchs collapses its whitespace before comparing.
		String expected = "Dernier match | US Valrance | 1 | - | 1 | FC Telderel | Prochain match | FC Telderel | - | SC Bastide"
				+ " | 15/03/2025 21:00 | / | Canal Foot";
		start();
		await(() -> drawerMatchs().equals(expected));
		assertEquals(expected, drawerMatchs());
		// After down, a fresh launch must show the same summary from what was saved.
		down();
		start();
		assertEquals(expected, drawerMatchs());
	}

	@Test
	public void remoteConfigFromServerServesOfflineAfterRestart() {
		start();
		assertEquals(server.url() + "pages/facebook.html", RemoteConfig.getInstance().getString("FACEBOOK"));
		// load first reads the copy kept in preferences; its server request then fails, so that
		// copy stays in use for the new launch.
		down();
		RemoteConfig.getInstance().load(RuntimeEnvironment.getApplication());
		start();
		open("Facebook");
		assertEquals(server.url() + "pages/facebook.html", shadowOf(Launcher.find(content(), WebView.class)).getLastLoadedUrl());
		assertEquals(300, RemoteConfig.getInstance().getInt("IMAGE_TRUE_HEIGHT"));
	}

	@Test
	public void emptyFirstNewsLoadFallsBackToTheSavedRows() {
		// One saved row on page 0 serves as the fallback.
		new Actualite(7, "Gardée", false, "", "", "f", "2025-03-20 18:00:00", 1, "l", "d", 0).save();
		final List<String> shown = new ArrayList<>();
		Views.ViewActualite view = new Views.ViewActualite() {
			public void showContent(List<Actualite> actualites, boolean fromCache) {
				for (Actualite actualite : actualites) {
					shown.add(actualite.getTitre() + (fromCache ? " (saved)" : ""));
				}
			}

			public void showNodata() {
				shown.add("nodata");
			}

			public void showLoading() {
			}

			public void setScrollListener(boolean value) {
			}
		};
		// This interactor answers at once with an empty list, which drives the presenter into its
		// empty first-load path.
		InteractorActualites empty = new InteractorActualites(0) {
			@Override
			public void loadData(int from, JSONSimple.JSONInteractorCallbacks<List<Actualite>> callbacks) {
				callbacks.onSuccess(new ArrayList<Actualite>());
			}
		};
		new PresenterActualites(view, empty, 0).start(0, JSONSimple.LoadingMethod.INIT);
		// The empty answer falls back to the saved row, flagged as coming from the cache, and
		// showNodata is not called.
		assertEquals(Arrays.asList("Gardée (saved)"), shown);
		// The empty answer does not clear the saved rows either.
		assertEquals(1, new Select().from(Actualite.class).where("page = 0").execute().size());
	}

	/** Launches ActivityMain and waits for its news flux to load (or to give up). */
	private void start() {
		controller = Robolectric.buildActivity(ActivityMain.class).setup();
		activity = controller.get();
		// Stops waiting on either the 10-row first page or the no-data text, so an offline start
		// returns as well.
		await(() -> rows().size() == 10 || Launcher.texts(content()).equals(activity.getString(R.string.aucuneDonnee)));
	}

	/** Points the app at a port where nothing listens. */
	private static void down() {
		// Binding port 0 yields a free port, and closing the socket right away leaves nothing
		// listening there, so the app's requests fail.
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("clubsfoot.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Taps the drawer entry whose text ends with entry. */
	private void open(String entry) {
		ListView drawer = (ListView) activity.findViewById(R.id.drawerList);
		// Starts at 1 because row 0 is the match summary header read by drawerMatchs. Every row
		// whose text ends with entry is clicked, so a suffix shared by two entries would click
		// both.
		for (int i = 1; i < drawer.getCount(); i++) {
			View row = drawer.getAdapter().getView(i, null, drawer);
			if (Launcher.texts(row).endsWith(entry)) {
				drawer.performItemClick(row, i, i);
			}
		}
		// Runs the screen switch the click posted, so callers can read the new screen at once.
		idle();
	}

	private String drawerMatchs() {
		ListView drawer = (ListView) activity.findViewById(R.id.drawerList);
		// Runs of whitespace become single spaces, so line breaks in the header do not affect the
		// comparison.
		return Launcher.texts(drawer.getAdapter().getView(0, null, drawer)).replaceAll("\\s+", " ").trim();
	}

	private String title() {
		return activity.getSupportActionBar().getTitle().toString();
	}

	private View content() {
		return activity.findViewById(R.id.content);
	}

	private ListView list() {
		return Launcher.find(content(), ListView.class);
	}

	private View row(int position) {
		return list().getAdapter().getView(position, null, list());
	}

	private List<String> rows() {
		// Empty when there is no list yet or it has no rows; otherwise one string per row, split
		// on newlines.
		String rows = list() == null ? "" : Launcher.rows(list());
		return rows.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(rows.split("\n"));
	}

	/** Scrolls the list to its last row until it holds count rows. */
	private void scrollToEnd(int count) {
		// At most three attempts. Each selects the last row, which loads the next page, then waits
		// until count rows are there.
		for (int i = 0; i < 3 && rows().size() < count; i++) {
			list().setSelection(list().getCount() - 1);
			await(() -> rows().size() >= count);
		}
	}

	/** The options menu as the action bar shows it now. */
	private Menu menu() {
		// Invalidating and idling rebuilds the menu, so it shows the current screen's items.
		activity.invalidateOptionsMenu();
		idle();
		return shadowOf(activity).getOptionsMenu();
	}

	private static MenuItem item(Menu menu, String title) {
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().toString().equals(title)) {
				return menu.getItem(i);
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	/** The list of the calendar's tab, made the current one. */
	private ListView tabList(int tab) {
		ViewPager pager = Launcher.find(content(), ViewPager.class);
		// Switches pages without animation. Neighbouring pages stay alive, so the tab's fragment
		// is picked by its user-visible hint and by being a direct child of this pager.
		pager.setCurrentItem(tab, false);
		idle();
		for (Fragment f : activity.getSupportFragmentManager().findFragmentById(R.id.content).getChildFragmentManager().getFragments()) {
			if (f instanceof FragmentCalendrierVP && f.getUserVisibleHint() && f.getView() != null && f.getView().getParent() == pager) {
				return (ListView) f.getView();
			}
		}
		return null;
	}

	/** The rows of a calendar tab, each without its date line. */
	private List<String> tab(int tab) {
		ListView list = tabList(tab);
		List<String> rows = new ArrayList<>();
		for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
			String row = Launcher.texts(list.getAdapter().getView(i, null, list));
			// Drops everything up to and including the first " | ", so "date | FC Telderel | 2 | 1
			// | AS Morvan" becomes "FC Telderel | 2 | 1 | AS Morvan".
			rows.add(row.substring(row.indexOf(" | ") + 3));
		}
		return rows;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper while background loads work, until done holds or about 5 s pass. */
	private static void await(BooleanSupplier done) {
		// 100 rounds with a 50 ms sleep give about 5 seconds. On timeout it returns silently, so
		// the assertion that follows reports the failure.
		for (int i = 0; i < 100; i++) {
			idle();
			// A RuntimeException from done means the views are not built yet, and counts as not
			// done.
			try {
				if (done.getAsBoolean()) {
					return;
				}
			} catch (RuntimeException notYet) {
				// the screen is not built yet
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// An interrupt ends the wait early.
				return;
			}
		}
	}
}
