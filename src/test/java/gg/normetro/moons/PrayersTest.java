/*
 * Checks the prayer steps in the test world: the flick inside the fight zones and the prayer off
 * outside them, no flick without points, and a low-hitpoint tick that logs nothing for the food
 * held.
 */
package gg.normetro.moons;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

class PrayersTest
{
	@Test
	void flicksTheOffensivePrayersInTheFightZonesAndTurnsThemOffOutside() throws Exception
	{
		MoonsWorld world = new MoonsWorld(1480, 9620, 0);
		world.client.levels.put(Skill.PRAYER, 99);
		assertEquals(List.of("flick PIETY"), world.tick());

		// At (1500, 9700) on plane 1 the first tick turns the prayer off, and the next tick logs
		// nothing.
		world.client.player.setWorldLocation(new WorldPoint(1500, 9700, 1));
		assertEquals(List.of("prayer off PIETY"), world.tick());
		assertEquals(List.of(), world.tick());
	}

	@Test
	void flicksNothingWithoutPrayerPoints() throws Exception
	{
		MoonsWorld world = new MoonsWorld(1440, 9680, 0);
		world.client.levels.put(Skill.PRAYER, 99);
		// Real prayer is 99 but boosted prayer is 0, so no points are left.
		world.client.boostedLevels.put(Skill.PRAYER, 0);
		assertEquals(List.of(), world.tick());
	}

	@Test
	void belowTheEatAtSettingItEatsNoFoodThatItsHiddenNamesDoNotFind() throws Exception
	{
		MoonsWorld world = new MoonsWorld(1400, 9645, 0);
		world.setting("eatAtHpPercent", "60");
		world.client.levels.put(Skill.HITPOINTS, 99);
		// 50 of 99 hitpoints is about 50.5%, below the 60 set here, yet the tick logs nothing for
		// the food added.
		world.client.boostedLevels.put(Skill.HITPOINTS, 50);
		world.client.inventory.add(new Item(385, "Food"));
		assertEquals(List.of(), world.tick());
	}
}
