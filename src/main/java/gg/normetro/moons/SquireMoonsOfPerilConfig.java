/*
 * Declares the plug-in's settings under the squiremoonsofperil group; the client's ConfigManager
 * builds an implementation whose methods return the stored value for each keyName, or the default
 * body when nothing is stored.
 */
package gg.normetro.moons;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.equipment.EquipmentSetupSelection;

@ConfigGroup("squiremoonsofperil")
public interface SquireMoonsOfPerilConfig extends Config
{
	/**
	 * The keyName strings are the stored keys: renaming one loses saved values and breaks the
	 * tests that set values by these names.
	 */
	@ConfigItem(keyName = "minimumFood", name = "Minimum food", description = "Food to carry into the cave")
	default int minimumFood()
	{
		return 10;
	}

	@ConfigItem(keyName = "minimumBlueMoonFood", name = "Minimum blue moon food", description = "Food to carry into the blue moon")
	default int minimumBlueMoonFood()
	{
		return 6;
	}

	@ConfigItem(keyName = "minimumBloodMoonFood", name = "Minimum blood moon food", description = "Food to carry into the blood moon")
	default int minimumBloodMoonFood()
	{
		// The cave test relies on this default of 6: with it the plug-in gathers supplies before
		// the blood moon, while with 0 it takes the route instead.
		return 6;
	}

	@ConfigItem(keyName = "minimumEclipseMoonFood", name = "Minimum eclipse moon food", description = "Food to carry into the eclipse moon")
	default int minimumEclipseMoonFood()
	{
		return 6;
	}

	@ConfigItem(keyName = "eatAtHpPercent", name = "Eat at HP %", description = "Eat when hitpoints fall below this percent")
	default int eatAtHpPercent()
	{
		// A percent of the real level; for example, 50 boosted of 99 real hitpoints is about
		// 50.5%, just above this default but below 60.
		return 50;
	}

	@ConfigItem(keyName = "makeXPotions", name = "Potions to make", description = "Potions to make from the supplies")
	default int makeXPotions()
	{
		return 2;
	}

	@ConfigItem(keyName = "blueMoonGear", name = "Blue moon gear", description = "Gear setup for the blue moon")
	default EquipmentSetupSelection blueMoonGear()
	{
		// The default is built from an empty string; the tests store a slot=itemId text such as
		// WEAPON=22324 for each of the three gear settings.
		return new EquipmentSetupSelection("");
	}

	@ConfigItem(keyName = "bloodMoonGear", name = "Blood moon gear", description = "Gear setup for the blood moon")
	default EquipmentSetupSelection bloodMoonGear()
	{
		return new EquipmentSetupSelection("");
	}

	@ConfigItem(keyName = "eclipseGear", name = "Eclipse moon gear", description = "Gear setup for the eclipse moon")
	default EquipmentSetupSelection eclipseGear()
	{
		return new EquipmentSetupSelection("");
	}

	@ConfigItem(keyName = "disablePaint", name = "Disable paint", description = "Hide the info box")
	default boolean disablePaint()
	{
		// The info box's render returns null while this is true, and a change takes effect on its
		// next render.
		return false;
	}
}
