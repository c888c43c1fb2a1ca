/*
 * Stand-in for the library com.canto.cumulus, which no registry serves. One category: a folder
 * of the catalog, named after it.
 */
package com.canto.cumulus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CategoryItem
{
	private CategoryItemCollection m_collection;
	private File m_folder;
	List<Integer> m_subCategoryIDs = new ArrayList<Integer>();

	CategoryItem(CategoryItemCollection collection, File folder)
	{
		m_collection = collection;
		m_folder = folder;
	}

	public boolean hasSubCategories()
	{
		return !m_subCategoryIDs.isEmpty();
	}

	public List<Integer> getSubCategoryIDs()
	{
		return m_subCategoryIDs;
	}

	public CategoryItemCollection getCategoryItemCollection()
	{
		return m_collection;
	}

	public String toString()
	{
		return m_folder.getName();
	}
}
