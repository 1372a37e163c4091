/*
 * Works ImpcFrame's address field, volume slider and buttons against a fresh NasStandIn and reads
 * the player state from the engine's last reply. NasStandIn starts stopped on track 1 at volume 50
 * and returns the whole player after every navi_impc command, so one reply shows all three values.
 */
package com.alderia.nasutility;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.NasStandIn;

/** Uses ImpcFrame's controls, the frame joined to the stand-in on 127.0.0.1:80 as ImpcApplication runs it. */
public class ImpcFrameTest {
	NasStandIn nas;
	ImpcFrame frame;

	@Before
	public void start() throws Exception {
		nas = NasStandIn.start(80, "NS4300N", "01.05.0000.09", "ADMIN_PASSWORD");
		System.setProperty("navi.ip", "127.0.0.1");
		frame = new ImpcFrame();
	}

	@After
	public void stop() {
		frame.dispose();
		nas.stop();
	}

	/** The player's state, track and volume from the stand-in's last reply. */
	String player() {
		Hashtable reply = frame.impcNavi.navi_reply;
		return reply.get("state") + " " + reply.get("track") + " " + reply.get("volume");
	}

	@Test
	public void playPointsTheEngineAtTheFieldAndSendsTheVolumeFirst() {
		frame.jTextField1.setText("localhost");
		frame.jSlider1.setValue(30);
		frame.jButton1.doClick();
		assertEquals("localhost", frame.impcNavi.ip);
		// Volume 30 in the reply to play shows that the volume was sent before play.
		assertEquals("playing 1 30", player());
	}

	@Test
	public void stopPausePrevNext() {
		frame.jButton2.doClick();
		assertEquals("stopped 1 50", player());
		frame.jButton3.doClick();
		assertEquals("paused 1 50", player());
		frame.jButton5.doClick();
		assertEquals("paused 2 50", player());
		frame.jButton4.doClick();
		// prev from track 2 goes to 1, and NasStandIn never lets the track drop below 1.
		assertEquals("paused 1 50", player());
	}

	@Test
	public void releasingTheSliderSendsTheVolume() {
		frame.jSlider1.setValue(70);
		// A MOUSE_RELEASED event is dispatched on the slider; this is the event the test expects
		// to send the volume.
		frame.jSlider1.dispatchEvent(new MouseEvent(frame.jSlider1, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
		assertEquals("stopped 1 70", player());
	}

	@Test
	public void playWithAnEmptyFieldSendsOnlyPlayToThePreviousTarget() {
		frame.jTextField1.setText("");
		frame.jSlider1.setValue(30);
		frame.jButton1.doClick();
		assertEquals("127.0.0.1", frame.impcNavi.ip);
		// Volume 50 is NasStandIn's starting value, which shows that no volume command was sent.
		assertEquals("playing 1 50", player());
	}
}
