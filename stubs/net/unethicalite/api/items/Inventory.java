// Stand-in for the game client's API, written for this project; not the client's code.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	private static final int SIZE = 28;

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(String... names)
	{
		return contains(Items.named(names));
	}

	public static boolean contains(int... ids)
	{
		return contains(Items.withId(ids));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return items().stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(String... names)
	{
		return getFirst(Items.named(names));
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(Items.withId(ids));
	}

	public static List<Item> getAll(String... names)
	{
		return items().stream().filter(Items.named(names)).collect(Collectors.toList());
	}

	public static int getCount(String... names)
	{
		return getAll(names).size();
	}

	public static boolean isFull()
	{
		return getFreeSlots() == 0;
	}

	public static int getFreeSlots()
	{
		return SIZE - items().size();
	}

	private static List<Item> items()
	{
		return Static.getClient().inventory;
	}
}
