/*
 * Stand-in for the library com.canto.cumulus, which no registry serves. The records are the
 * regular, non-hidden files below the catalog's folder, ordered by path, with IDs 1, 2, ...
 */
package com.canto.cumulus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordItemCollection implements ItemCollection
{
	private static final Layout g_layout = new Layout(
			new FieldDefinition("Record Name", GUID.UID_REC_RECORD_NAME, 0, 0, 3, 1, true),
			new FieldDefinition("Format", GUID.UID_REC_FORMAT, 0, 0, 1, 2, false),
			new FieldDefinition("Horizontal Resolution", GUID.UID_REC_HORIZONTAL_RESOLUTION, 3, 2, 1, 3, false),
			new FieldDefinition("Asset Data Size", GUID.UID_REC_ASSET_DATA_SIZE, 9, 4, 1, 4, false),
			new FieldDefinition("Asset Modification Date", GUID.UID_REC_ASSET_TAG_MODIFICATION_DATE, 4, 0, 1, 5, false),
			new FieldDefinition("Thumbnail", GUID.UID_REC_THUMBNAIL, 6, 0, 0, 6, false));

	private List<File> m_files = new ArrayList<File>();
	// each record's values are read from its file once, when it is first asked for
	private RecordItem[] m_items;

	RecordItemCollection(File folder)
	{
		addFiles(folder);
		Collections.sort(m_files);
		m_items = new RecordItem[m_files.size()];
	}

	private void addFiles(File folder)
	{
		m_files.addAll(Catalog.entries(folder, false));
		for (File sub : Catalog.subfolders(folder))
			addFiles(sub);
	}

	public Layout getLayout()
	{
		return g_layout;
	}

	public int getItemCount()
	{
		return m_files.size();
	}

	public List<Integer> getItemIDs(int offset, int count)
	{
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = offset; i < offset + count && i < m_files.size(); i++)
			ids.add(i + 1);
		return ids;
	}

	public RecordItem getRecordItemByID(int recordID)
	{
		if (recordID < 1 || recordID > m_files.size())
			throw new CumulusException("No record with ID " + recordID);
		if (m_items[recordID - 1] == null)
			m_items[recordID - 1] = new RecordItem(m_files.get(recordID - 1));
		return m_items[recordID - 1];
	}
}
