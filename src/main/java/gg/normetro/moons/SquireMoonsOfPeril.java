/*
 * Builds the plug-in's fixed task list through the injector at start, sorts it by each task's
 * TaskDesc priority with the highest first, and adds the two overlays; shutDown removes the
 * overlays and empties the list. On every game tick it first checks three varbits to count
 * completed runs, then calls every task in sorted order. The status strings, eclipse points and
 * counters are public static fields, so they can be read without a plug-in reference and, apart
 * from startTimeMillis, keep their values across a stop and a new start.
 */
package gg.normetro.moons;

import app.velvolia.BloodMoon;
import app.velvolia.BlueMoonTask;
import app.velvolia.ClaimChestTask;
import app.velvolia.DepositAndExit;
import app.velvolia.EclipseMoonTask;
import app.velvolia.MoonsOverlay;
import app.velvolia.PrayFlick;
import app.velvolia.PrayFlickTask;
import app.velvolia.PrepSupplies;
import app.velvolia.VelvoLiaTask;
import app.velvolia.WaitingRoomTask;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Provides;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.overlay.MoonsInfoBox;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Vars;

public class SquireMoonsOfPeril extends Plugin
{
	/**
	 * Each class listed here must carry a TaskDesc annotation, or the sort in startUp fails with a
	 * NullPointerException; the order of this list matters only between tasks of equal priority.
	 */
	private static final List<Class<? extends Task>> TASKS = List.of(BloodMoon.class, BlueMoonTask.class,
		EclipseMoonTask.class, ClaimChestTask.class, DepositAndExit.class, WaitingRoomTask.class, VelvoLiaTask.class,
		PrepSupplies.class, PrayFlickTask.class, PrayFlick.class);

	/** What the plug-in is doing, for the info box. */
	public static String status;
	/** What the current step is doing, for the info box. */
	public static String stepStatus;
	/** The points that the eclipse fight walks. */
	public static final Set<WorldPoint> pendingPoints = new HashSet<>();
	/**
	 * Completed runs since the class was loaded; only onGameTick raises it, and neither startUp
	 * nor shutDown resets it.
	 */
	public static int totalCount;
	/**
	 * Epoch milliseconds of the same instant as started, set again by each startUp.
	 */
	public static long startTimeMillis;

	@Inject
	private Injector injector;

	@Inject
	private OverlayManager overlayManager;

	@Inject
	private MoonsOverlay moonsOverlay;

	@Inject
	private MoonsInfoBox moonsInfoBox;

	@Inject
	private SquireMoonsOfPerilConfig config;

	private final List<Task> tasks = new ArrayList<>();
	private Instant started;
	/**
	 * Whether all three varbits read 1 on the previous tick, so the count rises only on the change
	 * from not done to done.
	 */
	private boolean runCompleted;

	@Provides
	SquireMoonsOfPerilConfig provideConfig(ConfigManager configManager)
	{
		// Guice calls this to supply the config interface; the returned proxy gives the stored
		// value for a key, or the default method body when none is stored.
		return configManager.getConfig(SquireMoonsOfPerilConfig.class);
	}

	@Override
	protected void startUp()
	{
		started = Instant.now();
		startTimeMillis = started.toEpochMilli();
		overlayManager.add(moonsOverlay);
		overlayManager.add(moonsInfoBox);
		for (Class<? extends Task> type : TASKS)
		{
			// The injector fills each task's own injected fields; shutDown clears the list, so
			// every start builds it again.
			tasks.add(injector.getInstance(type));
		}
		// List.sort is stable, and reversing the comparator keeps equal keys equal, so tasks of
		// the same priority stay in TASKS order.
		tasks.sort(Comparator.comparingInt((Task task) -> task.getClass().getAnnotation(TaskDesc.class).priority()).reversed());
	}

	@Override
	protected void shutDown()
	{
		overlayManager.remove(moonsOverlay);
		overlayManager.remove(moonsInfoBox);
		// With the list empty, any later onGameTick only updates the done check and runs no task.
		tasks.clear();
	}

	/**
	 * Counts a completed run when the three moons turn done, then runs every task once, highest priority first:
	 * a task that acted does not end the tick.
	 */
	@Subscribe
	public void onGameTick(GameTick tick)
	{
		// A varbit counts as done only when it reads exactly 1; any other value, or one not set,
		// counts as not done.
		boolean completed = Vars.getBit(9858) == 1 && Vars.getBit(9859) == 1 && Vars.getBit(9860) == 1;
		// For example, all done, then all cleared, then all done again gives two counts; staying
		// done over several ticks gives one.
		if (completed && !runCompleted)
		{
			totalCount++;
		}
		runCompleted = completed;
		for (Task task : tasks)
		{
			task.run();
		}
	}

	public Instant getStarted()
	{
		return started;
	}

	public boolean isPaintDisabled()
	{
		// The setting is read on every call, so a changed value takes effect without restarting
		// the plug-in.
		return config.disablePaint();
	}
}
