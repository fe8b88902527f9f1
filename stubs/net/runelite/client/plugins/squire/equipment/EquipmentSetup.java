// Stand-in for the game client's gear setups, written for this project; not the client's code.
package net.runelite.client.plugins.squire.equipment;

import java.util.EnumMap;
import java.util.Map;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

/** The item id wanted in each slot; an empty setup wants nothing. */
public class EquipmentSetup
{
	final Map<EquipmentInventorySlot, Integer> items = new EnumMap<>(EquipmentInventorySlot.class);

	/** The item id wanted in the slot; 0 or less: none. */
	public int get(EquipmentInventorySlot slot)
	{
		return items.getOrDefault(slot, -1);
	}

	public boolean isFullyEquipped()
	{
		return items.keySet().stream().allMatch(this::isWorn);
	}

	/** Equips from the inventory each wanted item that is not worn; what it replaces goes to the inventory. */
	public void swap()
	{
		Client client = Static.getClient();
		for (Map.Entry<EquipmentInventorySlot, Integer> wanted : items.entrySet())
		{
			Item item = Inventory.getFirst(wanted.getValue());
			if (isWorn(wanted.getKey()) || item == null)
			{
				continue;
			}
			client.inventory.remove(item);
			Item replaced = client.equipment.put(wanted.getKey(), item);
			if (replaced != null)
			{
				client.inventory.add(replaced);
			}
			client.act("equip " + item + " in " + wanted.getKey());
		}
	}

	private boolean isWorn(EquipmentInventorySlot slot)
	{
		Item worn = Equipment.fromSlot(slot);
		return worn != null && worn.getId() == get(slot);
	}
}
