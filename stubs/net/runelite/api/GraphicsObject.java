// Stand-in for the game client's API, written for this project; not the client's code.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

/** A spot effect on a tile. */
public class GraphicsObject
{
	private final int id;
	private final LocalPoint location;

	public GraphicsObject(int id, LocalPoint location)
	{
		this.id = id;
		this.location = location;
	}

	public int getId()
	{
		return id;
	}

	public LocalPoint getLocation()
	{
		return location;
	}
}
