/*
 * Stand-in for the library com.canto.cumulus, which no registry serves. The catalog's folder is
 * the root category (ID 1) and every subfolder below it, at any depth, a subcategory; IDs follow
 * in depth-first name order.
 */
package com.canto.cumulus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CategoryItemCollection
{
	private static final Layout g_layout = new Layout(
			new FieldDefinition("Category Name", new GUID("Category Name"), 0, 0, 3, 1, true),
			new FieldDefinition("Category ID", new GUID("Category ID"), 2, 0, 1, 2, false));

	private Map<Integer, CategoryItem> m_items = new HashMap<Integer, CategoryItem>();

	CategoryItemCollection(File rootFolder)
	{
		add(rootFolder);
	}

	private int add(File folder)
	{
		CategoryItem item = new CategoryItem(this, folder);
		int id = m_items.size() + 1;
		m_items.put(id, item);
		for (File sub : Catalog.subfolders(folder))
			item.m_subCategoryIDs.add(add(sub));
		return id;
	}

	public CategoryItem getCategoryTreeCatalogRootCategory()
	{
		return m_items.get(1);
	}

	public CategoryItem getCategoryItemByID(int categoryID)
	{
		return m_items.get(categoryID);
	}

	public Layout getLayout()
	{
		return g_layout;
	}
}
