/*
 * Acts as both the list model and the cell renderer for a JList of Cumulus records. The size comes
 * from the collection's item count. Each element is built on request as a JLabel that pairs the
 * record's thumbnail, converted to JPEG through Pixmap, with its record name. The renderer then
 * returns that label as it is.
 */
import com.canto.cumulus.CumulusException;
import com.canto.cumulus.GUID;
import com.canto.cumulus.Pixmap;
import com.canto.cumulus.RecordItem;
import com.canto.cumulus.RecordItemCollection;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class ThumbnailList extends AbstractListModel implements ListCellRenderer {

	RecordItemCollection m_records;
	
	public ThumbnailList(RecordItemCollection records) {
		m_records = records;
	}
	
	@Override
	public int getSize() {
		return m_records.getItemCount();
	}

	@Override
	public Object getElementAt(int index) {
		// Asks for a single ID starting at the row index, so each lookup touches one record.
		List itemIDs = m_records.getItemIDs(index, 1);
		RecordItem rec = m_records.getRecordItemByID((Integer) itemIDs.get(0));
		String strRecordName;
		ImageIcon thumbnail;

		try {
			Pixmap pixmap = new Pixmap(rec.getBinaryValue(GUID.UID_REC_THUMBNAIL));
			byte[] jpeg = pixmap.getAsJPEG(128);
			Image image = Toolkit.getDefaultToolkit().createImage(jpeg);
			thumbnail = new ImageIcon(image);			
			strRecordName = rec.getStringValue(GUID.UID_REC_RECORD_NAME);
		} catch (CumulusException e) {
			strRecordName = "?";
			thumbnail = null;
		}
		
		return new JLabel(strRecordName, thumbnail, SwingConstants.CENTER);
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// the model's elements are already the labels to show
		return (Component)value;
	}
}
