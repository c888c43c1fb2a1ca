/*
 * Stand-in for the library com.canto.cumulus, which no registry serves. One field of a layout.
 * Types: 0 String, 1 Boolean, 2 Integer, 3 Double, 4 Date, 5 Binary, 6 Picture, 7 Enum,
 * 8 Audio, 9 Long, 10 table. Indexing: 0 none, 1 sort, 2 content, 3 both.
 */
package com.canto.cumulus;

public class FieldDefinition
{
	private String m_name;
	private GUID m_fieldUID;
	private int m_fieldType;
	private int m_valueInterpretation;
	private int m_indexing;
	private int m_shortID;
	private boolean m_bEditable;

	FieldDefinition(String name, GUID fieldUID, int fieldType, int valueInterpretation, int indexing, int shortID, boolean bEditable)
	{
		m_name = name;
		m_fieldUID = fieldUID;
		m_fieldType = fieldType;
		m_valueInterpretation = valueInterpretation;
		m_indexing = indexing;
		m_shortID = shortID;
		m_bEditable = bEditable;
	}

	public String getName()					{ return m_name; }
	public GUID getFieldUID()				{ return m_fieldUID; }
	public int getFieldType()				{ return m_fieldType; }
	public int getValueInterpretation()		{ return m_valueInterpretation; }
	public int getIndexing()				{ return m_indexing; }
	public int getShortID()					{ return m_shortID; }
	public boolean isEditable()				{ return m_bEditable; }
}
