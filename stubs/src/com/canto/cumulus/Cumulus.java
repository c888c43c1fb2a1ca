/*
 * Stand-in for the library com.canto.cumulus, which no registry serves. Starts and stops the
 * library; a server connection can only be opened while it runs.
 */
package com.canto.cumulus;

public class Cumulus
{
	static boolean s_bStarted = false;

	public static void CumulusStart()
	{
		s_bStarted = true;
	}

	public static void CumulusStop()
	{
		s_bStarted = false;
	}
}
