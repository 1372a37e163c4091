package com.alderia.nasutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import stubs.NasStandIn;

public class navi_ConnEngine_1_0_0_2Test {
	@Test
	public void requestAndReplyAsVersion1002() throws Exception {
		NasStandIn nas = NasStandIn.start(80, "NS4300N", "01.05.0000.09", "ADMIN_PASSWORD");
		try {
			navi_ConnEngine_1_0_0_2 engine = new navi_ConnEngine_1_0_0_2();
			engine.connect("127.0.0.1");
			engine.setIdent("navi_getFolders");
			engine.addData("volume", "/VOLUME1");
			assertEquals("PUBLIC", engine.sendRequest().get("1"));
			assertEquals(1, engine.navi_count);
			// Fields added for a request are cleared once it has been sent.
			assertTrue(engine.navi_send.isEmpty());
			// getResult needs no connection; it only parses the text.
			assertEquals("2", engine.getResult("a=1~b=2").get("b"));
		} finally {
			nas.stop();
		}
	}
}
