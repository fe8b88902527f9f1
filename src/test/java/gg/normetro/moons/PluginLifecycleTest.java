package gg.normetro.moons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.PluginHost;
import org.junit.jupiter.api.Test;

class PluginLifecycleTest
{
	@Test
	void startRunsTasksByPriorityEachTickAndStopEndsThem() throws Exception
	{
		Client client = new Client();
		client.player.setWorldLocation(new WorldPoint(1385, 9622, 0));
		client.levels.put(Skill.PRAYER, 99);
		client.npcs.add(new NPC(13015, new WorldPoint(1393, 9628, 0)));
		PluginHost host = new PluginHost(client);
		long before = System.currentTimeMillis();

		host.start(SquireMoonsOfPeril.class);
		assertTrue(SquireMoonsOfPeril.startTimeMillis >= before);
		assertEquals(2, host.getOverlayManager().getOverlays().size());

		host.tick();
		// the prayer flicking runs first and acts, and the blood moon fight still runs in the same tick
		assertEquals(List.of("flick PIETY", "walk to (1393, 9628, 0)"), client.log);

		host.stop();
		assertTrue(host.getOverlayManager().getOverlays().isEmpty());
		host.tick();
		assertEquals(2, client.log.size());
	}
}
