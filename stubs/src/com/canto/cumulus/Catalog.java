/*
 * Stand-in for the library com.canto.cumulus, which no registry serves. A catalog is a folder:
 * its subfolders are the categories and its files the records.
 */
package com.canto.cumulus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Catalog
{
	private File m_folder;

	Catalog(File folder)
	{
		m_folder = folder;
	}

	public String getName()
	{
		return m_folder.getName();
	}

	public CategoryItemCollection newCategoryItemCollection()
	{
		return new CategoryItemCollection(m_folder);
	}

	public RecordItemCollection newRecordItemCollection(boolean flag)
	{
		return new RecordItemCollection(m_folder);
	}

	// the folder's non-hidden entries in name order: its subfolders, or else its regular files
	static List<File> entries(File folder, boolean bFolders)
	{
		File[] files = folder.listFiles();
		List<File> entries = new ArrayList<File>();
		if (files == null)
			return entries;
		Arrays.sort(files);
		for (File f : files)
		{
			if (!f.isHidden() && (bFolders ? f.isDirectory() : f.isFile()))
				entries.add(f);
		}
		return entries;
	}

	static List<File> subfolders(File folder)
	{
		return entries(folder, true);
	}
}
