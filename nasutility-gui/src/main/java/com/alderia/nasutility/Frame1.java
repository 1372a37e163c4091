/*
 * Builds a fixed-layout Swing window whose buttons each send one named request to a NAS through a
 * shared navi_ConnEngine and print the reply into a read-only text area. The constructor lays out
 * the controls, then connects the engine to the host given by the navi.ip system property or a
 * built-in default. Each single-request handler follows the same order: setIdent names the
 * request, addData attaches its parameters, sendRequest stores the reply table in return_data, and
 * displayResult prints it. Only the login handler saves the session key from a reply. The navi_all
 * handler splits one combined reply into a separate printout per request.
 */
package com.alderia.nasutility;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

// Test frame: each button sends one SmartNavi request through navi_ConnEngine
// and appends the returned values to the text area.
public class Frame1 extends JFrame {
	/**
	 * One engine and one connection are shared by every handler; this class reads and writes its
	 * ident, navi_result and navi_key fields directly.
	 */
	navi_ConnEngine testNavi = new navi_ConnEngine();
	/**
	 * Reply of the most recent request, keyed by field name; displayResult prints whatever table
	 * is held here, so each handler must assign it before calling displayResult.
	 */
	Hashtable return_data;

	/**
	 * Uses a null layout, so every child is placed only by its setBounds call.
	 */
	JPanel contentPane;
	JButton jButton1 = new JButton();
	/**
	 * Output log; after jbInit, text is only ever appended to it, so it grows for the life of the
	 * window.
	 */
	JTextArea jTextArea1 = new JTextArea();
	JButton jButton2 = new JButton();
	JButton jButton3 = new JButton();
	JButton jButton4 = new JButton();
	JButton jButton5 = new JButton();
	JScrollPane jScrollPane1 = new JScrollPane();
	JButton jButton6 = new JButton();
	JButton jButton7 = new JButton();
	JButton jButton8 = new JButton();
	JButton jButton9 = new JButton();
	JButton jButton10 = new JButton();
	JButton jButton11 = new JButton();
	JButton jButton12 = new JButton();
	JButton jButton13 = new JButton();
	JButton jButton14 = new JButton();
	JButton jButton15 = new JButton();
	JButton jButton16 = new JButton();
	JButton jButton17 = new JButton();
	/**
	 * Holds all the buttons; their bounds are relative to this panel, so a button at (9, 8)
	 * appears at (22, 161) in the frame.
	 */
	JPanel jPanel1 = new JPanel();
	JButton jButton18 = new JButton();
	JButton jButton19 = new JButton();
	JButton jButton20 = new JButton();
	JButton jButton21 = new JButton();
	JButton jButton22 = new JButton();
	JButton jButton23 = new JButton();
	JButton jButton24 = new JButton();
	JButton jButton25 = new JButton();
	JButton jButton26 = new JButton();
	JButton jButton27 = new JButton();
	JButton jButton28 = new JButton();
	JButton jButton29 = new JButton();
	JButton jButton30 = new JButton();
	JButton jButton31 = new JButton();
	JButton jButton32 = new JButton();
	JButton jButton33 = new JButton();
	JButton jButton34 = new JButton();
	JButton jButton35 = new JButton();
	JButton jButton36 = new JButton();
	JButton jButton37 = new JButton();
	JButton jButton38 = new JButton();
	JButton jButton39 = new JButton();
	JButton jButton40 = new JButton();
	/**
	 * The only button whose click can print more than one result block.
	 */
	JButton jButton41GetAll = new JButton();

	//Construct the frame
	public Frame1() {
		// Makes window events reach processWindowEvent even when no WindowListener is registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			// Layout is built before connecting, so if jbInit throws, connect is skipped; either
			// failure is only printed, and the frame is still constructed and returned.
			jbInit();
			// The host comes from the navi.ip system property and falls back to the literal
			// default when that property is unset.
			testNavi.connect(System.getProperty("navi.ip", "192.168.204.222"));
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	//Component initialization
	private void jbInit() throws Exception  {
		// The cast works because a JFrame's default content pane is a JPanel.
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		// Resizing is locked because every component has absolute bounds and nothing would move or
		// stretch with the window.
		this.setResizable(false);
		this.setSize(new Dimension(640, 500));
		this.setTitle("SmartNavi Test");
		
		// Buttons sit in four columns at x 9, 158, 308 and 457, each 143 wide, with rows about 28
		// pixels apart from y 8; these bounds are in jPanel1's coordinates, because every button
		// is added to that panel below.
		jButton1.setBounds(new Rectangle(9, 148, 143, 23));
		jButton1.setText("navi_login");
		jButton1.addActionListener(new Frame1_jButton1_actionAdapter(this));
		jTextArea1.setBorder(BorderFactory.createEtchedBorder());
		jTextArea1.setEditable(false);
		jTextArea1.setText("");
		jButton2.setBounds(new Rectangle(158, 8, 143, 23));
		jButton2.setText("navi_getNetwotk");
		jButton2.addActionListener(new Frame1_jButton2_actionAdapter(this));
		jButton3.setBounds(new Rectangle(308, 8, 143, 23));
		jButton3.setText("navi_getUsers");
		jButton3.addActionListener(new Frame1_jButton3_actionAdapter(this));
		jButton4.setBounds(new Rectangle(457, 8, 143, 23));
		jButton4.setText("navi_getGroups");
		jButton4.addActionListener(new Frame1_jButton4_actionAdapter(this));
		jButton5.setBounds(new Rectangle(9, 8, 143, 23));
		jButton5.setText("navi_getSysinfo");
		jButton5.addActionListener(new Frame1_jButton5_actionAdapter(this));
		// The output area spans y 9 to 146, which leaves a small gap above jPanel1 at y 153.
		jScrollPane1.setBounds(new Rectangle(11, 9, 619, 137));
		jButton6.setBounds(new Rectangle(9, 36, 143, 23));
		jButton6.setText("navi_locate");
		jButton6.addActionListener(new Frame1_jButton6_actionAdapter(this));
		jButton7.setBounds(new Rectangle(158, 36, 143, 23));
		jButton7.setText("navi_getEvents");
		jButton7.addActionListener(new Frame1_jButton7_actionAdapter(this));
		jButton8.setBounds(new Rectangle(158, 147, 143, 23));
		jButton8.setText("navi_addUser");
		jButton8.addActionListener(new Frame1_jButton8_actionAdapter(this));
		jButton9.setBounds(new Rectangle(308, 147, 143, 23));
		jButton9.setText("navi_delUser");
		jButton9.addActionListener(new Frame1_jButton9_actionAdapter(this));
		jButton10.setBounds(new Rectangle(457, 147, 143, 23));
		jButton10.setText("navi_addGroup");
		jButton10.addActionListener(new Frame1_jButton10_actionAdapter(this));
		jButton11.setBounds(new Rectangle(457, 175, 143, 23));
		jButton11.setText("navi_delGroup");
		jButton11.addActionListener(new Frame1_jButton11_actionAdapter(this));
		jButton12.setBounds(new Rectangle(308, 36, 143, 23));
		jButton12.setText("navi_getMembers");
		jButton12.addActionListener(new Frame1_jButton12_actionAdapter(this));
		jButton13.setBounds(new Rectangle(158, 175, 143, 23));
		jButton13.setText("navi_addMember");
		jButton13.addActionListener(new Frame1_jButton13_actionAdapter(this));
		jButton14.setBounds(new Rectangle(308, 175, 143, 23));
		jButton14.setText("navi_delMember");
		jButton14.addActionListener(new Frame1_jButton14_actionAdapter(this));
		jButton15.setBounds(new Rectangle(9, 175, 143, 23));
		jButton15.setText("navi_chgPasswd");
		jButton15.addActionListener(new Frame1_jButton15_actionAdapter(this));
		jButton16.setBounds(new Rectangle(457, 36, 143, 23));
		jButton16.setText("navi_chgUserpasswd");
		jButton16.addActionListener(new Frame1_jButton16_actionAdapter(this));
		jButton17.setBounds(new Rectangle(9, 64, 143, 23));
		jButton17.setText("navi_getProtocols");
		jButton17.addActionListener(new Frame1_jButton17_actionAdapter(this));
		// The panel is 615 by 311; the lowest row at y 284 plus a height of 23 ends at 307, just
		// inside it.
		jPanel1.setBorder(BorderFactory.createEtchedBorder());
		jPanel1.setBounds(new Rectangle(13, 153, 615, 311));
		jPanel1.setLayout(null);
		jButton18.setBounds(new Rectangle(457, 64, 143, 23));
		jButton18.setText("navi_getShareprotocol");
		jButton18.addActionListener(new Frame1_jButton18_actionAdapter(this));
		jButton19.setBounds(new Rectangle(457, 202, 143, 23));
		jButton19.setText("navi_setProtocol");
		jButton19.addActionListener(new Frame1_jButton19_actionAdapter(this));
		jButton20.setBounds(new Rectangle(158, 64, 143, 23));
		jButton20.setText("navi_getPluginapps");
		jButton20.addActionListener(new Frame1_jButton20_actionAdapter(this));
		jButton21.setBounds(new Rectangle(308, 64, 143, 23));
		jButton21.setText("navi_getPluginapp");
		jButton21.addActionListener(new Frame1_jButton21_actionAdapter(this));
		jButton22.setBounds(new Rectangle(9, 202, 143, 23));
		jButton22.setText("navi_setPluginapp");
		jButton22.addActionListener(new Frame1_jButton22_actionAdapter(this));
		jButton23.setBounds(new Rectangle(158, 91, 143, 23));
		jButton23.setText("navi_getFolders");
		jButton23.addActionListener(new Frame1_jButton23_actionAdapter(this));
		jButton24.setBounds(new Rectangle(9, 91, 143, 23));
		jButton24.setText("navi_getVolumes");
		jButton24.addActionListener(new Frame1_jButton24_actionAdapter(this));
		jButton25.setBounds(new Rectangle(308, 91, 143, 23));
		jButton25.setText("navi_getVolumeinfo");
		jButton25.addActionListener(new Frame1_jButton25_actionAdapter(this));
		jButton26.setBounds(new Rectangle(158, 202, 143, 23));
		jButton26.setText("navi_addFolder");
		jButton26.addActionListener(new Frame1_jButton26_actionAdapter(this));
		jButton27.setBounds(new Rectangle(308, 202, 143, 23));
		jButton27.setText("navi_delFolder");
		jButton27.addActionListener(new Frame1_jButton27_actionAdapter(this));
		jButton28.setBounds(new Rectangle(9, 230, 143, 23));
		jButton28.setText("navi_getPermission");
		jButton28.addActionListener(new Frame1_jButton28_actionAdapter(this));
		jButton29.setBounds(new Rectangle(158, 230, 143, 23));
		jButton29.setText("navi_setPermission");
		jButton29.addActionListener(new Frame1_jButton29_actionAdapter(this));
		jButton30.setBounds(new Rectangle(308, 230, 143, 23));
		jButton30.setAlignmentY((float) 0.5);
		jButton30.setText("navi_setNetwork");
		jButton30.addActionListener(new Frame1_jButton30_actionAdapter(this));
		jButton31.setBounds(new Rectangle(457, 91, 143, 23));
		jButton31.setText("navi_getNASstatus");
		jButton31.addActionListener(new Frame1_jButton31_actionAdapter(this));
		jButton32.setBounds(new Rectangle(9, 119, 143, 23));
		jButton32.setText("navi_getLDs");
		jButton32.addActionListener(new Frame1_jButton32_actionAdapter(this));
		jButton33.setBounds(new Rectangle(308, 119, 143, 23));
		jButton33.setSelectedIcon(null);
		jButton33.setText("navi_getPDs");
		jButton33.addActionListener(new Frame1_jButton33_actionAdapter(this));
		jButton34.setBounds(new Rectangle(457, 119, 143, 23));
		jButton34.setText("navi_getPDinfo");
		jButton34.addActionListener(new Frame1_jButton34_actionAdapter(this));
		jButton35.setBounds(new Rectangle(158, 119, 143, 23));
		jButton35.setText("navi_getLDinfo");
		jButton35.addActionListener(new Frame1_jButton35_actionAdapter(this));
		jButton36.setBounds(new Rectangle(457, 230, 143, 23));
		jButton36.setText("navi_addPluginapp");
		jButton36.addActionListener(new Frame1_jButton36_actionAdapter(this));
		jButton37.setBounds(new Rectangle(459, 259, 143, 23));
		jButton37.setText("navi_delPluginapp");
		jButton37.addActionListener(new Frame1_jButton37_actionAdapter(this));
		jButton38.setBounds(new Rectangle(9, 259, 143, 23));
		jButton38.setText("navi_delLD");
		jButton38.addActionListener(new Frame1_jButton38_actionAdapter(this));
		jButton39.setBounds(new Rectangle(158, 259, 143, 23));
		jButton39.setText("navi_createVolume");
		jButton39.addActionListener(new Frame1_jButton39_actionAdapter(this));
		jButton40.setBounds(new Rectangle(308, 259, 143, 23));
		jButton40.setText("navi_expandVolume");
		jButton40.addActionListener(new Frame1_jButton40_actionAdapter(this));
		jButton41GetAll.setBounds(new Rectangle(9, 284, 143, 23));
		jButton41GetAll.addActionListener(new Frame1_jButton41GetAll_actionAdapter(this));
		jButton41GetAll.setText("navi_all");
		// With absolute bounds, the order of these add calls has no effect on where anything
		// appears.
		contentPane.add(jScrollPane1, null);
		contentPane.add(jPanel1, null);
		jPanel1.add(jButton3, null);
		jPanel1.add(jButton25, null);
		jPanel1.add(jButton18, null);
		jPanel1.add(jButton16, null);
		jPanel1.add(jButton4, null);
		jPanel1.add(jButton31, null);
		jPanel1.add(jButton21, null);
		jPanel1.add(jButton12, null);
		jPanel1.add(jButton2, null);
		jPanel1.add(jButton7, null);
		jPanel1.add(jButton20, null);
		jPanel1.add(jButton23, null);
		jPanel1.add(jButton6, null);
		jPanel1.add(jButton17, null);
		jPanel1.add(jButton24, null);
		jPanel1.add(jButton15, null);
		jPanel1.add(jButton22, null);
		jPanel1.add(jButton28, null);
		jPanel1.add(jButton29, null);
		jPanel1.add(jButton26, null);
		jPanel1.add(jButton13, null);
		jPanel1.add(jButton8, null);
		jPanel1.add(jButton9, null);
		jPanel1.add(jButton14, null);
		jPanel1.add(jButton27, null);
		jPanel1.add(jButton30, null);
		jPanel1.add(jButton19, null);
		jPanel1.add(jButton11, null);
		jPanel1.add(jButton10, null);
		jPanel1.add(jButton5, null);
		jPanel1.add(jButton32);
		jPanel1.add(jButton35);
		jPanel1.add(jButton34);
		jPanel1.add(jButton33);
		jPanel1.add(jButton36);
		jPanel1.add(jButton37);
		jPanel1.add(jButton38);
		jPanel1.add(jButton39);
		jPanel1.add(jButton40);
		jPanel1.add(jButton1);
		jPanel1.add(jButton41GetAll);
		// The text area becomes the scroll pane's view, so long output scrolls instead of being
		// clipped.
		jScrollPane1.getViewport().add(jTextArea1, null);
	}
	//Overridden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e) {
		// The superclass runs first so that any registered WindowListeners still receive the event
		// before the process ends.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			// This ends the whole JVM, not just this window.
			System.exit(0);
		}
	}

	/**
	 * Expands one combined navi_all reply into a separate printout for each request it contains.
	 */
	void jButton41GetAll_actionPerformed(ActionEvent e) {
	
		testNavi.setIdent("navi_all");
		// Each value in this reply embeds another request's ident together with that request's raw
		// result text.
		return_data = testNavi.sendRequest();
		// The loop walks a shallow copy, so reassigning return_data below, or any later change to
		// the table returned here, does not disturb the enumeration.
		Hashtable get_data = (Hashtable) return_data.clone();
	
		// each value carries "...=<ident>~<result data>"
		Enumeration keys = get_data.keys();
		while ( keys.hasMoreElements() ){
			String hkey1 = (String) keys.nextElement();
			String hvalue1 = (String) get_data.get(hkey1);
			// Example: a value "k=navi_getUsers~abc" yields ident "navi_getUsers" and data "abc".
			// A "~" must be present and must come after the first "=", or substring throws
			// StringIndexOutOfBoundsException and the remaining entries are not shown. A missing
			// "=" makes indexOf return -1, so the ident then starts at index 0.
			String ident_key = hvalue1.substring(hvalue1.indexOf("=")+1,hvalue1.indexOf("~"));
			// Takes everything after the first "~", including any later "~" characters.
			String ident_data = hvalue1.substring(hvalue1.indexOf("~")+1);
				
			// The ident must be set before getResult and displayResult, because displayResult
			// prefixes every line with testNavi.ident.
			testNavi.setIdent(ident_key);
			// Each embedded result is turned into its own table and printed at once; entries
			// arrive in the Hashtable's unspecified order.
			return_data = testNavi.getResult(ident_data);
			displayResult();
		}
	}

	/**
	 * Sends fixed administrator credentials as the user and password fields.
	 */
	void jButton1_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_login");
		testNavi.addData("user", "admin");
		testNavi.addData("password", "ADMIN_PASSWORD");
		return_data = testNavi.sendRequest();
		// A navi_result of 0 is treated as success; only then is navi_key copied onto the engine,
		// so a failed login leaves any earlier key in place.
		if ( testNavi.navi_result == 0 ) { 
			// If a successful reply has no navi_key entry, null is stored.
			testNavi.navi_key = (String) return_data.get("navi_key");
		}
	
		displayResult();
	}

	/**
	 * Prints a status line followed by one line per reply entry. Example: ident navi_getUsers,
	 * result 0 and an entry count=3 print "navi_getUsers> navi_result => 0" and then
	 * "navi_getUsers> count => 3". return_data must be non-null, and its keys and values must be
	 * Strings, or the casts below throw ClassCastException.
	 */
	void displayResult() {
		
		jTextArea1.append(testNavi.ident + "> navi_result => " + testNavi.navi_result + "\n");

		// Hashtable enumeration order is unspecified, so the lines of one reply may appear in any
		// order.
		Enumeration keys = return_data.keys();
		while ( keys.hasMoreElements() ) {
			String hkey =(String) keys.nextElement();
			String hvalue = (String) return_data.get(hkey);

			jTextArea1.append(testNavi.ident + "> " + hkey + " => " + hvalue + "\n");
		}
	
	}

	/**
	 * This handler sends only the ident with no parameters, as do buttons 3 to 7, 17, 20, 24, 31
	 * to 33 and 40.
	 */
	void jButton2_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getNetwork");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton3_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getUsers");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton4_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getGroups");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton5_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getSysinfo");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton6_actionPerformed(ActionEvent e) {
	
		testNavi.setIdent("navi_locate");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton7_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getEvents");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	/**
	 * The same fixed user name is used by buttons 9, 13, 14, 15 and 16, so those handlers act on
	 * the account named here.
	 */
	void jButton8_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_addUser");
		testNavi.addData("user","test.user");
		testNavi.addData("password","promise");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton9_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_delUser");
		testNavi.addData("user","test.user");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	/**
	 * The same group name is used by buttons 11, 12, 13 and 14.
	 */
	void jButton10_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_addGroup");
		testNavi.addData("group","test_group");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton11_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_delGroup");
		testNavi.addData("group","test_group");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton12_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getMembers");
		testNavi.addData("group","test_group");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	/**
	 * Membership changes take both the group and the user, the same pair that navi_delMember
	 * sends.
	 */
	void jButton13_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_addMember");
		testNavi.addData("group","test_group");
		testNavi.addData("user","test.user");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton14_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_delMember");
		testNavi.addData("group","test_group");
		testNavi.addData("user","test.user");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton15_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_chgPasswd");
		testNavi.addData("user","test.user");
		testNavi.addData("password","promise");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton16_actionPerformed(ActionEvent e) {

		// Sends the user's current password together with the new one in separate fields.
		testNavi.setIdent("navi_chgUserpasswd");
		testNavi.addData("user","test.user");
		testNavi.addData("password","promise");
		testNavi.addData("newpassword","promise");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton17_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getProtocols");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	/**
	 * The folder name here is shared with buttons 26 to 29.
	 */
	void jButton18_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getShareprotocol");
		testNavi.addData("folder","TEST_FOLDER");
		return_data = testNavi.sendRequest();

		displayResult();
	}


	void jButton19_actionPerformed(ActionEvent e) {

		// Sends a protocol name paired with an ON or OFF status, the same status field shape that
		// navi_setPluginapp uses.
		testNavi.setIdent("navi_setProtocol");
		testNavi.addData("proto","NFS");
		testNavi.addData("status","ON");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton20_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getPluginapps");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton21_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getPluginapp");
		// The plugin is chosen by name, and navi_setPluginapp uses the same name.
		testNavi.addData("pluginapp","BT");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton22_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_setPluginapp");
		testNavi.addData("pluginapp","BT");
		testNavi.addData("status","OFF");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton23_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getFolders");
		// The volume path here is shared with buttons 25, 26, 27 and 36.
		testNavi.addData("volume","/VOLUME1");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton24_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getVolumes");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton25_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getVolumeinfo");
		testNavi.addData("volume","/VOLUME1");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton26_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_addFolder");
		testNavi.addData("volume","/VOLUME1");
		testNavi.addData("folder","TEST_FOLDER");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton27_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_delFolder");
		testNavi.addData("volume","/VOLUME1");
		testNavi.addData("folder","TEST_FOLDER");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton28_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getPermission");
		testNavi.addData("folder","TEST_FOLDER");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton29_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_setPermission");
		testNavi.addData("folder","TEST_FOLDER");
		// The key is a user name rather than a fixed field name, and the value is that user's
		// permission setting for the folder.
		testNavi.addData("test.user","2");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton30_actionPerformed(ActionEvent e) {

/*
 * 서버설정변경시 자용은 아래 참조하시면 할 수 있습니다.
 * 사용 가능한 데이터는 다음과 같습니다.
 * hostname: smartnavi,
 * proto: dhcp
 * 프로토콜이 dhcp가 아닌경우(static)인 경우 아래 값을 입력하세요
 * ip: xxx.xxx.xxx.xxx,
 * netmask: x.x.x.x,
 * gateway: xxx.xxx.xxx.xxx,
 * dns1: xxx.xxx.xxx.xxx,
 * dns2: xxx.xxx.xxx.xxx,
*/

		testNavi.setIdent("navi_setNetwork");
		// All seven network fields are sent, even with proto set to dhcp.
		testNavi.addData("hostname","smartnavi");
		testNavi.addData("proto","dhcp");
		testNavi.addData("ip","X");
		testNavi.addData("netmask","X");
		testNavi.addData("gateway","X");
		testNavi.addData("dns1","X");
		testNavi.addData("dns2","X");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	void jButton31_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getNASstatus");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	public void jButton32_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getLDs");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	public void jButton33_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getPDs");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	public void jButton34_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getPDinfo");
		// The physical drive is selected by the numeric id string in pdid.
		testNavi.addData("pdid","1");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	public void jButton35_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_getLDinfo");
		// The ldid here is the same one that navi_delLD sends.
		testNavi.addData("ldid","0");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	public void jButton36_actionPerformed(ActionEvent e) {

		// The plugin file is located by volume, folder and file name, given as three separate
		// fields.
		testNavi.setIdent("navi_addPluginapp");
		testNavi.addData("volume","/VOLUME1");
		testNavi.addData("folder","PUBLIC");
		testNavi.addData("filename","dlna_plugin.ppg");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	public void jButton37_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_delPluginapp");
		// Removal is by plugin name, not by the file name that navi_addPluginapp uses.
		testNavi.addData("pluginapp","DLNA");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	public void jButton38_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_delLD");
		// Deletes the logical drive with the same ldid that navi_getLDinfo queries.
		testNavi.addData("ldid","0");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	public void jButton39_actionPerformed(ActionEvent e) {

		testNavi.setIdent("navi_createVolume");
		// Only the volume type is sent; no drive or size fields go with it.
		testNavi.addData("volumetype","DATAPROT");
		return_data = testNavi.sendRequest();

		displayResult();
	}

	public void jButton40_actionPerformed(ActionEvent e) {

		// Sends only the ident; no volume or drive is named in the request.
		testNavi.setIdent("navi_expandVolume");
		return_data = testNavi.sendRequest();

		displayResult();
	}
}
