// Stand-in for the game client's gear setups, written for this project; not the client's code.
package net.runelite.client.plugins.squire.equipment;

import net.runelite.api.EquipmentInventorySlot;

/** What a gear setting holds: the chosen setup, written as text "SLOT=itemId,SLOT=itemId"; blank: none chosen. */
public class EquipmentSetupSelection
{
	private final EquipmentSetup setup = new EquipmentSetup();

	public EquipmentSetupSelection(String text)
	{
		for (String entry : text.split(","))
		{
			if (!entry.isBlank())
			{
				String[] slotAndId = entry.split("=");
				setup.items.put(EquipmentInventorySlot.valueOf(slotAndId[0].trim()), Integer.parseInt(slotAndId[1].trim()));
			}
		}
	}

	/** The chosen setup; an empty one where none is chosen. */
	public <T> T selected(Class<T> type)
	{
		return type.cast(setup);
	}
}
