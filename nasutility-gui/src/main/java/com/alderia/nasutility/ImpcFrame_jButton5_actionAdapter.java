package com.alderia.nasutility;

/**
 * Routes clicks on the NEXT button, registered in ImpcFrame.jbInit, to
 * ImpcFrame.jButton5_actionPerformed with the event unchanged.
 */
class ImpcFrame_jButton5_actionAdapter implements java.awt.event.ActionListener
{
	private ImpcFrame adaptee;
	ImpcFrame_jButton5_actionAdapter(ImpcFrame adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(java.awt.event.ActionEvent actionEvent)
	{
		adaptee.jButton5_actionPerformed(actionEvent);
	}
}
