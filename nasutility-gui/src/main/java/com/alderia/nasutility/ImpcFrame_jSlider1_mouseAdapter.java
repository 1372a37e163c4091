/*
 * Overrides only mouseReleased of MouseAdapter, so releasing the mouse on the volume slider calls
 * ImpcFrame.jSlider1_mouseReleased; other mouse events do nothing.
 */
package com.alderia.nasutility;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImpcFrame_jSlider1_mouseAdapter extends MouseAdapter
{
	private ImpcFrame adaptee;
	ImpcFrame_jSlider1_mouseAdapter(ImpcFrame adaptee)
	{
		this.adaptee = adaptee;
	}
	public void mouseReleased(MouseEvent mouseEvent)
	{
			adaptee.jSlider1_mouseReleased(mouseEvent);
	}
}
