/*
 * Starts MainActivity against a ShopServer that serves a temporary copy of the shipped catalogue,
 * then checks the home page's views against that same JSON. A test may edit catalogue before
 * launch, which writes the edited copy to a file, starts a server on it and waits for the first
 * load. Helpers reach the header as row 0 of the list's adapter and product rows from row 1 on.
 * Taps are checked through the next started Intent, and messages through the latest toast. The
 * server is stopped after every test.
 */
package com.example.tiaoweipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tiaoweipin.Dto.PinPaiInfor;
import com.example.tiaoweipin.mystatic.HttpStatic;
import com.example.tiaoweipin.ui.ActivityThree;
import com.example.tiaoweipin.ui.MainActivity;
import com.example.tiaoweipin.ui.NewPinActivity;
import com.example.tiaoweipin.ui.PalmActivity;
import com.example.tiaoweipin.ui.PinPaiclassActivity;
import com.example.tiaoweipin.ui.QRCodeActivity;
import com.example.tiaoweipin.ui.SouSuoListActivity;
import com.example.tiaoweipin.ui.TeJiaActivity;
import com.example.tiaoweipin.ui.TuanGouSPActivity;
import com.example.tiaoweipin.ui.WebViewActivity;
import com.longcai.app.pullrefresh.PullToRefreshListView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/**
 * What the home page does, each tried from the launcher activity against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class FramentOneTest {
	/**
	 * Gives each launch its own catalogue file, removed after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/** The shipped catalogue, which a test may change before open() serves it. */
	private JSONObject catalogue;
	/**
	 * The server of the latest launch; the After method stops it, and a test sets it to null when
	 * it has already stopped it.
	 */
	private ShopServer server;

	@Before
	public void readCatalogue() throws Exception {
		// Read fresh before every test, so edits made in one test never reach another.
		catalogue = new JSONObject(new String(Files.readAllBytes(ShopServer.CATALOGUE.toPath()), "UTF-8"));
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Writes the catalogue as it is at this moment, so edits must come before the call. Each call
	 * starts a new server and points HttpStatic.picurl at it.
	 */
	private ActivityController<MainActivity> launch() throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), catalogue.toString().getBytes("UTF-8"));
		server = new ShopServer(file);
		return ShowHome.launch(server);
	}

	private static ListView list(Activity activity) {
		// The pull-to-refresh widget wraps the real ListView, which holds the header and the
		// product rows.
		return ((PullToRefreshListView) activity.findViewById(R.id.myscrollview)).getRefreshableView();
	}

	private ListView open() throws Exception {
		return list(launch().get());
	}

	private static View header(ListView list) {
		// Builds a fresh header view at row 0 of the adapter each time it is called.
		return list.getAdapter().getView(0, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The half of a recommended row that shows product i: left for 0, 2, 4, right for 1, 3, 5. */
	private static View half(ListView list, int i) {
		// Product i sits in row 1 + i / 2: i = 5 gives row 3, right half, and i = 4 gives row 3,
		// left half.
		return list.getAdapter().getView(1 + i / 2, null, list).findViewById(i % 2 == 0 ? R.id.ln_tuijian_1 : R.id.ln_tuijian_2);
	}

	/** Taps view and checks that it opened screen, a declared activity, with the given extras. */
	private static Intent assertOpens(Activity activity, View view, Class<?> screen, String... extras) {
		view.performClick();
		// Takes the Intent off the queue of started activities, so every tap is checked against
		// its own Intent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Fails if the manifest does not declare the screen, since the Intent would not resolve.
		assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
		// extras come as key and value pairs: "linkurl", link checks that one extra.
		for (int i = 0; i < extras.length; i += 2) {
			assertEquals(extras[i + 1], intent.getStringExtra(extras[i]));
		}
		return intent;
	}

	/**
	 * Taps slot i for catalogue item i and expects that item's id field as the extra. It needs at
	 * least as many slots as there are items, and it builds a new header for every tap.
	 */
	private void assertSlotsOpen(Activity activity, String key, String id, Class<?> screen, String extra, int... slots) throws Exception {
		JSONArray items = catalogue.getJSONArray(key);
		for (int i = 0; i < items.length(); i++) {
			assertOpens(activity, header(list(activity)).findViewById(slots[i]), screen, extra, items.getJSONObject(i).getString(id));
		}
	}

	private void assertSlots(View header, String key, int... slots) throws Exception {
		for (int i = 0; i < slots.length; i++) {
			// Slots past the number of catalogue items must be INVISIBLE; for example, 2 tejia
			// items leave the third slot hidden.
			int shown = i < catalogue.getJSONArray(key).length() ? View.VISIBLE : View.INVISIBLE;
			assertEquals(key + " " + i, shown, header.findViewById(slots[i]).getVisibility());
		}
	}

	@Test
	public void firstLoadShowsTheCatalogue() throws Exception {
		ListView list = open();
		View header = header(list);
		int banners = catalogue.getJSONArray("pics").length();
		// The banner pager and the row of dots must both have one entry per picture.
		assertEquals(banners, ((ViewPager) header.findViewById(R.id.mViewPager)).getAdapter().getCount());
		assertEquals(banners, ((ViewGroup) header.findViewById(R.id.ll_dian)).getChildCount());
		assertSlots(header, "tejia", R.id.ln_tejia_1, R.id.ln_tejia_2, R.id.ln_tejia_3);
		assertSlots(header, "Tuangou_type", R.id.ln_tuangou_1, R.id.ln_tuangou_2, R.id.ln_tuangou_3, R.id.ln_tuangou_4);
		assertSlots(header, "new_price", R.id.ln_new_1, R.id.ln_new_2, R.id.ln_new_3, R.id.ln_new_4);
		JSONObject palm = catalogue.getJSONArray("Zhangshangzhuangxiang").getJSONObject(0);
		// The palm section shows the first item's name and subtitle joined by a space, and its
		// price directly followed by its unit.
		assertEquals(palm.getString("p_name") + " " + palm.getString("re_title"), text(header, R.id.tv_zhangshang_name));
		assertEquals(palm.getString("p_price") + palm.getString("unit"), text(header, R.id.tv_zhangshang_t_money));
		GridView grid = header.findViewById(R.id.pinpai_gridview);
		JSONArray brands = catalogue.getJSONArray("brands");
		assertEquals(brands.length(), grid.getAdapter().getCount());
		for (int i = 0; i < brands.length(); i++) {
			assertEquals(brands.getJSONObject(i).getString("b_name"), text(grid.getAdapter().getView(i, null, grid), R.id.tv_pinpai));
		}
		JSONArray recommends = catalogue.getJSONArray("recommends");
		// The first load shows at most one page of products.
		int first = Math.min(recommends.length(), ShopServer.PAGE_SIZE);
		// Two products per row, rounded up: 9 products give 5 rows. The 1 subtracted is the
		// header.
		assertEquals((first + 1) / 2, list.getAdapter().getCount() - 1);
		// The shipped first page holds an odd number of products: the last one stands alone.
		for (int i = 0; i < first; i++) {
			assertEquals(View.VISIBLE, half(list, i).getVisibility());
			assertEquals(recommends.getJSONObject(i).getString("p_name"), text(half(list, i), R.id.tv_tuijian_name));
		}
		if (first % 2 == 1) {
			// With an odd count, half(list, first) is the empty right half of the last row, and it
			// must be hidden, not missing.
			assertEquals(View.INVISIBLE, half(list, first).getVisibility());
		}
	}

	@Test
	public void anEmptyPalmSectionLeavesTheRestOfTheFirstLoad() throws Exception {
		// An empty palm array must not stop the brands and products of the same response from
		// showing.
		catalogue.put("Zhangshangzhuangxiang", new JSONArray());
		ListView list = open();
		GridView grid = header(list).findViewById(R.id.pinpai_gridview);
		assertEquals(catalogue.getJSONArray("brands").length(), grid.getAdapter().getCount());
		// This assumes the shipped catalogue has at least a full page of products.
		assertEquals((ShopServer.PAGE_SIZE + 1) / 2, list.getAdapter().getCount() - 1);
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPagesThenEnds() throws Exception {
		ListView list = open();
		JSONArray recommends = catalogue.getJSONArray("recommends");
		// One pass per further page: start is the index of that page's first product.
		for (int start = ShopServer.PAGE_SIZE; start < recommends.length(); start += ShopServer.PAGE_SIZE) {
			int rows = list.getAdapter().getCount();
			scrollToEnd(list);
			// Waits until the new rows are added, for at most two seconds.
			ShowHome.waitFor(() -> list.getAdapter().getCount() > rows);
			// The rows added equal that page's product count halved and rounded up: with a page
			// size of 10 and 25 products, the page starting at 20 adds 3 rows.
			assertEquals((Math.min(recommends.length() - start, ShopServer.PAGE_SIZE) + 1) / 2, list.getAdapter().getCount() - rows);
			// The first new row must begin with product start, so pages are appended in order.
			assertEquals(recommends.getJSONObject(start).getString("p_name"), text(list.getAdapter().getView(rows, null, list), R.id.tv_tuijian_name));
		}
		scrollToEnd(list);
		// One scroll past the last page must report that there is no more data.
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
	}

	private static void scrollToEnd(ListView list) {
		// Selects the last row, then lets 100 ms of main-looper time pass so the list can lay out
		// and scroll.
		list.setSelection(list.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Sends the idle scroll state straight to the list's listener, which is the event the home
		// page acts on.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void bannersTurnEveryTwoSecondsAndOpenTheirLink() throws Exception {
		ActivityController<MainActivity> controller = launch();
		Activity activity = controller.get();
		View header = header(list(activity));
		ViewPager pager = header.findViewById(R.id.mViewPager);
		// Banner links are relative paths, so the expected address is the server address plus the
		// linkurl.
		String link = HttpStatic.picurl + catalogue.getJSONArray("pics").getJSONObject(0).getString("linkurl");
		Intent intent = assertOpens(activity, pager.getChildAt(0).findViewById(R.id.vp_im), WebViewActivity.class, "linkurl", link);
		// Starts the web screen with the very Intent the tap sent, and checks that its WebView
		// loaded the link unchanged.
		Activity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals(link, shadowOf((WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());

		ViewGroup dots = header.findViewById(R.id.ll_dian);
		// One full cycle of turns, each two seconds apart.
		for (int turn = 1; turn <= dots.getChildCount(); turn++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			// The pager wraps around: with 3 banners, turns 1, 2 and 3 show pages 1, 2 and 0.
			int shown = turn % dots.getChildCount();
			assertEquals(shown, pager.getCurrentItem());
			for (int i = 0; i < dots.getChildCount(); i++) {
				int dot = i == shown ? R.drawable.white_dot : R.drawable.dark_dot;
				// Only the dot of the shown page is white; all the others are dark.
				assertEquals(dot, shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
			}
		}
		controller.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// While the activity is stopped, two seconds pass without a turn, so the pager stays on
		// page 0, where the full cycle ended.
		assertEquals(0, pager.getCurrentItem());
		controller.restart().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Turning resumes after restart: the next two seconds move the pager to page 1.
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void tapsOpenTheirSections() throws Exception {
		JSONArray brands = catalogue.getJSONArray("brands");
		// Empties brand 1's id before launch so that its cell follows the branch for a missing id.
		brands.getJSONObject(1).put("b_id", "");
		Activity activity = launch().get();
		View header = header(list(activity));
		assertSlotsOpen(activity, "tejia", "T_type_id", TeJiaActivity.class, "tejia_id", R.id.im_tejia_1, R.id.im_tejia_2, R.id.im_tejia_3);
		assertSlotsOpen(activity, "Tuangou_type", "T_id", TuanGouSPActivity.class, "tuangou_id", R.id.im_tuangou_1, R.id.im_tuangou_2, R.id.im_tuangou_3, R.id.im_tuangou_4);
		assertSlotsOpen(activity, "new_price", "n_type_id", NewPinActivity.class, "new_id", R.id.im_new_1, R.id.im_new_2, R.id.im_new_3, R.id.im_new_4);
		// The "more" link opens the group-buy screen with an empty id and biaoji set to "0".
		assertOpens(activity, header.findViewById(R.id.tv_tuangou_gengduo), TuanGouSPActivity.class, "tuangou_id", "", "biaoji", "0");
		assertOpens(activity, header.findViewById(R.id.ln_zhuanxiang), PalmActivity.class);
		assertOpens(activity, header.findViewById(R.id.textView6), PinPaiclassActivity.class);
		assertOpens(activity, activity.findViewById(R.id.tv_one_sousuo), ActivityThree.class);
		assertOpens(activity, activity.findViewById(R.id.title2_right), QRCodeActivity.class);

		GridView grid = header.findViewById(R.id.pinpai_gridview);
		// A brand with an id opens the search list and passes the id inside a PinPaiInfor extra.
		grid.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SouSuoListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(brands.getJSONObject(0).getString("b_id"), ((PinPaiInfor) intent.getSerializableExtra("sousuo_list")).getId());
		// A brand with an empty id starts nothing and shows a toast instead.
		grid.performItemClick(null, 1, 1);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void picturesComeFromTheServerOrKeepThePlaceholder() throws Exception {
		JSONArray tejia = catalogue.getJSONArray("tejia");
		// Points the second special-offer picture at a file the server does not have.
		tejia.getJSONObject(1).put("picurl", "missing.png");
		View header = header(open());
		// A condition that is never true runs the full two seconds, giving every picture thread
		// time to answer.
		ShowHome.waitFor(() -> false);
		Bitmap served = BitmapFactory.decodeFile(new File(ShopServer.FILES, tejia.getJSONObject(0).getString("picurl")).getPath());
		Bitmap shown = ((BitmapDrawable) ((ImageView) header.findViewById(R.id.im_tejia_1)).getDrawable()).getBitmap();
		// Compares sizes, because the shown bitmap is decoded separately from the file read here.
		assertEquals(served.getWidth() + "x" + served.getHeight(), shown.getWidth() + "x" + shown.getHeight());
		// The missing file leaves the placeholder that was set before the download started.
		assertEquals(R.drawable.iic_launcher, shadowOf(((ImageView) header.findViewById(R.id.im_tejia_2)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void failuresShowTheirToasts() throws Exception {
		// A failed load more leaves the next scroll free to try again.
		ListView list = open();
		// Stopping the server makes every later request fail.
		server.stop();
		for (int tries = 1; tries <= 2; tries++) {
			scrollToEnd(list);
			ShowHome.waitFor(() -> false);
			// One new toast per try shows that the first failure did not block the second attempt.
			assertEquals(tries, ShadowToast.shownToastCount());
			assertEquals("请检测网络设置", ShadowToast.getTextOfLatestToast());
		}
		// An empty product list on the first load must produce its own message.
		catalogue.put("recommends", new JSONArray());
		launch();
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
		ShopServer gone = server;
		// Cleared first so the After method does not stop this server a second time.
		server = null;
		gone.stop();
		// Launching against a stopped server makes the first load fail with the network message.
		ShowHome.launch(gone);
		assertEquals("请检测网络设置", ShadowToast.getTextOfLatestToast());
	}
}
