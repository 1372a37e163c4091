package com.alderia.nasutility;

/**
 * Routes clicks on the PLAY button, registered in ImpcFrame.jbInit, to
 * ImpcFrame.jButton1_actionPerformed with the event unchanged.
 */
class ImpcFrame_jButton1_actionAdapter implements java.awt.event.ActionListener
{
	private ImpcFrame adaptee;
	ImpcFrame_jButton1_actionAdapter(ImpcFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(java.awt.event.ActionEvent actionEvent)
	{
		adaptee.jButton1_actionPerformed(actionEvent);
	}
}
