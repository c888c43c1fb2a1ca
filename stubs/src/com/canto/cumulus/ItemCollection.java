/*
 * Stand-in for the library com.canto.cumulus, which no registry serves. A collection of items.
 */
package com.canto.cumulus;

public interface ItemCollection
{
	int getItemCount();
}
