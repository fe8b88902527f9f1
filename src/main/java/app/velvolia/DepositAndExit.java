/*
 * Runs one step of a task that acts only while the player is inside a fixed world area and not all
 * three varbits 9858, 9859 and 9860 read 1. Inside the area it clicks a child of widget group 868
 * if that widget exists. Otherwise it interacts with the nearest matching tile object within 5
 * tiles of (1513, 9596, 0). A static initializer fills an integer table and then a string table
 * built from it, and run reads both by index for status text, actions and the object name filter.
 */
package app.velvolia;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Deposit and exit")
public class DepositAndExit extends Task
{
    /**
     * Returns true only after issuing one interaction, and the widget takes precedence over the
     * object. It returns false when all three varbits read 1, when the player is outside area, or
     * when neither target is found.
     */
    public boolean run()
    {
    	// nothing to do once all three varbits are set
    	if (Vars.getBit(9858) == 1 && Vars.getBit(9859) == 1 && Vars.getBit(9860) == 1){
    		return false;
    	}
    	// area starts at corner (1491, 9561) on plane 0 and spans 43 by 42 tiles, taken from
    	// constants 0 to 4 in WorldArea's x, y, width, height, plane order.
    	if (area.contains(Players.getLocal().getWorldLocation())){
    		// When group 868, child 20 is present, its action is used and the object search below
    		// never runs on that call.
    		Widget widget = Widgets.get(868, 20);
    		if (widget != null){
    			SquireMoonsOfPeril.status = strings[0];
    			widget.interact(strings[1]);
    			return true;
    		}
    		if (widget == null){
    			// Keeps objects whose name contains strings[4] and whose distanceTo the fixed
    			// point is at most 5. A distance of exactly 5 still matches because lessOrEqual is
    			// inclusive, while 6 does not.
    			TileObject nearest = TileObjects.getNearest(object -> object.getName().contains(strings[4]) && lessOrEqual(object.getWorldLocation().distanceTo(new WorldPoint(1513, 9596, 0)), 5));
    			if (nearest != null){
    				SquireMoonsOfPeril.status = strings[2];
    				nearest.interact(strings[3]);
    				return true;
    			}
    		}
    	}
        return false;
    }
    
    
    static{
    	// initStrings sizes its array with constants[16] and uses other entries as indices, so
    	// constants must be filled first. Both calls finish before any instance's area field reads
    	// constants.
    	initConstants();
        initStrings();
    }
    
    /**
     * Base64-decodes the input as UTF-8, then XORs each char with the key char at the same index
     * modulo the key length. With a 3-char key, input char 3 reuses key char 0. curr always equals
     * i.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        final StringBuilder result = new StringBuilder();
        final char[] chars = key.toCharArray();
        for (int i = 0, curr = i; lessThan(i, encoded.toCharArray().length); i++, curr++) {
            result.append((char) (encoded.toCharArray()[i] ^ chars[curr % chars.length]));
        }
        return String.valueOf(result);
    }
    
    private static void initStrings() {
    	// constants[16] is 5, so there are slots 0 to 4. Constants 4, 6, 11, 12 and 13 hold 0, 1,
    	// 2, 3 and 4, which fill strings[0] to strings[4] as read in run.
    	strings = new String[constants[16]];
        strings[constants[4]] = decodeXor("", "");
        strings[constants[6]] = decryptDes("", "");
        strings[constants[11]] = decryptAes("", "");
        strings[constants[12]] = decryptDes("", "");
        strings[constants[13]] = decryptDes("", "");
    }
    
    private static boolean lessThan(int value, int min) {
        return value < min;
    }
    
    private static boolean lessOrEqual(int value, int min) {
        return value <= min;
    }

    /**
     * Hashes the password with a MessageDigest, uses the whole digest as the key, decrypts the
     * Base64-decoded input and reads the plaintext as UTF-8. Any exception is printed and null is
     * returned.
     */
    private static String decryptAes(String input, String password) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Works like decryptAes, except Arrays.copyOf cuts or zero-pads the digest to constants[17] =
     * 8 bytes, the key length DES takes.
     */
    private static String decryptDes(String input, String password) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), constants[17]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

	/**
	 * Holds the area corner and size, the varbit ids, the widget ids, the target point, the string
	 * indices, the string table size (constants[16]) and the DES key length (constants[17]).
	 */
	private static void initConstants() {
		 constants = new int[18];
		    constants[0] = 1491;
		    constants[1] = 9561;
		    constants[2] = 43;
		    constants[3] = 42;
		    constants[4] = 0;
		    constants[5] = 9858;
		    constants[6] = 1;
		    constants[7] = 9859;
		    constants[8] = 9860;
		    constants[9] = 868;
		    constants[10] = 20;
		    constants[11] = 2;
		    constants[12] = 3;
		    constants[13] = 4;
		    constants[14] = 1513;
		    constants[15] = 9596;
		    constants[16] = 5;
		    constants[17] = 8;
	}

	// Fields
	final WorldArea area = new WorldArea(constants[0], constants[1], constants[2], constants[3], constants[4]);
	private static int[] constants;
	private static String[] strings;
}
