/*
 * One test a job of the program, through its own classes as DemoApp joins them, against a server
 * folder made here in a temporary directory.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.canto.cumulus.Catalog;
import com.canto.cumulus.Cumulus;
import com.canto.cumulus.RecordItemCollection;
import com.canto.cumulus.Server;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Builds a folder tree once for all tests, points the Cumulus stub at it through the
 * cumulus.servers property and starts the library, then drives the program's dialogs, tables and
 * lists against it. Helpers collect Swing components by type in depth-first order, press buttons
 * by their text and poll for a shown window, so tests pick fields by their index in that order.
 * The temporary folder and the started library are shared by every test. Catalog IDs rely on the
 * stub numbering a server's subfolders in name order, so Alpha is 1.
 */
public class DemoAppTest
{
	@TempDir
	static Path g_servers;
	/**
	 * Kept so a test can compare a record's date with the file's own lastModified.
	 */
	static File g_alpha;

	// localhost: user ann (password pw), catalogs Alpha (a/b/big.png at 11811 pixels a metre, a/photo.jpg,
	// notes.txt, empty folder c) and Beta; empty: no catalogs
	@BeforeAll
	static void makeServers() throws Exception
	{
		// Server.openConnection forms this same path from cumulus.servers plus the server name.
		File server = g_servers.resolve("localhost").toFile();
		g_alpha = new File(server, "Alpha");
		new File(g_alpha, "a/b").mkdirs();
		new File(g_alpha, "c").mkdirs();
		new File(server, "Beta").mkdirs();
		g_servers.resolve("empty").toFile().mkdirs();
		// The login check loads this file, so only ann with pw gets in as a registered user.
		Files.writeString(server.toPath().resolve("users.properties"), "ann=pw\n");
		// 1536 bytes, which getDataSizeValue turns into 1536 / 1024 = 1.5 and shows as "1.5 KB".
		Files.writeString(g_alpha.toPath().resolve("notes.txt"), "x".repeat(1536));
		// Written through writePNG to carry a resolution: 11811 pixels a metre is 11811 × 0.0254 ≈
		// 300 dots an inch, the "300 dpi" the record table test expects.
		writePNG(new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB), new File(g_alpha, "a/b/big.png"));
		// The record table test expects this JPEG's resolution cell to be empty.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(g_alpha, "a/photo.jpg"));
		ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", new File(server, "Beta/one.png"));
		// Must be set before any connection is opened, since openConnection reads it on each call
		// and otherwise falls back to stubs/servers.
		System.setProperty("cumulus.servers", g_servers.toString());
		// Until this runs, openConnection throws CumulusException.
		Cumulus.CumulusStart();
	}

	/**
	 * ImageIO.write takes no metadata, so the PNG writer is used directly, with its default
	 * metadata for the image type merged with a pHYs node in the native PNG format.
	 */
	static void writePNG(BufferedImage image, File file) throws Exception
	{
		ImageWriter writer = ImageIO.getImageWritersByFormatName("png").next();
		IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), null);
		IIOMetadataNode root = new IIOMetadataNode("javax_imageio_png_1.0");
		IIOMetadataNode pixels = new IIOMetadataNode("pHYs");
		pixels.setAttribute("pixelsPerUnitXAxis", "11811");
		pixels.setAttribute("pixelsPerUnitYAxis", "11811");
		pixels.setAttribute("unitSpecifier", "meter");
		root.appendChild(pixels);
		meta.mergeTree("javax_imageio_png_1.0", root);
		try (ImageOutputStream out = ImageIO.createImageOutputStream(file))
		{
			writer.setOutput(out);
			writer.write(new IIOImage(image, null, meta));
		}
	}

	/**
	 * Finds every descendant of parent that is a T, depth first in component order; a matching
	 * container is also searched, so its children follow it. Tests index this list, so reordering
	 * a dialog's components changes which field get(n) returns.
	 */
	static <T> List<T> all(Container parent, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for (Component c : parent.getComponents())
		{
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	static JButton button(Container parent, String text)
	{
		// get() throws NoSuchElementException when no button has this text, which fails the test.
		return all(parent, JButton.class).stream().filter(b -> b.getText().equals(text)).findFirst().get();
	}

	/**
	 * Polls every 100 ms for up to 300 tries, about 30 seconds, since main opens its windows on
	 * another thread.
	 */
	static <T extends Window> T await(Class<T> type) throws InterruptedException
	{
		for (int i = 0; i < 300; i++)
		{
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
			Thread.sleep(100);
		}
		throw new AssertionError(type.getName() + " not shown");
	}

	static Catalog openCatalog(String server, int catalogID)
	{
		// An empty user skips the password check; catalog 1 on localhost is Alpha.
		return Server.openConnection(false, server, "", "").openCatalog(catalogID);
	}

	@Test
	void startConnectsAsRegisteredUserAndShowsTheChosenCatalog() throws Exception
	{
		// main runs on its own thread, so the test thread stays free to find its windows and act
		// on them through the event thread.
		new Thread(() -> DemoApp.main(new String[0])).start();
		ConnectDlg connect = await(ConnectDlg.class);
		SwingUtilities.invokeAndWait(() -> {
			// Index 1 is the user name; index 0 is the server field.
			all(connect, JTextField.class).get(1).setText("ann");
			all(connect, JPasswordField.class).get(0).setText("pw");
			button(connect, "Connect").doClick();
		});
		SelectCatalogDlg select = await(SelectCatalogDlg.class);
		// The title check below expects Open to pick Alpha without a selection being made here.
		SwingUtilities.invokeAndWait(() -> button(select, "Open").doClick());
		DemoApp app = await(DemoApp.class);
		assertEquals("Cumulus Demo - Alpha", app.getTitle());
		assertEquals(5, all(app, JTabbedPane.class).get(0).getTabCount());
	}

	@Test
	void connectDialogHandsOnWhatIsTyped()
	{
		ConnectDlg guest = new ConnectDlg();
		JTextField name = all(guest, JTextField.class).get(1);
		JPasswordField password = all(guest, JPasswordField.class).get(0);
		name.setText("ann");
		password.setText("pw");
		// The first radio button is expected to switch to guest login, disabling name and
		// password, so empty strings are handed on although text was typed.
		all(guest, JRadioButton.class).get(0).doClick();
		assertFalse(name.isEnabled() || password.isEnabled());
		button(guest, "Connect").doClick();
		assertEquals("", guest.getUserName() + guest.getPassword());

		ConnectDlg user = new ConnectDlg();
		all(user, JTextField.class).get(0).setText("other");
		all(user, JTextField.class).get(1).setText("ann");
		all(user, JPasswordField.class).get(0).setText("pw");
		button(user, "Connect").doClick();
		assertFalse(user.isCanceled());
		assertEquals("other ann pw", user.getServer() + " " + user.getUserName() + " " + user.getPassword());

		ConnectDlg canceled = new ConnectDlg();
		button(canceled, "Cancel").doClick();
		assertTrue(canceled.isCanceled());
		// A canceled dialog is expected to hand on an empty server name.
		assertEquals("", canceled.getServer());
	}

	@Test
	void catalogDialogListsAndOpensTheServersCatalogs()
	{
		SelectCatalogDlg dlg = new SelectCatalogDlg(Server.openConnection(false, "localhost", "", ""));
		JList list = all(dlg, JList.class).get(0);
		assertEquals("[Alpha, Beta]", List.of(list.getModel().getElementAt(0), list.getModel().getElementAt(1)).toString());
		list.setSelectedIndex(1);
		button(dlg, "Open").doClick();
		assertFalse(dlg.isCanceled());
		assertEquals("Beta", dlg.getCatalog().getName());
		// Open is expected to be enabled only while a catalog is selected; the "empty" server has
		// no catalogs, so it stays disabled.
		list.clearSelection();
		assertFalse(button(dlg, "Open").isEnabled());

		SelectCatalogDlg empty = new SelectCatalogDlg(Server.openConnection(false, "empty", "", ""));
		assertFalse(button(empty, "Open").isEnabled());
	}

	@Test
	void categoryTreeNestsTheFolders()
	{
		// The stub numbers categories depth first in name order: Alpha's subfolders are a, holding
		// b, and c, so the root has two children and b has none.
		CategoryTreeNode root = new CategoryTreeNode("Categories",
				openCatalog("localhost", 1).newCategoryItemCollection().getCategoryTreeCatalogRootCategory());
		assertEquals("Categories", root.toString());
		assertEquals(2, root.getChildCount());
		TreeNode a = root.getChildAt(0);
		assertEquals("a c b", a + " " + root.getChildAt(1) + " " + a.getChildAt(0));
		assertEquals(0, a.getChildAt(0).getChildCount());
	}

	@Test
	void recordTableFormatsEachField()
	{
		RecordTable table = new RecordTable(openCatalog("localhost", 1).newRecordItemCollection(true));
		// Rows follow the stub's path order: a/b/big.png, then a/photo.jpg, then notes.txt.
		assertEquals(3, table.getRowCount());
		assertEquals(5, table.getColumnCount());
		assertEquals("Record Name", table.getColumnName(0));
		assertEquals("Asset Modification Date", table.getColumnName(4));
		assertEquals("big.png", table.getValueAt(0, 0));
		assertEquals("png", table.getValueAt(0, 1));
		assertEquals("300 dpi", table.getValueAt(0, 2));
		assertEquals("photo.jpg", table.getValueAt(1, 0));
		assertEquals("", table.getValueAt(1, 2));
		assertEquals(new Date(new File(g_alpha, "a/photo.jpg").lastModified()).toString(), table.getValueAt(1, 4));
		assertEquals("notes.txt", table.getValueAt(2, 0));
		// No ImageIO reader decodes notes.txt, so Format has no value and the cell is expected
		// empty.
		assertEquals("", table.getValueAt(2, 1));
		assertEquals("1.5 KB", table.getValueAt(2, 3));
	}

	@Test
	void thumbnailListShowsPicturesAndNames()
	{
		ThumbnailList list = new ThumbnailList(openCatalog("localhost", 1).newRecordItemCollection(true));
		assertEquals(3, list.getSize());
		// The stub scales the 300 × 200 picture by 128 / 300 to 128 × 85, hence the width of
		// exactly 128.
		JLabel big = (JLabel) list.getListCellRendererComponent(null, list.getElementAt(0), 0, false, false);
		assertEquals("big.png", big.getText());
		assertEquals(128, big.getIcon().getIconWidth());
		assertTrue(big.getIcon().getIconHeight() <= 128);
		// notes.txt has no thumbnail, so its element is expected to show "?" and no icon.
		JLabel notes = (JLabel) list.getElementAt(2);
		assertEquals("?", notes.getText());
		assertNull(notes.getIcon());
	}

	@Test
	void layoutTablesListTheFields()
	{
		Catalog catalog = openCatalog("localhost", 1);
		LayoutTable records = new LayoutTable(catalog.newRecordItemCollection(true).getLayout());
		assertEquals(6, records.getColumnCount());
		assertTrue(records.getRowCount() >= 5);
		assertEquals("Record Name", records.getValueAt(0, 0));
		// GUID.toString gives the UUID in braces with upper-case hex digits.
		assertTrue(((String) records.getValueAt(0, 1)).matches("\\{[0-9A-F]{8}(-[0-9A-F]{4}){3}-[0-9A-F]{12}\\}"));
		List<Object> types = new ArrayList<Object>();
		for (int row = 0; row < records.getRowCount(); row++)
			types.add(records.getValueAt(row, 2));
		// The layout's types 0, 3, 9, 4 and 6 are expected to be shown under these names.
		assertTrue(types.containsAll(List.of("String", "Double", "Long Integer", "Date", "Picture")));
		// Record Name has indexing 3, short ID 1 and is editable.
		assertEquals("sort+content 1 yes", records.getValueAt(0, 3) + " " + records.getValueAt(0, 4) + " " + records.getValueAt(0, 5));

		LayoutTable categories = new LayoutTable(catalog.newCategoryItemCollection().getLayout());
		assertEquals("Category Name String", categories.getValueAt(0, 0) + " " + categories.getValueAt(0, 2));
		// Category ID has type 2, indexing 1 and is not editable.
		assertEquals("Category ID Integer sort no", categories.getValueAt(1, 0) + " " + categories.getValueAt(1, 2)
				+ " " + categories.getValueAt(1, 3) + " " + categories.getValueAt(1, 5));
	}

	@Test
	void labelsComeFromTheBundleForTheLanguage()
	{
		String language = System.getProperty("user.language");
		try
		{
			// Each CantoRsrc is built right after the language is set: French is expected to map
			// to Locale.FRANCE yet give English text, Spanish to fall back to Locale.US.
			System.setProperty("user.language", "fr");
			CantoRsrc fr = new CantoRsrc("ConnectDlg");
			assertEquals(Locale.FRANCE, fr.getLocale());
			assertEquals("Connect", fr.getResource("IDS_CONNECT"));
			System.setProperty("user.language", "es");
			CantoRsrc es = new CantoRsrc("SelectCatalogDlg");
			assertEquals(Locale.US, es.getLocale());
			assertEquals("Open", es.getResource("IDS_OPEN"));
			assertThrows(MissingResourceException.class, () -> es.getResource("IDS_CONNECT"));
			// A key missing from an existing bundle throws, but an unknown bundle gives the key
			// back unchanged.
			assertEquals("IDS_OPEN", new CantoRsrc("NoSuchBundle").getResource("IDS_OPEN"));
		}
		finally
		{
			// Restored so later tests see the machine's own language.
			System.setProperty("user.language", language);
		}
	}
}
