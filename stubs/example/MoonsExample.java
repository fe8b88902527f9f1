// The example: it plays the game client's part with the stand-in client, not the client's code.
// It makes a blood moon fight, starts the plug-in, sends game ticks, prints what the plug-in did,
// draws the overlays once into target/moons-example.png and stops the plug-in.
package example;

import gg.normetro.moons.SquireMoonsOfPeril;
import java.io.File;
import java.util.List;
import javax.imageio.ImageIO;
import net.runelite.api.Animation;
import net.runelite.api.Client;
import net.runelite.api.DynamicObject;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.PluginHost;

public class MoonsExample
{
	public static void main(String[] args) throws Exception
	{
		Client client = new Client();
		client.player.setWorldLocation(new WorldPoint(1385, 9622, 0));
		client.levels.put(Skill.PRAYER, 99);
		client.levels.put(Skill.ATTACK, 99);
		client.inventory.add(new Item(22324, "Weapon"));
		NPC redOrb = new NPC(13015, new WorldPoint(1393, 9628, 0));
		NPC darkOrb = new NPC(13021, new WorldPoint(1395, 9629, 0));
		client.npcs.addAll(List.of(redOrb, new NPC(13011, new WorldPoint(1391, 9640, 0))));

		PluginHost host = new PluginHost(client);
		host.getConfigManager().setConfiguration("squiremoonsofperil", "bloodMoonGear", "WEAPON=22324");
		host.start(SquireMoonsOfPeril.class);
		System.out.println("Plug-in started; the player stands in the blood moon room, the red orb and the moon near by.");

		tick(host, client, 1);
		tick(host, client, 2);
		tick(host, client, 3);
		System.out.println("The dark orb appears beside the red orb.");
		client.npcs.add(darkOrb);
		tick(host, client, 4);

		File picture = new File("target/moons-example.png");
		picture.getParentFile().mkdirs();
		ImageIO.write(host.getOverlayManager().render(client.canvasWidth, client.canvasHeight), "png", picture);
		System.out.println("Overlays drawn to " + picture.getPath());

		System.out.println("The orbs are gone; an effigy stands on the player's tile.");
		client.npcs.removeAll(List.of(redOrb, darkOrb));
		client.objects.add(new GameObject(51046, "Effigy", client.player.getWorldLocation(), new DynamicObject(new Animation(10966))));
		tick(host, client, 5);

		host.stop();
		System.out.println("Plug-in stopped; overlays left: " + host.getOverlayManager().getOverlays().size());
	}

	private static void tick(PluginHost host, Client client, int number)
	{
		int seen = client.log.size();
		host.tick();
		System.out.println("tick " + number + ": status=" + SquireMoonsOfPeril.status + " step=" + SquireMoonsOfPeril.stepStatus);
		client.log.subList(seen, client.log.size()).forEach(line -> System.out.println("  " + line));
	}
}
