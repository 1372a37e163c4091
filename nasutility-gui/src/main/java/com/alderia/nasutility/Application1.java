package com.alderia.nasutility;

/**
 * Starts the request window.
 */
public class Application1
{
	public static void main(String[] args)
	{
		// The constructor also connects the engine over the network, so this call returns only
		// after that attempt ends.
		new Frame1().setVisible(true);
	}
}
