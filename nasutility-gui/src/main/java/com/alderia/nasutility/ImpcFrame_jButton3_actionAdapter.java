package com.alderia.nasutility;

/**
 * Routes clicks on the PAUSE button, registered in ImpcFrame.jbInit, to
 * ImpcFrame.jButton3_actionPerformed with the event unchanged.
 */
class ImpcFrame_jButton3_actionAdapter implements java.awt.event.ActionListener
{
	private ImpcFrame adaptee;
	ImpcFrame_jButton3_actionAdapter(ImpcFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(java.awt.event.ActionEvent actionEvent)
	{
		adaptee.jButton3_actionPerformed(actionEvent);
	}
}
