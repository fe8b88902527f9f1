// Stand-in for the game client's API, written for this project; not the client's code.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static
{
	private static Client client = new Client();

	public static Client getClient()
	{
		return client;
	}

	/** The host hands in the world that the plug-in runs in. */
	public static void setClient(Client world)
	{
		client = world;
	}
}
