// Stand-in for the game client's API, written for this project; not the client's code.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/**
 * A class here; RuneLite's Tile is an interface.
 */
public class Tile
{
	private final WorldPoint worldLocation;

	public Tile(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}
}
