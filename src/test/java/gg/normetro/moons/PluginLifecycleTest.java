/*
 * Checks start, tick and stop through the host, and the count of completed runs as the three
 * varbits change.
 */
package gg.normetro.moons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

class PluginLifecycleTest
{
	@Test
	void startRunsTasksByPriorityEachTickAndStopEndsThem() throws Exception
	{
		long before = System.currentTimeMillis();
		MoonsWorld world = new MoonsWorld(1385, 9622, 0);
		world.client.levels.put(Skill.PRAYER, 99);
		world.client.npcs.add(new NPC(13015, new WorldPoint(1393, 9628, 0)));
		// startUp sets startTimeMillis, so it is no earlier than the time read before the world
		// was built.
		assertTrue(SquireMoonsOfPeril.startTimeMillis >= before);
		// startUp adds exactly these two overlays.
		assertEquals(2, world.host.getOverlayManager().getOverlays().size());

		// the prayer flicking runs first and acts, and the blood moon fight still runs in the same tick
		assertEquals(List.of("flick PIETY", "walk to (1393, 9628, 0)"), world.tick());

		world.host.stop();
		assertTrue(world.host.getOverlayManager().getOverlays().isEmpty());
		// stop cleared the tasks, so a tick logs nothing.
		assertEquals(List.of(), world.tick());
	}

	@Test
	void countsACompletedRunOnceWhenTheThreeMoonsTurnDone() throws Exception
	{
		MoonsWorld world = new MoonsWorld(3200, 3200, 0);
		world.moonsDone(1, 1, 0);
		world.tick();
		assertEquals(0, SquireMoonsOfPeril.totalCount);

		world.moonsDone(1, 1, 1);
		world.tick();
		// A second tick with all three still done adds nothing.
		world.tick();
		assertEquals(1, SquireMoonsOfPeril.totalCount);

		// Clearing the flags and setting them again counts a second run.
		world.moonsDone(0, 0, 0);
		world.tick();
		world.moonsDone(1, 1, 1);
		world.tick();
		assertEquals(2, SquireMoonsOfPeril.totalCount);
	}
}
