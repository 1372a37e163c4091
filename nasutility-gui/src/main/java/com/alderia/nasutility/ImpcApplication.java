package com.alderia.nasutility;

/**
 * Starts the player window.
 */
public class ImpcApplication
{
	public static void main(String[] args)
	{
		// The constructor reads navi.ip once, so set it before this line.
		new ImpcFrame().setVisible(true);
	}
}
