// Stand-in for the game client's API, written for this project; not the client's code.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Combat
{
	public enum AttackStyle
	{
		FIRST,
		SECOND,
		THIRD,
		FOURTH
	}

	public static double getHealthPercent()
	{
		return 100.0 * Skills.getBoostedLevel(Skill.HITPOINTS) / Skills.getLevel(Skill.HITPOINTS);
	}

	public static AttackStyle getAttackStyle()
	{
		return Static.getClient().attackStyle;
	}

	public static void setAttackStyle(AttackStyle style)
	{
		Static.getClient().attackStyle = style;
		Static.getClient().act("attack style " + style);
	}
}
