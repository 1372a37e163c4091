/*
 * Shows a fixed-size window of transport buttons, a volume slider and an address field, and turns
 * each click into one POST request through a shared navi_ConnEngine. Each handler sets the ident,
 * queues one "command" entry with addData and calls sendRequest, which posts the queue and clears
 * it even on failure. The target starts from the navi.ip system property and changes to the
 * field's text only when PLAY is pressed with the field non-empty.
 */
package com.alderia.nasutility;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

public class ImpcFrame extends JFrame 
{
	/**
	 * Shared by every handler, so the target URL and ident persist between clicks; requests run on
	 * the event thread and block the window until they finish or time out.
	 */
	navi_ConnEngine	impcNavi = new navi_ConnEngine();
	/**
	 * Points at the engine's navi_reply table, which sendRequest clears and refills on every call,
	 * including slider volume requests.
	 */
	Hashtable return_data;

	JPanel contentPane;
	JPanel jPanel1 = new JPanel();
	JButton jButton1 = new JButton();
	JButton jButton2 = new JButton();
	JButton jButton3 = new JButton();
	JButton jButton4 = new JButton();
	JButton jButton5 = new JButton();
	JSlider jSlider1 = new JSlider();
	JTextField jTextField1 = new JTextField();
	
//	Construct the frame
	public ImpcFrame()
	{
		try
		{
			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			jbInit();
			impcNavi.connect(System.getProperty("navi.ip", "192.168.204.222"));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
//	Component initialization
	private void jbInit() throws Exception
	{
		contentPane = (JPanel) this.getContentPane();
		// Null layout: components sit at the absolute bounds set below, and the frame is not
		// resizable.
		contentPane.setLayout(null);

		setResizable(false);
		setSize(new Dimension(400, 150));
		setTitle("IMPC");

		jPanel1.setBorder(BorderFactory.createEtchedBorder());
		jPanel1.setBounds(new Rectangle(6, 9, 384, 91));
		jPanel1.setLayout(null);
		
		jButton1.setBounds(new Rectangle(85, 43, 70, 25));
		jButton1.setText("PLAY");
		jButton1.addActionListener(new ImpcFrame_jButton1_actionAdapter(this));
		
		jButton2.setBounds(new Rectangle(309, 43, 70, 25));
		jButton2.setText("STOP");
		jButton2.addActionListener(new ImpcFrame_jButton2_actionAdapter(this));
		
		jButton3.setBounds(new Rectangle(160, 43, 70, 25));
		jButton3.setText("PAUSE");
		jButton3.addActionListener(new ImpcFrame_jButton3_actionAdapter(this));
		
		jButton4.setBounds(new Rectangle(10, 43, 70, 25));
		jButton4.setText("PREV");
		jButton4.addActionListener(new ImpcFrame_jButton4_actionAdapter(this));
		
		jButton5.setBounds(new Rectangle(234, 43, 70, 25));
		jButton5.setText("NEXT");
		jButton5.addActionListener(new ImpcFrame_jButton5_actionAdapter(this));
		
		jSlider1.setBorder(BorderFactory.createEtchedBorder());
		jSlider1.setBounds(new Rectangle(214, 13, 158, 17));
		jSlider1.addMouseListener(new ImpcFrame_jSlider1_mouseAdapter(this));
		
		jTextField1.setText("192.168.207.182");
		jTextField1.setBounds(new Rectangle(11, 8, 144, 26));

		jPanel1.add(jButton2);
		jPanel1.add(jButton4);
		jPanel1.add(jButton1);
		jPanel1.add(jButton3);
		jPanel1.add(jButton5);
		jPanel1.add(jSlider1);
		jPanel1.add(jTextField1);
		
		contentPane.add(jPanel1);
	}

	public void jButton1_actionPerformed(ActionEvent e)
	{
		impcNavi.setIdent("navi_impc");
		// The volume request is sent before "play 1" is queued because both use the key "command";
		// queuing both first would leave only the last value.
		if(!jTextField1.getText().equals(""))
		{
			impcNavi.connect(jTextField1.getText());
			impcNavi.addData("command", "volume " + jSlider1.getValue());
			return_data = impcNavi.sendRequest();
		}
		impcNavi.addData("command", "play 1");
		return_data = impcNavi.sendRequest();
	}
	public void jButton2_actionPerformed(ActionEvent e)
	{
		impcNavi.setIdent("navi_impc");
		impcNavi.addData("command", "stop");
		return_data = impcNavi.sendRequest();
	}
	public void jButton3_actionPerformed(ActionEvent e)
	{
		impcNavi.setIdent("navi_impc");
		impcNavi.addData("command", "pause");
		return_data = impcNavi.sendRequest();
	}
	public void jButton4_actionPerformed(ActionEvent e)
	{
		impcNavi.setIdent("navi_impc");
		impcNavi.addData("command", "prev");
		return_data = impcNavi.sendRequest();
	}
	public void jButton5_actionPerformed(ActionEvent e)
	{
		impcNavi.setIdent("navi_impc");
		impcNavi.addData("command", "next");
		return_data = impcNavi.sendRequest();
	}
	/**
	 * With JSlider's default 0 to 100 range, releasing at 50 posts command=volume 50; keyboard
	 * changes to the slider send nothing.
	 */
	public void jSlider1_mouseReleased(MouseEvent mouseEvent) {
	    impcNavi.setIdent("navi_impc");
		impcNavi.addData("command", "volume " + jSlider1.getValue());
		impcNavi.sendRequest();
	}
}
