// Stand-in for the game client's API, written for this project; not the client's code.
// Every scene object of the stand-in is a GameObject.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class GameObject implements TileObject
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;
	private final List<String> actions;
	private final Renderable renderable;

	public GameObject(int id, String name, WorldPoint worldLocation, Renderable renderable, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.renderable = renderable;
		this.actions = Arrays.asList(actions);
	}

	@Override
	public int getId()
	{
		return id;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public Renderable getRenderable()
	{
		return renderable;
	}

	@Override
	public boolean hasAction(String... wanted)
	{
		return Arrays.stream(wanted).anyMatch(actions::contains);
	}

	@Override
	public void interact(String action)
	{
		Static.getClient().act("interact " + this + " action " + action);
	}

	@Override
	public void interact(int actionIndex)
	{
		Static.getClient().act("interact " + this + " action #" + actionIndex);
	}

	@Override
	public String toString()
	{
		return "object " + id + " " + name + " " + worldLocation;
	}
}
