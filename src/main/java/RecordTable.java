/*
 * Table model showing selected fields of the records in a collection, one row per record and one
 * column per field. The constructor keeps only those wanted field GUIDs that the collection's
 * layout defines, so a layout without the resolution field yields four columns instead of five.
 * getValueAt resolves the row to a record, caches it, and formats the column's field through
 * getFieldValue, which turns each field type into a short readable string.
 */
import com.canto.cumulus.CumulusException;
import com.canto.cumulus.FieldDefinition;
import com.canto.cumulus.GUID;
import com.canto.cumulus.ItemCollection;
import com.canto.cumulus.Layout;
import com.canto.cumulus.Pixmap;
import com.canto.cumulus.RecordItem;
import com.canto.cumulus.RecordItemCollection;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 *
 *	This table lists the key attributes of the records in the given collection.
**/

public class RecordTable extends AbstractTableModel
{
	// caching values
	RecordItemCollection records;
	RecordItem	      m_cachedRecordItem;
	int   m_cachedRecordIndex;
	/**
	 * Holds the column definitions in wantedFieldUIDs order, minus those the layout lacks; a
	 * column index is an index into this vector.
	 */
	Vector<FieldDefinition>  m_fieldDefinitions;

	// constants
	static final GUID[] wantedFieldUIDs = {
				GUID.UID_REC_RECORD_NAME,
				GUID.UID_REC_FORMAT,
				GUID.UID_REC_HORIZONTAL_RESOLUTION,
				GUID.UID_REC_ASSET_DATA_SIZE,
				GUID.UID_REC_ASSET_TAG_MODIFICATION_DATE };

	public RecordTable(RecordItemCollection recs)
	{
		records  = recs;
		Layout layout = records.getLayout();
		m_fieldDefinitions = new Vector<FieldDefinition>(wantedFieldUIDs.length);
		for (int i=0; i<wantedFieldUIDs.length; i++) {
			if (layout.hasFieldDefinition(wantedFieldUIDs[i]))
				m_fieldDefinitions.add(layout.getFieldDefinition(wantedFieldUIDs[i]));
		}
		m_cachedRecordItem = null;
		m_cachedRecordIndex = -1;
	}


	//
	//	implementation of abstract model methods
	//
	public Class	getColumnClass(int col)
	{	return String.class; }

	public String getColumnName(int col)
	{
		return m_fieldDefinitions.get(col).getName();
	}

	/**
	 * The row count is read from the collection on every call and is not cached.
	 */
	public int	getRowCount()							{ return records.getItemCount(); }
	public int	getColumnCount()
	{ return m_fieldDefinitions.size(); }


	public Object getValueAt(int row, int col)
	{
		if (m_cachedRecordItem == null || m_cachedRecordIndex != row) {
			// Fetches one item ID for position row and loads that record. The record is kept until
			// a different row is requested.
			int recordID = records.getItemIDs(row, 1).get(0).intValue();
			m_cachedRecordItem = records.getRecordItemByID(recordID);
			m_cachedRecordIndex = row;
		}
		return getFieldValue(m_cachedRecordItem, m_fieldDefinitions.get(col));
	}

	// provide a nice label for the requested field
	private static String getFieldValue(RecordItem rec, FieldDefinition fdef)
	{
		try {
			GUID fieldUID = fdef.getFieldUID();
			// A field that holds no value in this record shows as an empty cell.
			if (!rec.hasValue(fieldUID)) return "";
			switch(fdef.getFieldType()) {
			case 0:
				return rec.getStringValue(fieldUID);
			case 5:
			case 8:
				// Binary and audio fields show their length; a 2048-byte value, for example, gives
				// "2048 bytes".
				return String.valueOf(rec.getBinaryValue(fieldUID).length)+" bytes";
			case 6:
				// Picture bytes are decoded only to read their size, giving for example "Picture:
				// 640x480".
				Pixmap pict = new Pixmap(rec.getBinaryValue(fieldUID));
				return "Picture: "+pict.getWidth()+"x"+pict.getHeight();
			case 2:
				// For integer fields the value interpretation chooses the getter; any
				// interpretation not listed falls back to the plain int value.
				switch(fdef.getValueInterpretation()) {
				case 5: return rec.getDateOnlyValue(fieldUID).toString();
				case 6: return rec.getTimeOnlyValue(fieldUID).toString();
				case 4: return rec.getDataSizeValue(fieldUID).toString();
				default:  return String.valueOf(rec.getIntValue(fieldUID));
				}
			case 9:
				switch(fdef.getValueInterpretation()) {
				case 4: return rec.getDataSizeValue(fieldUID).toString();
				default:  return String.valueOf(rec.getLongValue(fieldUID));
				}
			case 1:
				return String.valueOf(rec.getBooleanValue(fieldUID));
			case 4:
				return String.valueOf(rec.getDateValue(fieldUID));
			case 3:
				switch(fdef.getValueInterpretation()) {
				case 3: return rec.getLengthInInchValue(fieldUID).toString();
				case 2: return rec.getResolutionValue(fieldUID).toString();
				default: return String.valueOf(rec.getDoubleValue(fieldUID));
				}
			case 7:
				switch(fdef.getValueInterpretation()) {
				case 8: return rec.getLabelValue(fieldUID).toString();
				case 9: return rec.getRatingValue(fieldUID).toString();
				default: return rec.getStringEnumValue(fieldUID).toString();
				} 
			// Type 10 has no label in LayoutTable; its value is a collection, and the cell shows
			// its item count, for example "3 Item(s)".
			case 10:
				ItemCollection itemCollection = rec.getTableValue(fieldUID);
				return String.valueOf(itemCollection.getItemCount()) + " Item(s)";
			default:
				return "Unknown field type " + fdef.getFieldType();
			}
		} catch(CumulusException e) {}
		return "?";
	}

}
