package com.example.tiaoweipin;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.longcai.app.pullrefresh.PullToRefreshListView;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/**
 * The home page's jobs, each from the launcher activity against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class FramentOneTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/** The shipped catalogue, which a test may change before open() serves it. */
	private JSONObject catalogue;
	private ShopServer server;

	@Before
	public void readCatalogue() throws Exception {
		catalogue = new JSONObject(new String(Files.readAllBytes(ShopServer.CATALOGUE.toPath()), "UTF-8"));
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private ListView open() throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), catalogue.toString().getBytes("UTF-8"));
		server = new ShopServer(file);
		return ((PullToRefreshListView) ShowHome.launch(server).findViewById(R.id.myscrollview)).getRefreshableView();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void assertSlots(View header, String key, JSONObject catalogue, int... slots) throws Exception {
		for (int i = 0; i < slots.length; i++) {
			int shown = i < catalogue.getJSONArray(key).length() ? View.VISIBLE : View.INVISIBLE;
			assertEquals(key + " " + i, shown, header.findViewById(slots[i]).getVisibility());
		}
	}

	@Test
	public void firstLoadShowsTheCatalogue() throws Exception {
		ListView list = open();
		View header = list.getAdapter().getView(0, null, list);
		int banners = catalogue.getJSONArray("pics").length();
		assertEquals(banners, ((ViewPager) header.findViewById(R.id.mViewPager)).getAdapter().getCount());
		assertEquals(banners, ((ViewGroup) header.findViewById(R.id.ll_dian)).getChildCount());
		assertSlots(header, "tejia", catalogue, R.id.ln_tejia_1, R.id.ln_tejia_2, R.id.ln_tejia_3);
		assertSlots(header, "Tuangou_type", catalogue, R.id.ln_tuangou_1, R.id.ln_tuangou_2, R.id.ln_tuangou_3, R.id.ln_tuangou_4);
		assertSlots(header, "new_price", catalogue, R.id.ln_new_1, R.id.ln_new_2, R.id.ln_new_3, R.id.ln_new_4);
		JSONObject palm = catalogue.getJSONArray("Zhangshangzhuangxiang").getJSONObject(0);
		assertEquals(palm.getString("p_name") + " " + palm.getString("re_title"), text(header, R.id.tv_zhangshang_name));
		assertEquals(palm.getString("p_price") + palm.getString("unit"), text(header, R.id.tv_zhangshang_t_money));
		GridView grid = header.findViewById(R.id.pinpai_gridview);
		JSONArray brands = catalogue.getJSONArray("brands");
		assertEquals(brands.length(), grid.getAdapter().getCount());
		for (int i = 0; i < brands.length(); i++) {
			assertEquals(brands.getJSONObject(i).getString("b_name"), text(grid.getAdapter().getView(i, null, grid), R.id.tv_pinpai));
		}
		JSONArray recommends = catalogue.getJSONArray("recommends");
		int first = Math.min(recommends.length(), ShopServer.PAGE_SIZE);
		assertEquals((first + 1) / 2, list.getAdapter().getCount() - 1);
		for (int i = 0; i + 1 < first; i += 2) {
			View row = list.getAdapter().getView(1 + i / 2, null, list);
			assertEquals(recommends.getJSONObject(i).getString("p_name"), text(row.findViewById(R.id.ln_tuijian_1), R.id.tv_tuijian_name));
			assertEquals(recommends.getJSONObject(i + 1).getString("p_name"), text(row.findViewById(R.id.ln_tuijian_2), R.id.tv_tuijian_name));
		}
	}
}
