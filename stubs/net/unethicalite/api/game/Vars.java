// Stand-in for the game client's API, written for this project; not the client's code.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars
{
	/** The varbit's value; 0 where the world never set it. */
	public static int getBit(int id)
	{
		return Static.getClient().varbits.getOrDefault(id, 0);
	}
}
