/*
 * Stand-in for the library com.canto.cumulus, which no registry serves. A server is the folder
 * SERVERS/name, where SERVERS is the system property cumulus.servers (default stubs/servers).
 * Registered users stand as name=password in the folder's users.properties; each subfolder is a
 * catalog, numbered 1, 2, ... in name order.
 */
package com.canto.cumulus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class Server
{
	private List<File> m_catalogs;

	private Server(File folder)
	{
		m_catalogs = Catalog.subfolders(folder);
	}

	public static Server openConnection(boolean flag, String server, String user, String password)
	{
		if (!Cumulus.s_bStarted)
			throw new CumulusException("Cumulus is not started");
		File folder = new File(System.getProperty("cumulus.servers", "stubs/servers"), server);
		if (server.isEmpty() || !folder.isDirectory())
			throw new CumulusException("Server \"" + server + "\" not found");
		if (!user.isEmpty())
		{
			Properties users = new Properties();
			try (InputStream in = new FileInputStream(new File(folder, "users.properties")))
			{
				users.load(in);
			}
			catch (IOException e) { }
			if (!password.equals(users.getProperty(user)))
				throw new CumulusException("Login to server \"" + server + "\" failed for user \"" + user + "\"");
		}
		return new Server(folder);
	}

	public Set<Integer> getCatalogIDs(boolean flag1, boolean flag2)
	{
		Set<Integer> ids = new LinkedHashSet<Integer>();
		for (int i = 1; i <= m_catalogs.size(); i++)
			ids.add(i);
		return ids;
	}

	private File catalogFolder(int catalogID)
	{
		if (catalogID < 1 || catalogID > m_catalogs.size())
			throw new CumulusException("No catalog with ID " + catalogID);
		return m_catalogs.get(catalogID - 1);
	}

	public CatalogInfo getCatalogInfo(int catalogID)
	{
		return new CatalogInfo(catalogID, catalogFolder(catalogID).getName());
	}

	public Catalog openCatalog(int catalogID)
	{
		return new Catalog(catalogFolder(catalogID));
	}

	public static class CatalogInfo
	{
		private int m_catalogID;
		private String m_name;

		CatalogInfo(int catalogID, String name)
		{
			m_catalogID = catalogID;
			m_name = name;
		}

		public int getCatalogID()
		{
			return m_catalogID;
		}

		public String toString()
		{
			return m_name;
		}
	}
}
