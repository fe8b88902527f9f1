// Stand-in for the game client's API, written for this project; not the client's code.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface TileObject
{
	int getId();

	String getName();

	WorldPoint getWorldLocation();

	boolean hasAction(String... actions);

	void interact(String action);

	void interact(int actionIndex);
}
