/*
 * Clicks Frame1's buttons in the order a user would, against a fresh NasStandIn with the admin
 * password, and checks the "ident> key => value" lines the frame writes to jTextArea1. Every
 * sequence that changes anything starts with jButton1, the login, because NasStandIn refuses
 * adding, deleting, setting, changing, navi_locate and navi_getPermission without the key it
 * issued. Later buttons rely on what earlier ones created, such as test.user, so the order of
 * buttons within one press call matters.
 */
package com.alderia.nasutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.NasStandIn;

/**
 * Presses Frame1's own buttons, the frame joined to the NAS stand-in on 127.0.0.1:80 through
 * navi.ip as Application1 runs it, and reads its text area.
 */
public class Frame1Test {
	NasStandIn nas;
	Frame1 frame;

	@Before
	public void start() throws Exception {
		nas = NasStandIn.start(80, "NS4300N", "01.05.0000.09", "ADMIN_PASSWORD");
		// Set before new Frame1, so the frame is built with the property already in place.
		System.setProperty("navi.ip", "127.0.0.1");
		frame = new Frame1();
	}

	@After
	public void stop() {
		// The frame is disposed before the server stops, which releases its window between tests.
		frame.dispose();
		nas.stop();
	}

	/** Presses the buttons in turn and returns what they wrote to the text area. */
	String press(JButton... buttons) {
		// Cleared first so that only text written by these clicks is returned.
		frame.jTextArea1.setText("");
		for (JButton button : buttons)
			button.doClick();
		return frame.jTextArea1.getText();
	}

	static void shows(String text, String... lines) {
		for (String line : lines)
			assertTrue(line + " is not in:\n" + text, text.contains(line + "\n"));
	}

	@Test
	public void logInKeepsAndShowsTheKey() {
		String text = press(frame.jButton1);
		// NasStandIn's key is the hex of a long with its top bit set, so it is always 16 digits. A
		// stored key of two or more characters therefore shows the reply's key was kept, not the
		// "0" that is left after a failed login.
		assertTrue(frame.testNavi.navi_key.length() >= 2);
		shows(text, "navi_login> navi_result => 0", "navi_login> navi_key => " + frame.testNavi.navi_key);
	}

	@Test
	public void nasAndNetworkState() {
		// navi_locate is the first change this NasStandIn logs, so it becomes event 1. users is 1
		// because only admin exists.
		shows(press(frame.jButton1, frame.jButton6, frame.jButton5, frame.jButton2, frame.jButton31, frame.jButton7, frame.jButton17),
				"navi_locate> navi_result => 0", "navi_getSysinfo> prdname => NS4300N", "navi_getNetwork> proto => dhcp",
				"navi_getNASstatus> users => 1", "navi_getEvents> 1 => navi_locate", "navi_getProtocols> SMB => ON");
	}

	@Test
	public void networkSettings() {
		// NasStandIn's navi_setNetwork copies only fields whose names it already holds, such as
		// ip.
		shows(press(frame.jButton1, frame.jButton30, frame.jButton2), "navi_setNetwork> navi_result => 0", "navi_getNetwork> ip => X");
	}

	@Test
	public void users() {
		shows(press(frame.jButton1, frame.jButton8, frame.jButton15, frame.jButton16, frame.jButton3),
				"navi_addUser> navi_result => 0", "navi_chgPasswd> navi_result => 0", "navi_chgUserpasswd> navi_result => 0",
				"navi_getUsers> 2 => test.user");
		// A second press on the same frame: jButton9 removes test.user, so the user list read by
		// jButton3 must no longer name it.
		String text = press(frame.jButton9, frame.jButton3);
		shows(text, "navi_delUser> navi_result => 0");
		assertFalse(text.contains("test.user"));
	}

	@Test
	public void groupsAndMembers() {
		shows(press(frame.jButton1, frame.jButton8, frame.jButton10, frame.jButton4, frame.jButton13, frame.jButton12,
				frame.jButton14, frame.jButton11),
				"navi_getGroups> 1 => test_group", "navi_getMembers> 1 => test.user", "navi_delMember> navi_result => 0",
				"navi_delGroup> navi_result => 0");
	}

	@Test
	public void foldersSharingAndPermissions() {
		// NasStandIn reports only permission levels stored by navi_setPermission, so level 2 for
		// test.user must come from the earlier buttons.
		shows(press(frame.jButton1, frame.jButton8, frame.jButton26, frame.jButton23, frame.jButton19, frame.jButton18,
				frame.jButton29, frame.jButton28, frame.jButton27),
				"navi_getFolders> 2 => TEST_FOLDER", "navi_getShareprotocol> NFS => ON", "navi_getPermission> test.user => 2",
				"navi_delFolder> navi_result => 0");
	}

	@Test
	public void pluginApps() {
		// NasStandIn names an added app after the part of its filename before the first '_',
		// upper-cased, and marks it ON.
		shows(press(frame.jButton1, frame.jButton22, frame.jButton36, frame.jButton20, frame.jButton21, frame.jButton37),
				"navi_getPluginapps> BT => OFF", "navi_getPluginapps> DLNA => ON", "navi_getPluginapp> status => OFF",
				"navi_delPluginapp> navi_result => 0");
	}

	@Test
	public void volumesAndDisks() {
		// LD 0 starts with PDs 1, 2 and 3, so PD 4 is free. Expanding adds PD 4 to the last LD,
		// giving 1,2,3,4. After navi_delLD, the new volume takes the lowest free name, /VOLUME1.
		shows(press(frame.jButton1, frame.jButton24, frame.jButton25, frame.jButton32, frame.jButton35, frame.jButton33,
				frame.jButton34, frame.jButton40, frame.jButton38, frame.jButton39),
				"navi_getVolumes> 1 => /VOLUME1", "navi_getVolumeinfo> ldid => 0", "navi_getLDs> 0 => /VOLUME1",
				"navi_getLDinfo> pds => 1,2,3", "navi_getPDs> 4 => free", "navi_getPDinfo> status => used",
				"navi_expandVolume> pds => 1,2,3,4", "navi_delLD> navi_result => 0", "navi_createVolume> volume => /VOLUME1");
	}

	@Test
	public void naviAllShowsEachEntryUnderItsOwnIdent() {
		// navi_all needs no login. NasStandIn answers it with numbered "ident=...~" entries, one
		// for each plain getter.
		String text = press(frame.jButton41GetAll);
		shows(text, "navi_getSysinfo> prdname => NS4300N", "navi_getUsers> 1 => admin", "navi_getPluginapps> BT => ON");
		assertFalse(text.contains("navi_all>"));
	}

	@Test
	public void failedLoginKeepsNoKeyAndALaterWriteIsRefused() throws Exception {
		nas.stop();
		// With another password, navi_login fails with result 2 and NasStandIn issues no key, so
		// it refuses the later write.
		nas = NasStandIn.start(80, "NS4300N", "01.05.0000.09", "another password");
		String text = press(frame.jButton1, frame.jButton8);
		// The test expects the engine's key to stay "0" after a refused login.
		assertEquals("0", frame.testNavi.navi_key);
		assertFalse(text.contains("navi_result => 0"));
	}
}
