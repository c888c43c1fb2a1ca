/*
 * Stand-in for the library com.canto.cumulus, which no registry serves. A picture decoded with
 * ImageIO.
 */
package com.canto.cumulus;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Pixmap
{
	private BufferedImage m_image;

	public Pixmap(byte[] data)
	{
		try
		{
			m_image = ImageIO.read(new ByteArrayInputStream(data));
		}
		catch (IOException e) { }
		if (m_image == null)
			throw new CumulusException("Picture can't be decoded");
	}

	public int getWidth()
	{
		return m_image.getWidth();
	}

	public int getHeight()
	{
		return m_image.getHeight();
	}

	public byte[] getAsJPEG(int max)
	{
		return toJPEG(m_image, max);
	}

	// scales the image down to fit max by max and encodes it as JPEG; drawn onto an RGB image
	// first, since the JPEG writer refuses an alpha channel
	static byte[] toJPEG(BufferedImage image, int max)
	{
		double scale = Math.min(1.0, Math.min((double) max / image.getWidth(), (double) max / image.getHeight()));
		int width = Math.max(1, (int) Math.round(image.getWidth() * scale));
		int height = Math.max(1, (int) Math.round(image.getHeight() * scale));
		BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = rgb.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, width, height, Color.WHITE, null);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			ImageIO.write(rgb, "jpg", out);
		}
		catch (IOException e)
		{
			throw new CumulusException("Picture can't be encoded: " + e.getMessage());
		}
		return out.toByteArray();
	}
}
