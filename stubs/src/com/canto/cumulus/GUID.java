/*
 * Stand-in for the library com.canto.cumulus, which no registry serves. A field's unique ID,
 * derived here from the field's name; equal by value.
 */
package com.canto.cumulus;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class GUID
{
	public static final GUID UID_REC_RECORD_NAME = new GUID("Record Name");
	public static final GUID UID_REC_FORMAT = new GUID("Format");
	public static final GUID UID_REC_HORIZONTAL_RESOLUTION = new GUID("Horizontal Resolution");
	public static final GUID UID_REC_ASSET_DATA_SIZE = new GUID("Asset Data Size");
	public static final GUID UID_REC_ASSET_TAG_MODIFICATION_DATE = new GUID("Asset Modification Date");
	public static final GUID UID_REC_THUMBNAIL = new GUID("Thumbnail");

	private final UUID m_uuid;

	GUID(String fieldName)
	{
		m_uuid = UUID.nameUUIDFromBytes(fieldName.getBytes(StandardCharsets.UTF_8));
	}

	public boolean equals(Object o)
	{
		return o instanceof GUID && ((GUID) o).m_uuid.equals(m_uuid);
	}

	public int hashCode()
	{
		return m_uuid.hashCode();
	}

	public String toString()
	{
		return "{" + m_uuid.toString().toUpperCase() + "}";
	}
}
