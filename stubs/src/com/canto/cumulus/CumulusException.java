/*
 * Stand-in for the library com.canto.cumulus, which no registry serves. Unchecked, so callers
 * catch it around calls that declare nothing.
 */
package com.canto.cumulus;

public class CumulusException extends RuntimeException
{
	public CumulusException(String message)
	{
		super(message);
	}
}
