/*
 * Calls each edition's PedailyService class directly, with no screens, against ApiServer started
 * once for the class. Each test follows one user path: take or register an account, read a list
 * page and a detail record, add a favourite and read the favourites list, then run a keyword
 * search and read one or more of its counts. The last test counts the sockets the process holds
 * open around many list calls.
 */
package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.galdatec.all.pojo.Fund;
import cn.galdatec.all.pojo.FundInfo;
import cn.galdatec.all.pojo.GP;
import cn.galdatec.all.pojo.GPInfo;
import cn.galdatec.all.pojo.Login;
import cn.galdatec.all.pojo.News;
import cn.galdatec.all.pojo.NewsInfo;
import cn.galdatec.all.utils.MD5;
import com.symera.tz.pojo.Reg;
import com.symera.yh.pojo.Co;
import com.symera.yh.pojo.QyInfo;

/** Each edition's PedailyService against the stub API, in the order a user meets its calls. */
@RunWith(RobolectricTestRunner.class)
public class PedailyServicesTest {

	@BeforeClass
	public static void server() throws Exception {
		// Runs once before any test, so every static service call below reaches the same stub
		// server.
		ApiServer.start();
	}

	@Test
	public void galdatecDeviceAccountFundsFavouriteSearch() throws Throwable {
		// Raw Map types, so each value is cast where it is read; getID answers code 1 and Ver "6",
		// and its UN and PWD feed the logins below.
		Map id = cn.galdatec.all.service.PedailyService.getID();
		assertEquals(1, id.get("code"));
		assertEquals("6", id.get("Ver"));
		// A wrong password answers code 0 in the map rather than throwing.
		Map bad = cn.galdatec.all.service.PedailyService.login(new Login((String) id.get("UN"), "wrong"));
		assertEquals(0, bad.get("code"));
		Map ok = cn.galdatec.all.service.PedailyService.login(new Login((String) id.get("UN"), (String) id.get("PWD")));
		assertEquals("6", ok.get("Ver"));

		// The first argument is a query string and the second selects the list: 0 here, 2 for the
		// account's favourites below, where the query is null.
		Map list = cn.galdatec.all.service.PedailyService.getFundList("pi=1&ps=20&type=h", 0);
		List<Fund> funds = (List<Fund>) list.get("fundList");
		assertEquals("华岳产业基金 二期", funds.get(1).getFundName());
		FundInfo info = (FundInfo) cn.galdatec.all.service.PedailyService.getFundInfo(funds.get(1).getFundId()).get("fundInfo");
		assertEquals("赵强", info.getA6());
		// First argument 0 adds the favourite; the tz test shows 1 removing one.
		cn.galdatec.all.service.PedailyService.favFundInfo(0, "fd-3");
		List<Fund> favs = (List<Fund>) cn.galdatec.all.service.PedailyService.getFundList(null, 2).get("fundList");
		assertEquals("fd-3", favs.get(0).getFundId());
		assertEquals(1, favs.size());
		// Search counts come back as strings in parentheses, keyed by kind.
		Map se = cn.galdatec.all.service.PedailyService.getSearchList("华岳");
		assertEquals("(1)", se.get("fd"));
		assertEquals("(1)", se.get("gp"));
	}

	@Test
	public void mivirelRegisteredUserInstitutionsFavouriteSearch() throws Throwable {
		// A name from nanoTime keeps each run's registration from meeting a name the stub already
		// holds.
		String name = "m" + System.nanoTime();
		// The password is sent as its MD5, the same form the login below takes.
		Reg reg = new Reg(name, "m@example.example", "13800000000", "某公司", MD5.MD5("secret1"));
		assertEquals(1, cn.mivirel.fund.service.PedailyService.regUser(reg).get("code"));
		assertEquals(1, cn.mivirel.fund.service.PedailyService.login(new Login(name, MD5.MD5("secret1"))).get("code"));

		Map list = cn.mivirel.fund.service.PedailyService.getGPList("pi=1&ps=20&type=pe", 0);
		List<GP> gps = (List<GP>) list.get("gpList");
		assertEquals("蓝海投资", gps.get(0).getA1());
		GPInfo info = (GPInfo) cn.mivirel.fund.service.PedailyService.getGPInfo(gps.get(0).getA0()).get("gpInfo");
		assertEquals("PE", info.getA13());
		cn.mivirel.fund.service.PedailyService.favGPInfo(0, "gp-2");
		List<GP> favs = (List<GP>) cn.mivirel.fund.service.PedailyService.getGPList(null, 2).get("gpList");
		assertEquals("gp-2", favs.get(0).getA0());
		assertEquals("(2)", cn.mivirel.fund.service.PedailyService.getSearchList("星河").get("tzr"));
	}

	@Test
	public void tzNewsPagesAndFavouriteRemoved() throws Throwable {
		assertEquals(1, com.symera.tz.service.PedailyService.getID().get("code"));

		Map page2 = com.symera.tz.service.PedailyService.getNewsList("pi=2&ps=20");
		assertEquals(3, page2.get("count"));
		List<News> news = (List<News>) page2.get("newsList");
		assertEquals(20, news.size());
		NewsInfo info = com.symera.tz.service.PedailyService.getNewsInfo(news.get(0).getId());
		assertEquals(news.get(0).getTitle(), info.getTitle());
		// fd-1 and fd-2 are added and fd-1 removed, so the favourites hold only fd-2, checked here
		// by its name.
		com.symera.tz.service.PedailyService.favFundInfo(0, "fd-1");
		com.symera.tz.service.PedailyService.favFundInfo(0, "fd-2");
		com.symera.tz.service.PedailyService.favFundInfo(1, "fd-1");
		List<Fund> favs = (List<Fund>) com.symera.tz.service.PedailyService.getFundList(null, 2).get("fundList");
		assertEquals("蓝海创业投资基金", favs.get(0).getFundName());
		assertEquals(1, favs.size());
		assertEquals("(1)", com.symera.tz.service.PedailyService.getSearchList("云帆").get("qy"));
	}

	@Test
	public void yhCompaniesAndCompanyFavouriteSentToFda() throws Throwable {
		assertEquals(1, com.symera.yh.service.PedailyService.getID().get("code"));

		List<Co> cos = (List<Co>) com.symera.yh.service.PedailyService.getCoList("pi=1&ps=20&kwd=绿源", 0).get("coList");
		assertEquals("co-2", cos.get(0).getId());
		QyInfo info = (QyInfo) com.symera.yh.service.PedailyService.getQyInfo(cos.get(0).getId()).get("qyInfo");
		assertEquals("光伏发电设备制造商。", info.getQygs());
		// yh favourites a company through favFundInfo with a company id; it then shows in coList
		// with mode 2.
		com.symera.yh.service.PedailyService.favFundInfo(0, "co-2");
		List<Co> favs = (List<Co>) com.symera.yh.service.PedailyService.getCoList(null, 2).get("coList");
		assertEquals("绿源能源", favs.get(0).getName());
		assertEquals(1, favs.size());
		assertEquals("(1)", com.symera.yh.service.PedailyService.getSearchList("智医").get("qy"));
	}

	@Test
	public void listPagesLeaveNoConnectionOpen() throws Throwable {
		// 20 rounds of two list calls could leave up to 40 sockets if none closed; the loop waits
		// up to 5000 ms, every 50 ms, for the count to fall within 5 of the start, since closing
		// can lag.
		int before = sockets();
		for (int i = 0; i < 20; i++) {
			cn.galdatec.all.service.PedailyService.getFundList("pi=1&ps=20", 0);
			com.symera.yh.service.PedailyService.getFundList("pi=1&ps=20", 0);
		}
		long end = System.currentTimeMillis() + 5000;
		while (sockets() > before + 5 && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		int open = sockets() - before;
		assertTrue(open + " connections left open", open <= 5);
	}

	/** The sockets this JVM holds open (Linux /proc). */
	private static int sockets() throws IOException {
		int n = 0;
		// Each /proc/self/fd entry is a link, and socket descriptors read as "socket:" followed by
		// an inode, so only Linux gives a count.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				if (Files.readSymbolicLink(fd.toPath()).toString().startsWith("socket:")) {
					n++;
				}
			} catch (IOException e) {
				// closed while listed
			}
		}
		// A descriptor closed between listing and reading is skipped, so the count can only be
		// low, never counted twice.
		return n;
	}
}
