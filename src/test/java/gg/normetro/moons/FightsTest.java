/*
 * Checks the three moon fights in the test world: each test places the player, NPCs, spot graphics
 * or objects, sends ticks and compares the logged requests or the player's tile afterwards. Many
 * fights take one step per tick, so consecutive assertions show the order of steps: gear swap or
 * walk first, then the attack style, then the attack.
 */
package gg.normetro.moons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.runelite.api.Animation;
import net.runelite.api.DynamicObject;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

class FightsTest
{
	private static final String WEAPON = "item 22324 Weapon";

	@Test
	void blueMoonSwapsGearMovesIntoTheMoonsSpotAndAttacks() throws Exception
	{
		MoonsWorld world = new MoonsWorld(1425, 9670, 0);
		world.setting("blueMoonGear", "WEAPON=22324");
		world.client.inventory.add(new Item(22324, "Weapon"));
		world.client.npcs.add(new NPC(13015, new WorldPoint(1441, 9683, 0)));
		world.client.npcs.add(new NPC(13013, new WorldPoint(1445, 9690, 0)));

		// The gear swap and the walk to the tile of NPC 13015 come in one tick; the attack on
		// 13013 follows on the next tick.
		assertEquals(List.of("equip " + WEAPON + " in WEAPON", "walk to (1441, 9683, 0)"), world.tick());
		assertEquals(List.of("interact npc 13013 (1445, 9690, 0) action null"), world.tick());
	}

	@Test
	void blueMoonTurnsRunOnAndHeadsForTheSwampWhileItsSpecialIsOut() throws Exception
	{
		MoonsWorld world = new MoonsWorld(1450, 9690, 0);
		world.client.npcs.add(new NPC(13027, new WorldPoint(1430, 9670, 0)));

		assertEquals(List.of("run on"), world.tick());
		world.tick();
		// The area spans x 1438 to 1441 and y 9676 to 9678; the second tick's walk must end inside
		// it.
		assertTrue(new WorldArea(1438, 9676, 4, 3, 0).contains(world.at()));
	}

	@Test
	void blueMoonOffItsEightSpotsLeavesTheFightToTheRest() throws Exception
	{
		MoonsWorld world = new MoonsWorld(1450, 9690, 0);
		world.client.npcs.add(new NPC(13015, new WorldPoint(1430, 9670, 0)));
		world.client.npcs.add(new NPC(13027, new WorldPoint(1430, 9670, 0)));

		// Only run is turned on: no walk or attack is logged on this tick.
		assertEquals(List.of("run on"), world.tick());
	}

	@Test
	void blueMoonStepsOffTheTilesOfItsGraphics() throws Exception
	{
		MoonsWorld world = new MoonsWorld(1450, 9690, 0);
		// Graphics 2771 cover the 3 by 3 square from (1449, 9689) to (1451, 9691) around the
		// player; each LocalPoint is built from the world x and y.
		for (WorldPoint bad : new WorldArea(1449, 9689, 3, 3, 0).toWorldPointList())
		{
			world.client.graphicsObjects.add(new GraphicsObject(2771, new LocalPoint(bad.getX(), bad.getY())));
		}
		// Blocking (1448, 9688) rules out the south-west corner of the ring of tiles around the
		// covered square.
		world.client.blockedTiles.add(new WorldPoint(1448, 9688, 0));

		world.tick();
		// the nearest tile that is walkable and free of the graphics
		assertEquals(new WorldPoint(1448, 9689, 0), world.at());
	}

	@Test
	void eclipseMoonFollowsTheMoonSetsTheStyleForTheWornItemAndAttacks() throws Exception
	{
		MoonsWorld world = new MoonsWorld(1480, 9620, 0);
		world.client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(22324, "Weapon"));
		world.client.npcs.add(new NPC(13015, new WorldPoint(1486, 9635, 0)));
		world.client.npcs.add(new NPC(13012, new WorldPoint(1490, 9640, 0)));

		// Three ticks, one step each: the walk to the tile of 13015, the style change from the
		// client's starting FIRST to SECOND, then the attack on 13012.
		assertEquals(List.of("walk to (1486, 9635, 0)"), world.tick());
		assertEquals(List.of("attack style SECOND"), world.tick());
		assertEquals(List.of("interact npc 13012 (1490, 9640, 0) action null"), world.tick());
	}

	@Test
	void eclipseMoonStepsBesideTheMovingClone() throws Exception
	{
		MoonsWorld world = new MoonsWorld(1480, 9620, 0);
		// The four-argument constructor marks the clone as moving, with no animation.
		world.client.npcs.add(new NPC(13020, new WorldPoint(1488, 9628, 0), -1, true));

		// on the south edge the player keeps one tile west of the clone
		assertEquals(List.of("walk to (1487, 9628, 0)"), world.tick());
	}

	@Test
	void eclipseMoonWalksToTheMoonsPointFromTheNorthCentre() throws Exception
	{
		MoonsWorld world = new MoonsWorld(1488, 9632, 0);
		world.client.npcs.add(new NPC(13012, new WorldPoint(1495, 9645, 0)));

		// The walk goes straight to the tile of 13012 and leaves pendingPoints empty.
		assertEquals(List.of("walk to (1495, 9645, 0)"), world.tick());
		assertTrue(SquireMoonsOfPeril.pendingPoints.isEmpty());
	}

	@Test
	void bloodMoonGoesToTheRedOrbsZoneSetsTheStyleAndAttacksTheMoon() throws Exception
	{
		MoonsWorld world = new MoonsWorld(1385, 9622, 0);
		world.client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(22324, "Weapon"));
		world.client.npcs.add(new NPC(13015, new WorldPoint(1393, 9628, 0)));
		world.client.npcs.add(new NPC(13011, new WorldPoint(1391, 9640, 0)));

		assertEquals(List.of("walk to (1393, 9628, 0)"), world.tick());
		assertEquals(List.of("attack style THIRD"), world.tick());
		// Unlike the eclipse attack, which logs action null, this attack logs an empty action
		// string.
		assertEquals(List.of("interact npc 13011 (1391, 9640, 0) action "), world.tick());
	}

	@Test
	void bloodMoonAttacksTheDarkOrbAndStepsOntoTheEffigyAfterThreeIdleTicks() throws Exception
	{
		MoonsWorld world = new MoonsWorld(1393, 9628, 0);
		world.client.npcs.add(new NPC(13015, new WorldPoint(1394, 9629, 0)));
		world.client.npcs.add(new NPC(13021, new WorldPoint(1395, 9630, 0)));
		WorldPoint effigy = new WorldPoint(1380, 9615, 0);
		// The effigy's model carries animation 10966.
		world.client.objects.add(new GameObject(51046, "Effigy", effigy, new DynamicObject(new Animation(10966))));

		String attack = "interact npc 13021 (1395, 9630, 0) action ";
		assertEquals(List.of(attack), world.tick());
		assertEquals(List.of(attack), world.tick());
		// The first two ticks attack the dark orb; the third tick logs the walk to the effigy's
		// tile instead.
		assertEquals(List.of("walk to " + effigy), world.tick());
	}

	@Test
	void bloodMoonStepsOffTheEffigyTiles() throws Exception
	{
		MoonsWorld world = new MoonsWorld(1390, 9630, 0);
		// Effigies without a model cover the 2 by 2 square from (1389, 9629) to (1390, 9630),
		// which holds the player.
		for (WorldPoint tile : new WorldArea(1389, 9629, 2, 2, 0).toWorldPointList())
		{
			world.client.objects.add(new GameObject(51046, "Effigy", tile, null));
		}

		world.tick();
		assertFalse(new WorldArea(1389, 9629, 2, 2, 0).contains(world.at()));
		// After one tick the player stands outside the square and one tile from where it started.
		assertEquals(1, world.at().distanceTo(new WorldPoint(1390, 9630, 0)));
	}
}
