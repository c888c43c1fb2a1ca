/*
 * Shows a modal dialog that lists the catalogs a Server reports and lets the user pick one. The
 * constructor fills the catalog vector from the server's catalog IDs, then builds the list, label
 * and Open/Cancel buttons around it. Open, Cancel and the window's close box each hide the dialog
 * and record whether it was canceled. Because the dialog is modal, a caller's setVisible(true)
 * returns only after that happens. The caller then reads isCanceled and, if it is false, calls
 * getCatalog, which opens the selected entry on the same server.
 */
import com.canto.cumulus.Catalog;
import com.canto.cumulus.Server;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SelectCatalogDlg extends JDialog implements ActionListener, ListSelectionListener, WindowListener {

	private JButton m_btnOpen = null;
	private JButton m_btnCancel = null;
	private JList m_catalogList;
	/**
	 * List indexes map one-to-one onto this vector, and the default JList renderer shows each
	 * entry through its toString.
	 */
	private Vector<Server.CatalogInfo> m_catalogVector = new Vector<Server.CatalogInfo>();
	/**
	 * Written by whichever control hid the dialog, so it is meaningful only after the dialog has
	 * been shown and closed.
	 */
	private boolean m_bCanceled = false;
	private Server m_server = null;

	private static CantoRsrc g_rsrc = new CantoRsrc("SelectCatalogDlg");

	public SelectCatalogDlg(Server server) {
		m_server = server;
		initialize();
	}

	private void initialize() {
		this.setTitle(g_rsrc.getResource("IDS_CHOOSE_CATALOG"));
		// Modality is what makes the caller block until one of the three close paths hides the
		// dialog.
		this.setModal(true);
		this.setBounds(20, 20, 280, 300);
		this.setResizable(false);
		this.addWindowListener(this);
		
		m_btnOpen = new JButton(g_rsrc.getResource("IDS_OPEN"));
		m_btnCancel = new JButton(g_rsrc.getResource("IDS_CANCEL"));
		
		// The list is read once, at construction, so catalogs the server gains later do not
		// appear.
		for (Integer nCatalogID: m_server.getCatalogIDs(false, false)) {
			m_catalogVector.add(m_server.getCatalogInfo(nCatalogID));
		}
		
		m_catalogList = new JList(m_catalogVector);
		// With an empty vector there is no row to select, so the index stays -1 and Open starts
		// out disabled.
		m_catalogList.setSelectedIndex(0);
		m_catalogList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_catalogList.addListSelectionListener(this);
		
		JScrollPane listScroller = new JScrollPane(m_catalogList);
        listScroller.setAlignmentX(LEFT_ALIGNMENT);

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.add(new JLabel(g_rsrc.getResource("IDS_SELECT_CATALOG")));
		mainPanel.add(listScroller);
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		JPanel pnButtons = new JPanel();
		pnButtons.setLayout(new BoxLayout(pnButtons, BoxLayout.X_AXIS));
		pnButtons.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		pnButtons.add(Box.createHorizontalGlue());
		pnButtons.add(m_btnCancel);
		pnButtons.add(Box.createRigidArea(new Dimension(10, 0)));
		pnButtons.add(m_btnOpen);
		
		Container contentPane = this.getContentPane();
		contentPane.add(mainPanel, BorderLayout.CENTER);
		contentPane.add(pnButtons, BorderLayout.SOUTH);
		
		// Pressing Enter triggers Open, which goes through actionPerformed like a click.
		this.getRootPane().setDefaultButton(m_btnOpen);
		
		// Open is enabled only for an index inside the vector. For example, with three catalogs,
		// indexes 0 to 2 enable it and -1 disables it.
		m_btnOpen.setEnabled(m_catalogList.getSelectedIndex() != -1 
				&& m_catalogList.getSelectedIndex() < m_catalogVector.size());

		m_btnOpen.addActionListener(this);
		m_btnCancel.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		if (src == m_btnOpen) {
			m_bCanceled = false;
			setVisible(false);
		} else if (src == m_btnCancel) {
			m_bCanceled = true;
			setVisible(false);
		}
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		m_btnOpen.setEnabled(m_catalogList.getSelectedIndex() != -1 
				&& m_catalogList.getSelectedIndex() < m_catalogVector.size());
	}
	
	/**
	 * The close box counts as Cancel. Hiding rather than disposing keeps the list readable
	 * afterwards.
	 */
	public void windowClosing(WindowEvent e) {
		m_bCanceled = true;
		setVisible(false);
	}
	
	public void windowClosed(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}
	public void windowDeactivated(WindowEvent e) {
	}
	public void windowOpened(WindowEvent e) {
	}
	public void windowIconified(WindowEvent e) {
	}
	public void windowDeiconified(WindowEvent e) {
	}

	/**
	 * Opens a new Catalog on every call, using the ID of the currently selected entry. It expects
	 * a valid selection, which Open's enabled state guarantees when the user closed with Open.
	 */
	public Catalog getCatalog() {
		int nIndex = m_catalogList.getSelectedIndex();
    	Server.CatalogInfo ci = m_catalogVector.elementAt(nIndex);
    	return m_server.openCatalog(ci.getCatalogID());
	}
	
	public boolean isCanceled() {
		return m_bCanceled;
	}
}
