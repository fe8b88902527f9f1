// Stand-in for the game client's API, written for this project; not the client's code.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Entities.nearest(Static.getClient().objects, TileObject::getWorldLocation, filter);
	}

	public static TileObject getNearest(String... names)
	{
		List<String> wanted = Arrays.asList(names);
		return getNearest(object -> wanted.contains(object.getName()));
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(Entities.hasId(TileObject::getId, ids));
	}

	public static List<TileObject> getAll(int... ids)
	{
		return Static.getClient().objects.stream().filter(Entities.hasId(TileObject::getId, ids)).collect(Collectors.toList());
	}
}
