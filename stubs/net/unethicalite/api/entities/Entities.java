// Part of the stand-in for the game client's API, written for this project; not the client's code.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import net.runelite.api.coords.WorldPoint;

class Entities
{
	/** The candidate closest to the local player among those that pass the filter; the filter sees every candidate. */
	static <T> T nearest(Collection<T> candidates, Function<T, WorldPoint> location, Predicate<? super T> filter)
	{
		WorldPoint at = Players.getLocal().getWorldLocation();
		return candidates.stream().filter(filter)
			.min(Comparator.comparingInt(candidate -> location.apply(candidate).distanceTo(at)))
			.orElse(null);
	}

	static <T> Predicate<T> hasId(ToIntFunction<T> id, int... ids)
	{
		return entity -> Arrays.stream(ids).anyMatch(wanted -> wanted == id.applyAsInt(entity));
	}
}
