/*
 * Handles healing for a task registered at priority Integer.MAX_VALUE - 1. Each run first looks
 * for one inventory item and, if it is held, interacts with it and returns false. Otherwise it
 * compares the hitpoints percentage from SkillUtils with the configured eat threshold. Below the
 * threshold it prints a message, sets the shared status and interacts with another item. The
 * config comes in through the injected constructor, and a static initializer builds the constants
 * and then the strings that run indexes.
 */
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

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "PrayFlick", priority = Integer.MAX_VALUE - 1)
public class PrayFlick extends Task
{
    /**
     * Supplies eatAtHpPercent, which is read on every run.
     */
    private final SquireMoonsOfPerilConfig config;
    private static String[] strings;

    public boolean run()
    {
        double currentHp = SkillUtils.getHitpointsPercent();
        double eatAt = config.eatAtHpPercent();

        // Checked before the threshold, so this interaction happens at any hitpoint level, and run
        // returns false after it.
        if (Inventory.contains(strings[0])){
        	Inventory.getFirst(strings[1]).interact(strings[2]);
            return false;
        }

        // at or above threshold
        if (currentHp >= eatAt){
        	return false;
        }
        

        // Reached only when currentHp is below eatAt, for example 40.0 against 50.0. run returns
        // true whether or not strings[3] is held.
        if (Inventory.contains(strings[3])){
        	System.out.println(strings[4]);

            SquireMoonsOfPeril.status = strings[5];

            Inventory.getFirst(strings[6]).interact(strings[7]);

            return true;
        }

        return true;
    }
    
    
    static{
    	initConstants();
        initStrings();
    }
    
    /**
     * Serves as the decodeXor loop bound with a strict comparison, so the parameter named min acts
     * as an exclusive upper bound.
     */
    private static boolean isLessThan(int value, int min) {
        return value < min;
    }
    
    /**
     * XORs each Base64-decoded char with the key char at the same index modulo the key length. For
     * example, char 97 XOR key char 98 gives char 3.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        final StringBuilder result = new StringBuilder();
        final char[] chars = key.toCharArray();
        for (int i = 0, curr = i; isLessThan(i, encoded.toCharArray().length); i++, curr++) {
            result.append((char) (encoded.toCharArray()[i] ^ chars[curr % chars.length]));
        }
        return String.valueOf(result);
    }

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
    
    private static String decryptDes(String input, String password) {
        try {
            // The digest is cut or zero-padded to constants[8] = 8 bytes to form the DES key.
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

	/**
	 * Each entry equals its own index except entries 0 and 1, which are swapped. constants[8] = 8
	 * sizes the string table and the DES key.
	 */
	private static void initConstants() {
		 constants = new int[9];
		    constants[0] = 1;
		    constants[1] = 0;
		    constants[2] = 2;
		    constants[3] = 3;
		    constants[4] = 4;
		    constants[5] = 5;
		    constants[6] = 6;
		    constants[7] = 7;
		    constants[8] = 8;
	}

	private static void initStrings() {
		// Eight slots. Through the swapped constants, the first call fills strings[0] and the
		// second fills strings[1], so the table covers indices 0 to 7 as run reads them.
		strings = new String[constants[8]];
	    strings[constants[1]] = decryptDes("", "");
	    strings[constants[0]] = decryptDes("", "");
	    strings[constants[2]] = decodeXor("", "");
	    strings[constants[3]] = decryptDes("", "");
	    strings[constants[4]] = decryptAes("", "");
	    strings[constants[5]] = decryptDes("", "");
	    strings[constants[6]] = decryptAes("", "");
	    strings[constants[7]] = decodeXor("", "");
	}

	private static int[] constants;

    /**
     * Guice supplies the plugin config here, and it is kept for run's threshold check.
     */
    @Inject
    public PrayFlick(SquireMoonsOfPerilConfig config)
    {
        this.config = config;
    }
}
