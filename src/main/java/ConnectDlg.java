/*
 * Shows a modal dialog that collects a server name and either guest or registered-user
 * credentials, with labels taken from the "ConnectDlg" resource bundle. Because it is modal, the
 * caller's setVisible(true) returns only after Connect, Cancel or the window close hides it. The
 * caller then reads isCanceled and the getters. The radio buttons enable or disable the name and
 * password fields, and a canceled flag that only Connect clears decides whether the getters return
 * the entered values or empty strings.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 *
 *  This simple dialog allows to specify connect informations like the server name, user name and password.
**/

public class ConnectDlg extends JDialog
	implements ActionListener, WindowListener
{
	/**
	 * This is static, so the bundle is loaded once and is ready before the instance field
	 * initializers below read their label strings.
	 */
	private static CantoRsrc g_rsrc = new CantoRsrc("ConnectDlg");
	private JLabel			m_lblServer = new JLabel(g_rsrc.getResource("IDS_SERVER"));
	private JTextField		m_edtServer = new JTextField("localhost");
	private JRadioButton	m_radGuest = new JRadioButton(g_rsrc.getResource("IDS_GUEST"));
	private JRadioButton	m_radUser = new JRadioButton(g_rsrc.getResource("IDS_REGISTERED_USER"));
	private JLabel			m_lblName = new JLabel(g_rsrc.getResource("IDS_NAME"));
	private JTextField		m_edtName = new JTextField("");
	private JLabel			m_lblPassword = new JLabel(g_rsrc.getResource("IDS_PASSWORD"));
	private JPasswordField	m_edtPassword = new JPasswordField("");
	private JButton			m_btnCancel = new JButton(g_rsrc.getResource("IDS_CANCEL"));
	private JButton			m_btnConnect = new JButton(g_rsrc.getResource("IDS_CONNECT"));

	/**
	 * Starts true so that Cancel and closing the window both count as canceled; only the Connect
	 * button clears it.
	 */
	private boolean			m_bCanceled = true;

	/**
	 * Places one component in a GridBagLayout cell at column col and row row, spanning width
	 * columns, stretched horizontally, with a 5-pixel inset on every side.
	 */
	private void addComponent(Component component, int col, int row, int width, Container parent, GridBagLayout layout)
	{
		GridBagConstraints	cs = new GridBagConstraints();
		cs.fill = GridBagConstraints.HORIZONTAL;
		cs.insets = new Insets(5, 5, 5, 5);

		cs.gridx = col;		cs.gridy = row;
		cs.gridwidth = width;
	    layout.setConstraints(component, cs);
	    parent.add(component);
	}

	public ConnectDlg()
	{
		// configure dialog
 		setTitle(g_rsrc.getResource("IDS_CONNECT_TITLE"));
		setModal(true);
		setResizable(false);

		// configure radio buttons
		ButtonGroup	rg = new ButtonGroup();
		rg.add(m_radGuest);
		rg.add(m_radUser);
		// Registered user is preselected, which matches the name and password fields starting out
		// enabled.
		m_radUser.setSelected(true);

		// add border to frame
		JPanel	pn = new JPanel(new BorderLayout());
		pn.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		setContentPane(pn);

		// place widgets on pane
		Container		c = getContentPane();
		GridBagLayout	l = new GridBagLayout();
		c.setLayout(l);
		// Labels sit in column 0 and inputs span columns 1 and 2; in row 4 Cancel takes column 1
		// and Connect column 2, so the buttons line up under the inputs.
		addComponent(m_lblServer, 0, 0, 1, c, l);
		addComponent(m_edtServer, 1, 0, 2, c, l);
		addComponent(m_radGuest, 0, 1, 1, c, l);
		addComponent(m_radUser, 1, 1, 2, c, l);
		addComponent(m_lblName, 0, 2, 1, c, l);
		addComponent(m_edtName, 1, 2, 2, c, l);
		addComponent(m_lblPassword, 0, 3, 1, c, l);
		addComponent(m_edtPassword, 1, 3, 2, c, l);
		addComponent(m_btnCancel, 1, 4, 1, c, l);
		addComponent(m_btnConnect, 2, 4, 1, c, l);

		// set bounds
		Dimension	pref = getPreferredSize();
		setBounds(20, 20, pref.width + 20, pref.height + 30);

		// add event listeners
		m_radGuest.addActionListener(this);
		m_radUser.addActionListener(this);
		m_btnConnect.addActionListener(this);
		m_btnCancel.addActionListener(this);
		addWindowListener(this);

		// set default button
		getRootPane().setDefaultButton(m_btnConnect);

		pack();
	}

	/**
	 * One listener serves all four controls and dispatches on the event source; the buttons only
	 * hide the dialog, which ends the caller's modal wait.
	 */
	public void actionPerformed(ActionEvent ev)
	{
		Object	o = ev.getSource();
		if (o == m_radGuest)
		{
			m_edtName.setEnabled(false);
			m_edtPassword.setEnabled(false);
		}
		else if (o == m_radUser)
		{
			m_edtName.setEnabled(true);
			m_edtPassword.setEnabled(true);
		}
		else if (o == m_btnConnect)
		{
			m_bCanceled = false;
			setVisible(false);
		}
		else if (o == m_btnCancel)
		{
			setVisible(false);
		}
	}

	//
	//	WindowListener methods
	//
	public void windowOpened(WindowEvent e)
	{
		m_edtServer.requestFocus();
		// Moves the selection end to the text length, which is 9 for the default "localhost".
		m_edtServer.setSelectionEnd(m_edtServer.getText().length());
		getRootPane().setDefaultButton(m_btnConnect);
	}

	public void windowClosing(WindowEvent e)
	{
		// Only hides the dialog; m_bCanceled keeps its value, so closing without Connect reads as
		// canceled.
		setVisible(false);
	}

	public void windowClosed(WindowEvent e) { }
	public void windowActivated(WindowEvent e) { }
	public void windowDeactivated(WindowEvent e) { }
	public void windowIconified(WindowEvent e) { }
	public void windowDeiconified(WindowEvent e) { }


	//
	//	querying parameters after dialog has been closed
	//
	public boolean isCanceled()
	{
		return m_bCanceled;
	}

	public String	getUserName()
	{
		// Cancel and guest mode both yield an empty name, and main passes the result straight to
		// the connection call.
		if (m_bCanceled || m_radGuest.isSelected())
			return "";
		return m_edtName.getText();
	}

	public String	getPassword()
	{
		if (m_bCanceled || m_radGuest.isSelected())
			return "";
		// The password field hands back a char array, which is turned into a String here.
		return new String(m_edtPassword.getPassword());
	}

	public String	getServer()
	{
		if (m_bCanceled)
			return "";
		return m_edtServer.getText();
	}
}
