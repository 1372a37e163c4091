package com.alderia.nasutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.NasStandIn;

/** The 1.0.0.5 engine against the NAS stand-in, on 127.0.0.1:80 unless a test starts its own. */
public class navi_ConnEngineTest {
	NasStandIn nas;
	navi_ConnEngine api = new navi_ConnEngine();

	@Before
	public void start() throws Exception {
		// Port 80 is where connect is expected to find the NAS when setTcpPort is not called, and
		// 01.05.0000.09 is a firmware for which hasModifiedPHP is expected to be true.
		nas = NasStandIn.start(80, "NS4300N", "01.05.0000.09", "ADMIN_PASSWORD");
	}

	@After
	public void stop() {
		// Stopping frees port 80 for the server the next test starts.
		nas.stop();
	}

	/** What is printed while run runs: the in-process stand-in prints a line per request it gets. */
	static String printed(Runnable run) {
		// System.out is restored in finally so that an assertion failing inside run does not leave
		// output captured for later tests. NasStandIn prints each request line before it writes
		// its reply, so the line is already in bytes when the request returns.
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

	Hashtable request(String ident) {
		api.setIdent(ident);
		return api.sendRequest();
	}

	void logIn() {
		api.addData("user", "admin");
		api.addData("password", "ADMIN_PASSWORD");
		// NasStandIn compares the key sent with each request to the last one it issued, so
		// requests that need a login must carry this value.
		api.navi_key = (String) request("navi_login").get("navi_key");
	}

	/** The entry of a combination reply that starts with the prefix, or null. */
	static String entry(Hashtable reply, String prefix) {
		// Combination replies number their entries "1", "2" and so on, and a Hashtable keeps no
		// order, so entries are found by prefix. Every value is cast to String.
		for (Object value : reply.values())
			if (((String) value).startsWith(prefix))
				return (String) value;
		return null;
	}

	@Test
	public void connectFindsTheNasAndReadsItsModelAndFirmware() {
		assertTrue(api.connect("127.0.0.1"));
		// NasStandIn serves NS4300N at /smartnavi.php and answers any other path with 404.
		assertEquals("/smartnavi.php", api.url.getPath());
		assertEquals("NS4300N", api.navi_reply.get("prdname"));
		assertTrue(api.hasModifiedPHP);
	}

	@Test
	public void requestIsFormEncodedAndItsReplyParsed() {
		api.connect("127.0.0.1");
		logIn();
		// The login reply carries one field besides result, navi_key, hence a navi_count of 1.
		assertEquals(0, api.navi_result);
		assertEquals(1, api.navi_count);
		// The space, '&' and '=' would split or cut this name in NasStandIn's form parsing unless
		// the engine encodes them, so reading it back as user "2" shows it arrived whole.
		api.addData("user", "a b&c=d");
		api.addData("password", "p");
		api.setIdent("navi_addUser");
		api.sendRequestImmediately();
		assertEquals(0, api.navi_result);
		assertEquals("a b&c=d", request("navi_getUsers").get("2"));
		assertEquals(2, api.navi_count);
		// Checks that a queued username field is also kept in api.username.
		api.addData("username", "admin");
		assertEquals("admin", api.username);
	}

	@Test
	public void combinationsAreBuiltByTheEngineOrSentToTheNasAfterALogin() {
		api.connect("127.0.0.1");
		// Without a login the engine is expected to build all three combinations itself, so no
		// Combination ident may appear in the server's output. In the folder combination, entry 1
		// is the sysinfo and entry 2 lists the folders of /VOLUME1.
		String log = printed(() -> {
			assertEquals("ident=navi_getUsers~1=admin~", request("navi_getAccountCombination").get("1"));
			assertTrue(entry(request("navi_getDiskCombination"), "ident=navi_getLDinfo~ldid=0~").contains("~pds=1,2,3~"));
			assertEquals("ident=navi_getFolders~volume=/VOLUME1~1=PUBLIC~", request("navi_getFolderCombination").get("2"));
		});
		assertFalse(log.contains("Combination"));
		// After a login, firmware 01.05 sends the combination to the NAS, whose reply adds
		// navi_getPermission entries only for a logged-in key.
		logIn();
		log = printed(() -> assertNotNull(entry(request("navi_getFolderCombination"), "ident=navi_getPermission~folder=PUBLIC~")));
		assertTrue(log.contains("navi_getFolderCombination"));
	}

	@Test
	public void olderFirmwareKeepsCombinationsInTheEngineAndPermissionsNeedALogin() throws Exception {
		nas.stop();
		nas = NasStandIn.start(80, "NS4300N", "01.04.0000.09", "ADMIN_PASSWORD");
		api.connect("127.0.0.1");
		// No permission entry is expected before a login, because NasStandIn refuses
		// navi_getPermission without a key.
		assertNull(entry(request("navi_getFolderCombination"), "ident=navi_getPermission"));
		logIn();
		// With 01.04 the permission entries are expected even though the combination ident never
		// reaches the server.
		String log = printed(() -> assertNotNull(entry(request("navi_getFolderCombination"), "ident=navi_getPermission~folder=PUBLIC~")));
		assertFalse(log.contains("navi_getFolderCombination"));
	}

	@Test
	public void newerFirmwareCountsFromItsFirstDifferingPartAndExtraPartsAreIgnored() throws Exception {
		// 02.00.0000.00 is newer in its first part. 01.05.0000.09.1 matches 01.05.0000.09 in its
		// first four parts, and its fifth part is expected to be ignored.
		for (String firmware : new String[] { "02.00.0000.00", "01.05.0000.09.1" }) {
			nas.stop();
			nas = NasStandIn.start(80, "NS4300N", firmware, "ADMIN_PASSWORD");
			assertTrue(firmware, api.connect("127.0.0.1"));
			assertTrue(firmware, api.hasModifiedPHP);
		}
	}

	@Test
	public void connectFailsWithoutANas() {
		// A null address is expected to give false rather than throw.
		assertFalse(api.connect(null));
		api.setTcpPort(18081);
		// Nothing listens on 18081.
		assertFalse(api.connect("127.0.0.1"));
	}

	@Test
	public void connectFindsTheNasAtTheAdminPathThePortAndThePhpFilenameGiven() throws Exception {
		// NasStandIn serves NS4600 only at /admin/smartnavi.php, so finding it shows that connect
		// tries that path.
		NasStandIn ns4600 = NasStandIn.start(18080, "NS4600", "02.00.0000.06", "ADMIN_PASSWORD");
		try {
			api.setTcpPort(18080);
			assertTrue(api.connect("127.0.0.1"));
			assertEquals("/admin/smartnavi.php", api.url.getPath());
			navi_ConnEngine named = new navi_ConnEngine();
			named.setTcpPort(18080);
			// The filename has no leading slash and is still expected to reach the admin path.
			named.setPHPFilename("admin/smartnavi.php");
			named.connect("127.0.0.1");
			named.setIdent("navi_getSysinfo");
			assertEquals("NS4600", named.sendRequest().get("prdname"));
		} finally {
			// Stopped in finally because this server runs alongside the one that @Before started.
			ns4600.stop();
		}
	}

	@Test
	public void getResultParsesATildeLine() {
		// No connect is needed. The three fields ident, 1 and 2 give a navi_count of 3.
		Hashtable reply = api.getResult("ident=navi_getUsers~1=admin~2=guest");
		assertEquals("guest", reply.get("2"));
		assertEquals(3, api.navi_count);
		assertEquals(0, api.navi_result);
	}

	@Test
	public void exampleConnectsAndPrintsTheFolderCombination() {
		// main is expected to read the address from the navi.ip system property, which stays set
		// after this test.
		System.setProperty("navi.ip", "127.0.0.1");
		String out = printed(() -> navi_ConnEngine.main(new String[0]));
		assertTrue(out, out.contains("Connected : true"));
		assertTrue(out, out.contains("ident=navi_getFolders~volume=/VOLUME1~1=PUBLIC~"));
	}
}
