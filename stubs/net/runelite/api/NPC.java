// Stand-in for the game client's API, written for this project; not the client's code.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC
{
	private final int id;
	private final WorldPoint worldLocation;
	private final int animation;
	private final boolean moving;

	public NPC(int id, WorldPoint worldLocation)
	{
		this(id, worldLocation, -1, false);
	}

	public NPC(int id, WorldPoint worldLocation, int animation, boolean moving)
	{
		this.id = id;
		this.worldLocation = worldLocation;
		this.animation = animation;
		this.moving = moving;
	}

	public int getId()
	{
		return id;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public LocalPoint getLocalLocation()
	{
		// Copies the world x and y into the local point; RuneLite's local points are
		// scene-relative, at 128 units to a tile.
		return new LocalPoint(worldLocation.getX(), worldLocation.getY());
	}

	public int getAnimation()
	{
		return animation;
	}

	public boolean isMoving()
	{
		return moving;
	}

	public void interact(String action)
	{
		Static.getClient().act("interact " + this + " action " + action);
	}

	@Override
	public String toString()
	{
		return "npc " + id + " " + worldLocation;
	}
}
