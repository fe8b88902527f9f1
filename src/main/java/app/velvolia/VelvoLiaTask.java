package app.velvolia;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Cave nav")
public class VelvoLiaTask extends Task
{
    private final SquireMoonsOfPerilConfig config;

    final WorldArea westArea = new WorldArea(1473, 9663, 60, 63, 0);
    final WorldArea eastArea = new WorldArea(1342, 9662, 68, 84, 0);
    final WorldArea southArea = new WorldArea(1342, 9533, 53, 66, 0);
    final WorldArea entranceArea = new WorldArea(1414, 9611, 50, 46, 1);

    final WorldPoint southPoint = new WorldPoint(1386, 9590, 0);
    final WorldPoint exitPoint = new WorldPoint(1509, 9675, 0);

    public static int minimumFood;
    public static int minimumBlueMoonFood;
    public static int minimumBloodMoonFood;
    public static int minimumEclipseMoonFood;

    // Text used by this task, decoded once when the class loads
    private static String[] strings;

    static
    {
        strings = new String[66];
        strings[0] = decryptXor("", "");
        strings[1] = decryptCipher("", "");
        strings[2] = decryptXor("", "");
        strings[3] = decryptXor("", "");
        strings[4] = decryptCipher("", "");
        strings[5] = decryptXor("", "");
        strings[6] = decryptCipher("", "");
        strings[7] = decryptXor("", "");
        strings[8] = decryptXor("", "");
        strings[9] = decryptXor("", "");
        strings[10] = decryptXor("", "");
        strings[11] = decryptXor("", "");
        strings[12] = decryptDes("", "");
        strings[13] = decryptDes("", "");
        strings[14] = decryptCipher("", "");
        strings[15] = decryptDes("", "");
        strings[16] = decryptCipher("", "");
        strings[17] = decryptXor("", "");
        strings[18] = decryptXor("", "");
        strings[19] = decryptDes("", "");
        strings[20] = decryptCipher("", "");
        strings[21] = decryptXor("", "");
        strings[22] = decryptCipher("", "");
        strings[23] = decryptCipher("", "");
        strings[24] = decryptCipher("", "");
        strings[25] = decryptDes("", "");
        strings[26] = decryptCipher("", "");
        strings[27] = decryptDes("", "");
        strings[28] = decryptDes("", "");
        strings[29] = decryptXor("", "");
        strings[30] = decryptDes("", "");
        strings[31] = decryptXor("", "");
        strings[32] = decryptXor("", "");
        strings[33] = decryptXor("", "");
        strings[34] = decryptXor("", "");
        strings[35] = decryptCipher("", "");
        strings[36] = decryptCipher("", "");
        strings[37] = decryptDes("", "");
        strings[38] = decryptDes("", "");
        strings[39] = decryptCipher("", "");
        strings[40] = decryptCipher("", "");
        strings[41] = decryptCipher("", "");
        strings[42] = decryptDes("", "");
        strings[43] = decryptDes("", "");
        strings[44] = decryptXor("", "");
        strings[45] = decryptCipher("", "");
        strings[46] = decryptXor("", "");
        strings[47] = decryptXor("", "");
        strings[48] = decryptXor("", "");
        strings[49] = decryptDes("", "");
        strings[50] = decryptDes("", "");
        strings[51] = decryptXor("", "");
        strings[52] = decryptDes("", "");
        strings[53] = decryptXor("", "");
        strings[54] = decryptXor("", "");
        strings[55] = decryptXor("", "");
        strings[56] = decryptCipher("", "");
        strings[57] = decryptXor("", "");
        strings[58] = decryptCipher("", "");
        strings[59] = decryptDes("", "");
        strings[60] = decryptDes("", "");
        strings[61] = decryptXor("", "");
        strings[62] = decryptDes("", "");
        strings[63] = decryptXor("", "");
        strings[64] = decryptCipher("", "");
        strings[65] = decryptCipher("", "");
    }

    @Inject
    public VelvoLiaTask(SquireMoonsOfPerilConfig config)
    {
        this.config = config;
    }

    private static String decryptDes(String data, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String data, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptXor(String data, String key)
    {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray())
        {
            out.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(out);
    }

    @Override
    public boolean run()
    {
        minimumFood = config.minimumFood();
        minimumBlueMoonFood = config.minimumBlueMoonFood();
        minimumBloodMoonFood = config.minimumBloodMoonFood();
        minimumEclipseMoonFood = config.minimumEclipseMoonFood();

        if (Vars.getBit(9860) == 0)
        {
            if (!needsFood() && !PrepSupplies.inRoom())
            {
                PrepSupplies.prepare();
                return false;
            }

            if (needsFood())
            {
                if (entranceArea.contains(Players.getLocal().getWorldLocation()))
                {
                    WorldPoint wp = new WorldPoint(1456, 9648, 1);

                    TileObject portal = TileObjects.getNearest(t -> t.getName().contains(strings[65]) && t.getWorldLocation().distanceTo(wp) <= 5);
                    if (portal == null)
                    {
                        SquireMoonsOfPeril.stepStatus = strings[0];
                        Movement.walkTo(wp);
                        return false;
                    }
                    else if (portal != null)
                    {
                        SquireMoonsOfPeril.stepStatus = strings[1];
                        portal.interact(strings[2]);
                        return false;
                    }
                }

                if (westArea.contains(Players.getLocal().getWorldLocation()))
                {
                    TileObject exit = TileObjects.getNearest(t -> t.getName().contains(strings[64]) && t.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);
                    if (exit != null && Movement.getRunEnergy() < 70)
                    {
                        SquireMoonsOfPeril.stepStatus = strings[3];
                        exit.interact(strings[4]);
                        return  true;
                    }
                    else if (Players.getLocal().getWorldLocation().distanceTo(exitPoint) > 9 &&
                            (Movement.getRunEnergy() >= 70 || exit == null || (exit != null && Players.getLocal().getWorldLocation().distanceTo(exit.getWorldLocation()) > 5)))
                    {
                        SquireMoonsOfPeril.stepStatus = strings[5];
                        Movement.walkTo(exitPoint);
                        return true;
                    }
                    else if (Players.getLocal().getWorldLocation().distanceTo(exitPoint) <= 9)
                    {
                        SquireMoonsOfPeril.stepStatus = strings[6];
                        TileObject ladder = TileObjects.getNearest(strings[7]);
                        if (ladder != null)
                        {
                            ladder.interact(strings[8]);
                            return true;
                        }
                    }
                }
            }
        }

        if (Vars.getBit(9860) == 1 && Vars.getBit(9859) == 0)
        {
            if (!needsFood() && !PrepSupplies.inRoom())
            {
                PrepSupplies.prepare();
                return false;
            }

            if (entranceArea.contains(Players.getLocal().getWorldLocation()))
            {
                WorldPoint wp = new WorldPoint(1456, 9648, 1);

                TileObject portal = TileObjects.getNearest(t -> t.getName().contains(strings[63]) && t.getWorldLocation().distanceTo(wp) <= 5);
                if (portal == null)
                {
                    SquireMoonsOfPeril.stepStatus = strings[9];
                    Movement.walkTo(wp);
                    return false;
                }
                else if (portal != null)
                {
                    SquireMoonsOfPeril.stepStatus = strings[10];
                    portal.interact(strings[11]);
                    return false;
                }
            }

            if (southArea.contains(Players.getLocal().getWorldLocation()))
            {
                TileObject portal = TileObjects.getNearest(t -> t.getName().contains(strings[62]) && t.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);
                if (portal != null && Movement.getRunEnergy() < 70)
                {
                    SquireMoonsOfPeril.stepStatus = strings[12];
                    portal.interact(strings[13]);
                    return true;
                }

                WorldPoint wp = new WorldPoint(1348, 9591, 0);

                TileObject rock = TileObjects.getNearest(t -> t.getName().contains(strings[61]) && t.getWorldLocation().distanceTo(wp) <= 5);
                if (rock == null)
                {
                    SquireMoonsOfPeril.stepStatus = strings[14];
                    Movement.walkTo(wp);
                    return false;
                }
                else if (rock != null)
                {
                    SquireMoonsOfPeril.stepStatus = strings[15];
                    rock.interact(strings[16]);
                    return false;
                }
            }

            if (westArea.contains(Players.getLocal().getWorldLocation()))
            {
                TileObject portal = TileObjects.getNearest(t -> t.getName().contains(strings[60]) && t.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);
                if (portal != null && Movement.getRunEnergy() < 70)
                {
                    SquireMoonsOfPeril.stepStatus = strings[17];
                    portal.interact(strings[18]);
                    return true;
                }

                WorldPoint wp = new WorldPoint(1522, 9719, 0);

                TileObject rock = TileObjects.getNearest(t -> t.getName().contains(strings[59]) && t.getWorldLocation().distanceTo(wp) <= 5);
                if (rock == null)
                {
                    SquireMoonsOfPeril.stepStatus = strings[19];
                    Movement.walkTo(wp);
                    return false;
                }
                else if (rock != null)
                {
                    SquireMoonsOfPeril.stepStatus = strings[20];
                    rock.interact(strings[21]);
                    return false;
                }
            }

            if (eastArea.contains(Players.getLocal().getWorldLocation()))
            {
                if (needsFood())
                {
                    TileObject portal = TileObjects.getNearest(t -> t.getName().contains(strings[58]) && t.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);
                    if (portal != null && Movement.getRunEnergy() < 70)
                    {
                        SquireMoonsOfPeril.stepStatus = strings[22];
                        portal.interact(strings[23]);
                        return true;
                    }

                    WorldPoint wp = new WorldPoint(1403, 9704, 0);
                    if (Players.getLocal().getWorldLocation().distanceTo(wp) > 9 &&
                            (Movement.getRunEnergy() >= 70 || portal == null || (portal != null && Players.getLocal().getWorldLocation().distanceTo(portal.getWorldLocation()) > 5)))
                    {
                        SquireMoonsOfPeril.stepStatus = strings[24];
                        Movement.walkTo(wp);
                        return true;
                    }
                    else if (Players.getLocal().getWorldLocation().distanceTo(wp) <= 9)
                    {
                        SquireMoonsOfPeril.stepStatus = strings[25];
                        TileObject food = TileObjects.getNearest(strings[26]);
                        if (food != null)
                        {
                            food.interact(strings[27]);
                            return true;
                        }
                    }
                }
            }
        }

        if (Vars.getBit(9860) == 1 && Vars.getBit(9859) == 1 &&
                Vars.getBit(9858) == 0)
        {
            if (!needsFood() && !PrepSupplies.inRoom())
            {
                PrepSupplies.prepare();
                return false;
            }

            if (entranceArea.contains(Players.getLocal().getWorldLocation()))
            {
                WorldPoint wp = new WorldPoint(1456, 9648, 1);

                TileObject portal = TileObjects.getNearest(t -> t.getName().contains(strings[57]) && t.getWorldLocation().distanceTo(wp) <= 5);
                if (portal == null)
                {
                    SquireMoonsOfPeril.stepStatus = strings[28];
                    Movement.walkTo(wp);
                    return false;
                }
                else if (portal != null)
                {
                    SquireMoonsOfPeril.stepStatus = strings[29];
                    portal.interact(strings[30]);
                    return false;
                }
            }

            if (eastArea.contains(Players.getLocal().getWorldLocation()))
            {
                TileObject portal = TileObjects.getNearest(t -> t.getName().contains(strings[56]) && t.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);
                if (portal != null && Movement.getRunEnergy() < 70)
                {
                    SquireMoonsOfPeril.stepStatus = strings[31];
                    portal.interact(strings[32]);
                    return true;
                }

                WorldPoint wp = new WorldPoint(1373, 9669, 0);

                TileObject rock = TileObjects.getNearest(t -> t.getName().contains(strings[55]) && t.getWorldLocation().distanceTo(wp) <= 7);
                if (rock == null)
                {
                    SquireMoonsOfPeril.stepStatus = strings[33];
                    Movement.walkTo(wp);
                    return false;
                }
                else if (rock != null)
                {
                    SquireMoonsOfPeril.stepStatus = strings[34];
                    rock.interact(strings[35]);
                    return false;
                }
            }

            if (westArea.contains(Players.getLocal().getWorldLocation()))
            {
                TileObject portal = TileObjects.getNearest(t -> t.getName().contains(strings[54]) && t.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);
                if (portal != null && Movement.getRunEnergy() < 70)
                {
                    SquireMoonsOfPeril.stepStatus = strings[36];
                    portal.interact(strings[37]);
                    return true;
                }

                WorldPoint wp = new WorldPoint(1522, 9719, 0);

                TileObject rock = TileObjects.getNearest(t -> t.getName().contains(strings[53]) && t.getWorldLocation().distanceTo(wp) <= 5);
                if (rock == null)
                {
                    SquireMoonsOfPeril.stepStatus = strings[38];
                    Movement.walkTo(wp);
                    return false;
                }
                else if (rock != null)
                {
                    SquireMoonsOfPeril.stepStatus = strings[39];
                    rock.interact(strings[40]);
                    return false;
                }
            }

            if (southArea.contains(Players.getLocal().getWorldLocation()))
            {
                if (needsFood())
                {
                    TileObject portal = TileObjects.getNearest(t -> t.getName().contains(strings[52]) && t.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 5);
                    if (portal != null && Movement.getRunEnergy() < 70)
                    {
                        SquireMoonsOfPeril.stepStatus = strings[41];
                        portal.interact(strings[42]);
                        return true;
                    }

                    if (Players.getLocal().getWorldLocation().distanceTo(southPoint) > 9 &&
                            (Movement.getRunEnergy() >= 70 || portal == null || (portal != null && Players.getLocal().getWorldLocation().distanceTo(portal.getWorldLocation()) > 5)))
                    {
                        SquireMoonsOfPeril.stepStatus = strings[43];
                        Movement.walkTo(southPoint);
                        return true;
                    }
                    else if (Players.getLocal().getWorldLocation().distanceTo(southPoint) <= 9)
                    {
                        SquireMoonsOfPeril.stepStatus = strings[44];
                        TileObject food = TileObjects.getNearest(strings[45]);
                        if (food != null)
                        {
                            food.interact(strings[46]);
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    public static boolean needsFood()
    {
        if (Vars.getBit(9860) == 0 && Vars.getBit(9859) == 0 &&
                Vars.getBit(9858) == 0)
        {
            if (!Inventory.isFull() || Inventory.contains(strings[47]))
            {
                return false;
            }
        }
        else if (Vars.getBit(9860) == 1 && Vars.getBit(9859) == 0)
        {
            if (Inventory.getCount(strings[48]) < minimumBlueMoonFood || Inventory.contains(strings[49]))
            {
                return false;
            }
        }
        else if (Vars.getBit(9860) == 1 && Vars.getBit(9859) == 1 &&
                Vars.getBit(9858) == 0)
        {
            if (Inventory.getCount(strings[50]) < minimumBloodMoonFood || Inventory.contains(strings[51]))
            {
                return false;
            }
        }

        return true;
    }
}
