/*
 * Stand-in for the library com.canto.cumulus, which no registry serves. One record: a file, with
 * the values of the record layout's fields read from it. Format, resolution and thumbnail have a
 * value only where an ImageIO reader decodes the file.
 */
package com.canto.cumulus;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataFormatImpl;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

public class RecordItem
{
	private Map<GUID, Object> m_values = new HashMap<GUID, Object>();

	RecordItem(File file)
	{
		m_values.put(GUID.UID_REC_RECORD_NAME, file.getName());
		m_values.put(GUID.UID_REC_ASSET_DATA_SIZE, file.length());
		m_values.put(GUID.UID_REC_ASSET_TAG_MODIFICATION_DATE, new Date(file.lastModified()));
		try (ImageInputStream in = ImageIO.createImageInputStream(file))
		{
			Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
			if (!readers.hasNext())
				return;
			ImageReader reader = readers.next();
			reader.setInput(in);
			BufferedImage image = reader.read(0);
			m_values.put(GUID.UID_REC_FORMAT, reader.getFormatName());
			m_values.put(GUID.UID_REC_THUMBNAIL, Pixmap.toJPEG(image, 128));
			IIOMetadata meta = reader.getImageMetadata(0);
			if (meta != null && meta.isStandardMetadataFormatSupported())
			{
				IIOMetadataNode tree = (IIOMetadataNode) meta.getAsTree(IIOMetadataFormatImpl.standardMetadataFormatName);
				IIOMetadataNode size = (IIOMetadataNode) tree.getElementsByTagName("HorizontalPixelSize").item(0);
				// the pixel size is in millimetres
				if (size != null)
					m_values.put(GUID.UID_REC_HORIZONTAL_RESOLUTION, 25.4 / Double.parseDouble(size.getAttribute("value")));
			}
			reader.dispose();
		}
		catch (IOException | RuntimeException e) { }
	}

	private Object value(GUID fieldUID)
	{
		Object value = m_values.get(fieldUID);
		if (value == null)
			throw new CumulusException("Record \"" + m_values.get(GUID.UID_REC_RECORD_NAME) + "\" has no value in field " + fieldUID);
		return value;
	}

	public boolean hasValue(GUID fieldUID)				{ return m_values.containsKey(fieldUID); }
	public String getStringValue(GUID fieldUID)			{ return (String) value(fieldUID); }
	public byte[] getBinaryValue(GUID fieldUID)			{ return (byte[]) value(fieldUID); }
	public boolean getBooleanValue(GUID fieldUID)		{ return (Boolean) value(fieldUID); }
	public int getIntValue(GUID fieldUID)				{ return ((Number) value(fieldUID)).intValue(); }
	public long getLongValue(GUID fieldUID)				{ return ((Number) value(fieldUID)).longValue(); }
	public double getDoubleValue(GUID fieldUID)			{ return ((Number) value(fieldUID)).doubleValue(); }
	public Date getDateValue(GUID fieldUID)				{ return (Date) value(fieldUID); }
	public Object getDateOnlyValue(GUID fieldUID)		{ return value(fieldUID); }
	public Object getTimeOnlyValue(GUID fieldUID)		{ return value(fieldUID); }
	public Object getLengthInInchValue(GUID fieldUID)	{ return value(fieldUID); }
	public Object getLabelValue(GUID fieldUID)			{ return value(fieldUID); }
	public Object getRatingValue(GUID fieldUID)			{ return value(fieldUID); }
	public Object getStringEnumValue(GUID fieldUID)		{ return value(fieldUID); }
	public ItemCollection getTableValue(GUID fieldUID)	{ return (ItemCollection) value(fieldUID); }

	public String getResolutionValue(GUID fieldUID)
	{
		return Math.round(getDoubleValue(fieldUID)) + " dpi";
	}

	public String getDataSizeValue(GUID fieldUID)
	{
		long size = getLongValue(fieldUID);
		if (size < 1024)
			return size + " bytes";
		String[] units = { "KB", "MB", "GB", "TB" };
		double value = size / 1024.0;
		int unit = 0;
		for (; value >= 1024 && unit < units.length - 1; unit++)
			value /= 1024;
		return String.format(Locale.ROOT, "%.1f %s", value, units[unit]);
	}
}
