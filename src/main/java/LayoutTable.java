/*
 * Table model that lists the fields of one layout, one row per field GUID, with six string
 * columns: name, GUID, type, index kind, short ID and editable flag. The GUID set is copied to an
 * array once in the constructor, which fixes the row order and count for the model's life.
 * getValueAt looks up the row's field definition and caches it for the next call.
 */
import com.canto.cumulus.FieldDefinition;
import com.canto.cumulus.GUID;
import com.canto.cumulus.Layout;

import java.util.Set;

import javax.swing.table.AbstractTableModel;

/**
 *
 *	This table lists the fields of the specified layout.
**/

public class LayoutTable extends AbstractTableModel
{
	Layout      m_layout;
	GUID[]      m_fieldUIDs;
	FieldDefinition m_cachedFieldDef;
	int   m_cachedFieldDefIndex;

	public LayoutTable(Layout layout)
	{
		m_layout = layout;

		Set fieldUIDs = m_layout.getFieldUIDs();
		m_fieldUIDs = new GUID[fieldUIDs.size()];
		// toArray fills the presized array, so row i always maps to the same GUID.
		m_fieldUIDs = (GUID[])fieldUIDs.toArray(m_fieldUIDs);
		m_cachedFieldDef = null;
		m_cachedFieldDefIndex = -1;
	}


	//
	//	implementation of abstract model methods
	//
	public Class	getColumnClass(int col)
	{
		try
		{	return String.class;	}
		catch (Exception e)
		{	return null;	}
	}


	String[]	m_sColNames =
		new String[] { "Name", "GUID", "Type",
                     "Index Kind", "Short ID", "Editable" };

	public String getColumnName(int col)					{ return m_sColNames[col]; }
	public int    getColumnCount()						{ return m_sColNames.length; }
	public int	getRowCount()							{ return m_fieldUIDs.length; }

	public Object	getValueAt(int row, int col)
	{
		// Only the last requested row is cached. Repeated calls for the same row reuse its
		// definition, and a call for another row replaces it; the starting index of -1 never
		// matches a row.
		if (m_cachedFieldDef == null || m_cachedFieldDefIndex != row)
		{
			m_cachedFieldDef = m_layout.getFieldDefinition(m_fieldUIDs[row]);
			m_cachedFieldDefIndex = row;
		}
		String  s;
		switch(col) {
		case 0: // name
			s = m_cachedFieldDef.getName();
			break;
		case 1: // GUID
			s = m_cachedFieldDef.getFieldUID().toString();
			break;
		case 2: // type
			// Type codes without a label here, for example 10, show as "?".
			switch(m_cachedFieldDef.getFieldType()) {
			case 6: s = "Picture"; break;
			case 8: s = "Audio"; break;
			case 5: s = "Binary"; break;
			case 4: s = "Date"; break;
			case 1: s = "Boolean"; break;
			case 2: s = "Integer"; break;
			case 9: s = "Long Integer"; break;
			case 3: s = "Double"; break;
			case 0: s = "String"; break;
			case 7: s = "Enum"; break;
			default: s = "?";
			}
			break;
		case 3: // index kind
			try {
				// Any indexing value above 2 shows as "sort+content". An exception from
				// getIndexing shows "n/a" instead of failing the cell.
				switch(m_cachedFieldDef.getIndexing()) {
				case 0: s = "no"; break;
				case 1: s = "sort"; break;
				case 2: s = "content"; break;
				default: s = "sort+content";
				}
			} catch(Exception e) { s="n/a"; }
			break;
		case 4: // Short ID
			s = String.valueOf(m_cachedFieldDef.getShortID());
			break;
		case 5: // Editable
			if (m_cachedFieldDef.isEditable())
				s = "yes";
			else
				s = "no";
			break;
		default: s = "?";
		}
		return s;
	}
}
