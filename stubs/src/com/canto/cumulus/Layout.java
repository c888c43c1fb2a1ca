/*
 * Stand-in for the library com.canto.cumulus, which no registry serves. The fields of a
 * collection, in layout order.
 */
package com.canto.cumulus;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Layout
{
	private Map<GUID, FieldDefinition> m_fields = new LinkedHashMap<GUID, FieldDefinition>();

	Layout(FieldDefinition... fields)
	{
		for (FieldDefinition field : fields)
			m_fields.put(field.getFieldUID(), field);
	}

	public Set<GUID> getFieldUIDs()
	{
		return m_fields.keySet();
	}

	public boolean hasFieldDefinition(GUID fieldUID)
	{
		return m_fields.containsKey(fieldUID);
	}

	public FieldDefinition getFieldDefinition(GUID fieldUID)
	{
		FieldDefinition field = m_fields.get(fieldUID);
		if (field == null)
			throw new CumulusException("No field " + fieldUID + " in layout");
		return field;
	}
}
