// Stand-in for the game client's API, written for this project; not the client's code.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player
{
	private WorldPoint worldLocation;

	public Player(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	/**
	 * Set by hand here; RuneLite's player location comes from the game.
	 */
	public void setWorldLocation(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}
}
