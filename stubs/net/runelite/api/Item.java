// Stand-in for the game client's API, written for this project; not the client's code.
package net.runelite.api;

import net.unethicalite.client.Static;

public class Item
{
	private final int id;
	private final String name;

	public Item(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public void interact(String action)
	{
		Static.getClient().act("interact " + this + " action " + action);
	}

	public void useOn(Item other)
	{
		Static.getClient().act("use " + this + " on " + other);
	}

	@Override
	public String toString()
	{
		return "item " + id + " " + name;
	}
}
