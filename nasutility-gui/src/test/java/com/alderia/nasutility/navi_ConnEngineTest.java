/*
 * Checks that fields queued with addData go with one request only, and that failures report
 * navi_result 44, both for an unreachable NAS and for a malformed tilde line.
 */
package com.alderia.nasutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

import stubs.NasStandIn;

/** The 1.0.0.2 engine that Frame1 and ImpcFrame are written against. */
public class navi_ConnEngineTest {
	@Test
	public void queuedFieldsGoWithTheNextRequestOnlyAndNoNasGives44() throws Exception {
		navi_ConnEngine engine = new navi_ConnEngine();
		// Connected before any server listens; requests are still expected to reach the server
		// started next.
		engine.connect("127.0.0.1");
		NasStandIn nas = NasStandIn.start(80, "NS4300N", "01.05.0000.09", "ADMIN_PASSWORD");
		try {
			engine.setIdent("navi_getFolders");
			engine.addData("volume", "/VOLUME1");
			assertEquals("PUBLIC", engine.sendRequest().get("1"));
			// Sent again without the volume field, which NasStandIn refuses.
			engine.sendRequest();
			assertNotEquals(0, engine.navi_result);
		} finally {
			nas.stop();
		}
		engine.addData("volume", "/VOLUME1");
		engine.sendRequest();
		assertEquals(44, engine.navi_result);
		assertTrue(engine.navi_send.isEmpty());
	}

	@Test
	public void getResultStopsAtAnEmptyFieldAndGives44ForAFieldWithoutEquals() {
		navi_ConnEngine engine = new navi_ConnEngine();
		// The empty field between the two tildes ends parsing, so b is never read.
		Hashtable reply = engine.getResult("a=1~~b=2");
		assertEquals(1, reply.size());
		assertEquals("1", reply.get("a"));
		assertEquals(0, engine.navi_result);
		engine.getResult("a=1~b");
		assertEquals(44, engine.navi_result);
	}
}
