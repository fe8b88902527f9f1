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

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Waiting rooms")
public class WaitingRoomTask extends Task {
    final WorldArea outerArea = new WorldArea(1431, 9651, 18, 12, 0);
    final WorldArea innerArea;
    final WorldArea sideArea;
    private final SquireMoonsOfPerilConfig config;

    // Encrypted string table, decrypted when the class is loaded
    private static String[] strings;

    static {
        loadStrings();
    }

    @Inject
    public WaitingRoomTask(SquireMoonsOfPerilConfig config) {
        innerArea = new WorldArea(1408, 9623, 15, 18, 0);
        sideArea = new WorldArea(1458, 9624, 13, 16, 0);
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!inWaitingRoom()) {
            return false;
        }

        if (outerArea.contains(Players.getLocal().getWorldLocation()) && !getEquipmentSetup().isFullyEquipped()) {
            if (Inventory.isFull() && Inventory.contains(strings[0]) && Equipment.fromSlot(EquipmentInventorySlot.SHIELD) != null && getEquipmentSetup().get(EquipmentInventorySlot.SHIELD) <= 0) {
                Inventory.getFirst(strings[1]).interact(strings[2]);
            }
            getEquipmentSetup().swap();
        }
        SquireMoonsOfPeril.status = strings[3];
        TileObject nearest = TileObjects.getNearest(strings[4]);
        if (nearest != null) {
            nearest.interact(strings[5]);
            return true;
        }
        return false;
    }

    public EquipmentSetup getEquipmentSetup() {
        return config.blueMoonGear().selected(EquipmentSetup.class);
    }

    private static void loadStrings() {
        strings = new String[6];
        strings[0] = cipherDecrypt("", "");
        strings[1] = desDecrypt("", "");
        strings[2] = cipherDecrypt("", "");
        strings[3] = cipherDecrypt("", "");
        strings[4] = xorDecrypt("", "");
        strings[5] = xorDecrypt("", "");
    }

    private boolean inWaitingRoom() {
        return outerArea.contains(Players.getLocal().getWorldLocation()) || innerArea.contains(Players.getLocal().getWorldLocation()) || sideArea.contains(Players.getLocal().getWorldLocation());
    }

    private static String desDecrypt(String data, String key) {
        String result = null;
        try {
            SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, spec);
            result = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String cipherDecrypt(String data, String key) {
        String result = null;
        try {
            SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, spec);
            result = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String xorDecrypt(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        char[] keyChars = key.toCharArray();
        char[] dataChars = data.toCharArray();
        char[] result = new char[dataChars.length];
        int keyIndex = 0;
        for (int i = 0; i < dataChars.length; ++i) {
            char c = dataChars[i];
            result[i] = (char) (((int) c) ^ ((int) keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(result);
    }
}
