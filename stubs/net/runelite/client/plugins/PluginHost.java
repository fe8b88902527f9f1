// Stand-in for the game client's plug-in loader, written for this project; not the client's code.
// It binds the client's services, makes the plug-in's child injector, starts it, sends it game ticks and stops it.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;
import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class PluginHost
{
	private final Client client;
	private final ConfigManager configManager = new ConfigManager();
	private final OverlayManager overlayManager = new OverlayManager();
	private final EventBus eventBus = new EventBus();
	private Plugin plugin;

	public PluginHost(Client client)
	{
		this.client = client;
		Static.setClient(client);
	}

	public ConfigManager getConfigManager()
	{
		return configManager;
	}

	public OverlayManager getOverlayManager()
	{
		return overlayManager;
	}

	/** Makes the plug-in through its child injector (which injects it), starts it and registers it for events. */
	public <T extends Plugin> T start(Class<T> type) throws Exception
	{
		Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.bind(EventBus.class).toInstance(eventBus);
		});
		T started = type.getDeclaredConstructor().newInstance();
		injector.createChildInjector(started, binder -> binder.bind(type).toInstance(started));
		started.startUp();
		eventBus.register(started);
		plugin = started;
		return started;
	}

	public void tick()
	{
		eventBus.post(new GameTick());
	}

	public void stop() throws Exception
	{
		eventBus.unregister(plugin);
		plugin.shutDown();
	}
}
