// Stand-in for the game client's API, written for this project; not the client's code.
// Walking moves the local player to the destination at once.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
	/**
	 * Unlike the client, which finds and walks a path, this stub skips path finding.
	 */
	public static void walkTo(WorldPoint destination)
	{
		setDestination(destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		Client client = Static.getClient();
		client.act("walk to " + destination);
		client.player.setWorldLocation(destination);
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.runEnabled = !client.runEnabled;
		client.act("run " + (client.runEnabled ? "on" : "off"));
	}
}
