package com.alderia.nasutility;

/**
 * Routes clicks on the STOP button, registered in ImpcFrame.jbInit, to
 * ImpcFrame.jButton2_actionPerformed with the event unchanged.
 */
class ImpcFrame_jButton2_actionAdapter implements java.awt.event.ActionListener
{
	private ImpcFrame adaptee;
	ImpcFrame_jButton2_actionAdapter(ImpcFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(java.awt.event.ActionEvent actionEvent)
	{
		adaptee.jButton2_actionPerformed(actionEvent);
	}
}
