package app.velvolia;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "PrayFlick", priority = Integer.MAX_VALUE - 1)
public class PrayFlickTask extends Task {

    WorldArea eclipseMoonRoom = new WorldArea(1471, 9611, 38, 46, 0);
    WorldArea bloodMoonRoom = new WorldArea(1372, 9611, 37, 42, 0);

    WorldArea blueMoonRoom;

    private final SquireMoonsOfPerilConfig config;

    @Inject
    public PrayFlickTask(SquireMoonsOfPerilConfig config) {
        blueMoonRoom = new WorldArea(1419, 9663, 41, 37, 0);

        this.config = config;
    }

    @Override
    public boolean run() {
        if (!isInZone(Players.getLocal().getWorldLocation())) {
            Prayers.disableAll();
            return false;
        }

        if (Prayers.getPoints() > 0) {
            Prayers.flick(Prayers.getOffensive());
        }

        return true;
    }

    protected boolean isInZone(WorldPoint at) {
        return eclipseMoonRoom.contains(at) || bloodMoonRoom.contains(at) || blueMoonRoom.contains(at);
    }
}
