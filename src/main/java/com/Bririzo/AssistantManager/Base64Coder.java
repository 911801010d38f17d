package com.Bririzo.AssistantManager;

import java.util.Base64;

/**
 * Base64 for the strings that saved drills and formations are stored as.
 */
public class Base64Coder
{
	public static char[] encode(byte[] data)
	{
		return Base64.getEncoder().encodeToString(data).toCharArray();
	}

	public static byte[] decode(String s)
	{
		return Base64.getDecoder().decode(s);
	}
}
