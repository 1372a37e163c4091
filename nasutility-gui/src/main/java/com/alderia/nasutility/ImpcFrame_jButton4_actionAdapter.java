package com.alderia.nasutility;

/**
 * Routes clicks on the PREV button, registered in ImpcFrame.jbInit, to
 * ImpcFrame.jButton4_actionPerformed with the event unchanged.
 */
class ImpcFrame_jButton4_actionAdapter implements java.awt.event.ActionListener
{
	private ImpcFrame adaptee;
	ImpcFrame_jButton4_actionAdapter(ImpcFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(java.awt.event.ActionEvent actionEvent)
	{
		adaptee.jButton4_actionPerformed(actionEvent);
	}
}
