/*
 * main asks for connection details, starts Cumulus, opens a server connection, lets the user
 * choose a catalog and opens a window for it. Once CumulusStart has run, every exit path calls
 * Cumulus.CumulusStop before System.exit. The constructor builds one record collection and one
 * category collection from the catalog and hands them to the tree, table and list models, which
 * appear as five tabs. Closing the window stops Cumulus and ends the process.
 */
import com.canto.cumulus.Catalog;
import com.canto.cumulus.CategoryItemCollection;
import com.canto.cumulus.Cumulus;
import com.canto.cumulus.RecordItemCollection;
import com.canto.cumulus.Server;

import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;

public class DemoApp extends JFrame
						implements WindowListener
{
	private CategoryTreeNode m_categoryTree = null;
	private RecordTable      m_recordTable = null;
	private ThumbnailList    m_thumbnailList = null;
	private LayoutTable      m_recordLayoutTable = null;
	private LayoutTable      m_categoryLayoutTable = null;
	private CategoryItemCollection  m_categoryItemCollection;
	private RecordItemCollection    records;
	
	//  create and show Cumulus demo application window for a specific catalog
	public DemoApp(Catalog catalog)
	{
	    //  create a new app window
	    setTitle("Cumulus Demo - " + catalog.getName());

	    //  get the catalog's categories
	    m_categoryItemCollection = catalog.newCategoryItemCollection();

	    // The tree root is labelled "Categories", and its children are built recursively from the
	    // catalog's root category.
	    m_categoryTree = new CategoryTreeNode("Categories",
	    				m_categoryItemCollection.getCategoryTreeCatalogRootCategory());

	    //  create and configure a new record collection
	    records = catalog.newRecordItemCollection(true);
	    // The records table and the thumbnail list receive the same collection object.
	    m_recordTable = new RecordTable(records);
	    m_thumbnailList = new ThumbnailList(records);
	    
	    m_recordLayoutTable = new LayoutTable(records.getLayout());
	    m_categoryLayoutTable = new LayoutTable(m_categoryItemCollection.getLayout());
	    
	    // The ThumbnailList object serves as both the list's data model and its cell renderer.
	    // Each cell is a fixed 130 by 130 pixels, and four rows show before scrolling.
	    JList list = new JList(m_thumbnailList);
	    list.setCellRenderer(m_thumbnailList);
	    list.setFixedCellWidth(130);
	    list.setFixedCellHeight(130);
	    list.setVisibleRowCount(4);


	    //  add tabbed view
	    JScrollPane treePane = new JScrollPane(new JTree(m_categoryTree));
	    JScrollPane tablePane = new JScrollPane(new JTable(m_recordTable));
	    JScrollPane listPane = new JScrollPane(list);
	    JScrollPane recordLayoutTablePane = new JScrollPane(new JTable(m_recordLayoutTable));
	    JScrollPane categoryLayoutTablePane = new JScrollPane(new JTable(m_categoryLayoutTable));

	    JTabbedPane tabbed = new JTabbedPane();
	    tabbed.addTab("Category Tree", null, treePane);
	    tabbed.addTab("Records", null, tablePane);
	    tabbed.addTab("Thumbnails", null, listPane);
	    tabbed.addTab("Record Layout", null, recordLayoutTablePane);
	    tabbed.addTab("Category Layout", null, categoryLayoutTablePane);

	    // Index 0 makes the window open on the category tree tab.
	    tabbed.setSelectedIndex(0);
	    getContentPane().add(tabbed);

	    //  size and display the window
	    Dimension pref = getPreferredSize();
	    setBounds(20, 20, pref.width, pref.height + 30);
	    addWindowListener(this);
	    setVisible(true);
	}


	public static void main(String[] args)
	{
	    //  use the look and feel native to the platform
	    try	{ UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
	    catch(java.lang.Exception e) {;}

	    //  ask the user to connect to the server
	    ConnectDlg connect = new ConnectDlg();
	    // The dialog is modal, so this blocks until the user connects, cancels or closes it.
	    connect.setVisible(true);

	    //  connect to the server
	    if (!connect.isCanceled())
	    {
	      // Cumulus is started only after the user confirms, so the cancel path below exits
	      // without a matching stop.
	      Cumulus.CumulusStart();
	      
	      Server s = null;
		  try {
		      // Any exception from the first openConnection, whatever its cause, triggers exactly
		      // one retry with the first argument true. An exception from the retry falls through
		      // to the outer handler.
		      try	{
			      //  first attempt with the flag off
		    	  s = Server.openConnection(false, connect.getServer(), connect.getUserName(), connect.getPassword());
		      }
			  catch(Exception e) {
		          // retry with the flag on
		    	  s = Server.openConnection(true, connect.getServer(), connect.getUserName(), connect.getPassword());
			  }
			  //  let the user choose one of the available catalogs
			  SelectCatalogDlg sel = new SelectCatalogDlg(s);
			  sel.setVisible(true);
			  
			    // After main returns, the visible window keeps the process running; on catalog
			    // cancel Cumulus is stopped before exiting.
			    if (!sel.isCanceled())
			      //  create and show a new window
			      new DemoApp(sel.getCatalog());
			    else
			    {
			      //  close the connection
			      Cumulus.CumulusStop();
			      System.exit(0);
			    }
	        }
			catch (Exception e)	{
			    //  close the connection
				Cumulus.CumulusStop();
			    // Shows the exception message in an error dialog; the exit status is 0 here, as on
			    // every other exit path.
			    JOptionPane.showMessageDialog(null, e.getMessage(), "Cumulus", JOptionPane.ERROR_MESSAGE);
			    e.printStackTrace();
				System.exit(0);
			}
	    }
	    else
	    {
	      System.exit(0);
	    }
	}



	//
	//	WindowListener methods
	//
	public void windowClosing(WindowEvent e)
	{
	    //  stop the application
	    Cumulus.CumulusStop();
	    // Only windowClosing acts; the other listener methods are empty.
	    System.exit(0);
	}

	public void windowClosed(WindowEvent e) { }
	public void windowActivated(WindowEvent e) { }
	public void windowDeactivated(WindowEvent e) { }
	public void windowOpened(WindowEvent e) { }
	public void windowIconified(WindowEvent e) { }
	public void windowDeiconified(WindowEvent e) { }
}
