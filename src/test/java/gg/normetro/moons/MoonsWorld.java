package gg.normetro.moons;

import java.util.ArrayList;
import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.PluginHost;

/** A stand-in world with the plug-in started in it through the stand-in host, as the client starts it. */
final class MoonsWorld
{
	final Client client = new Client();
	final PluginHost host = new PluginHost(client);
	final SquireMoonsOfPeril plugin;

	MoonsWorld(int x, int y, int plane) throws Exception
	{
		// a new client session: the plug-in's static fields as they are when the client loads it
		SquireMoonsOfPeril.status = null;
		SquireMoonsOfPeril.stepStatus = null;
		SquireMoonsOfPeril.pendingPoints.clear();
		SquireMoonsOfPeril.totalCount = 0;
		client.player.setWorldLocation(new WorldPoint(x, y, plane));
		plugin = host.start(SquireMoonsOfPeril.class);
	}

	void setting(String key, String value)
	{
		host.getConfigManager().setConfiguration("squiremoonsofperil", key, value);
	}

	/** Sets the moons done: blue (9858), blood (9859), eclipse (9860). */
	void moonsDone(int blue, int blood, int eclipse)
	{
		client.varbits.put(9858, blue);
		client.varbits.put(9859, blood);
		client.varbits.put(9860, eclipse);
	}

	void fillInventory()
	{
		while (client.inventory.size() < 28)
		{
			client.inventory.add(new Item(385, "Food"));
		}
	}

	/** Sends one game tick and gives the log lines that it wrote. */
	List<String> tick()
	{
		int seen = client.log.size();
		host.tick();
		return new ArrayList<>(client.log.subList(seen, client.log.size()));
	}

	WorldPoint at()
	{
		return client.player.getWorldLocation();
	}
}
