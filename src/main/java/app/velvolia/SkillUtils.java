package app.velvolia;

import java.util.concurrent.ThreadLocalRandom;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;

public class SkillUtils {

    public static boolean canBoostAttack() {
        int herblore = Skills.getLevel(Skill.HERBLORE);
        int attack = Skills.getLevel(Skill.ATTACK);
        int maxBoost = 0;
        if (herblore < 45) {
            maxBoost = (int) (attack * 0.1) + 3;
        } else if (herblore >= 45 && herblore < 70) {
            maxBoost = (int) (attack * 0.15) + 5;
        }

        if (herblore >= 70 && Vars.getBit(8431) <= 5) {
            return true;
        }

        return Skills.getBoostedLevel(Skill.ATTACK) <= Skills.getLevel(Skill.ATTACK) + maxBoost - 4;

    }

    public static int randomBetween(int min, int max) {
        int delta = max - min;
        if (delta == 0) {return min;}

        if (Math.abs(delta) == 1) {
            return ThreadLocalRandom.current().nextBoolean() ? min : max;
        }

        if (delta < 0) {
            int temp = min;
            min = max;
            max = temp;
        }

        return min + ThreadLocalRandom.current().nextInt((max - min) + 1);
    }

    public static double getHitpointsPercent() {
        return (double) Skills.getBoostedLevel(Skill.HITPOINTS) / Skills.getLevel(Skill.HITPOINTS) * 100;
    }
}
