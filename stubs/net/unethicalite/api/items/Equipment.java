// Stand-in for the game client's API, written for this project; not the client's code.
package net.unethicalite.api.items;

import java.util.function.Predicate;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment
{
	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return Static.getClient().equipment.get(slot);
	}

	public static boolean contains(int... ids)
	{
		return contains(Items.withId(ids));
	}

	public static boolean contains(String... names)
	{
		return contains(Items.named(names));
	}

	private static boolean contains(Predicate<Item> filter)
	{
		return Static.getClient().equipment.values().stream().anyMatch(filter);
	}
}
