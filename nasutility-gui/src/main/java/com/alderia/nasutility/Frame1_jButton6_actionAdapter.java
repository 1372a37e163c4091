/*
 * Routes action events to one Frame1, kept in adaptee from construction; a null frame is accepted
 * there and throws NullPointerException at the first event.
 */
package com.alderia.nasutility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame1_jButton6_actionAdapter implements ActionListener
{
	Frame1 adaptee;

	Frame1_jButton6_actionAdapter(Frame1 adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Forwards every click, event unchanged, to Frame1.jButton6_actionPerformed.
		adaptee.jButton6_actionPerformed(e);
	}
}
