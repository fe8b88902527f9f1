// Part of the stand-in for the game client's API, written for this project; not the client's code.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.function.Predicate;
import net.runelite.api.Item;

class Items
{
	/** Items whose name equals one of the names. */
	static Predicate<Item> named(String... names)
	{
		return item -> Arrays.asList(names).contains(item.getName());
	}

	static Predicate<Item> withId(int... ids)
	{
		return item -> Arrays.stream(ids).anyMatch(id -> id == item.getId());
	}
}
