/*
 * Builds a Swing tree node for a category and, recursively, one child node per subcategory,
 * labelled with that subcategory's toString. Constructing the node for a root category therefore
 * yields its whole subtree at once.
 */
import com.canto.cumulus.CategoryItem;
import com.canto.cumulus.CategoryItemCollection;

import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

public class CategoryTreeNode extends DefaultMutableTreeNode
{
	public CategoryTreeNode(String label, CategoryItem category)
	{
		super(label);

		if(category.hasSubCategories())
		{
			CategoryItemCollection categories = category.getCategoryItemCollection();
			Iterator iter = category.getSubCategoryIDs().iterator();
			while(iter.hasNext())
			{
				category = categories.getCategoryItemByID((Integer)iter.next());
				add(new CategoryTreeNode(category.toString(), category));
				
			}
		}
	}
}
