// Stand-in for the game client's API, written for this project; not the client's code.
// The stand-in has no clock of its own: sleeps return at once.
package net.unethicalite.api.commons;

import java.time.Duration;

public class Time
{
	public static void sleep(long millis)
	{
	}

	public static void sleepTicks(int ticks)
	{
	}

	/** Hours, minutes and seconds: 01:02:03. */
	public static String format(Duration duration)
	{
		long seconds = duration.getSeconds();
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}
