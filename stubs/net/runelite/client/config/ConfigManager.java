// Stand-in for the game client's settings store, written for this project; not the client's code.
package net.runelite.client.config;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager
{
	private final Map<String, String> stored = new HashMap<>();

	/**
	 * Posts no ConfigChanged event here, unlike RuneLite's setConfiguration.
	 */
	public void setConfiguration(String group, String key, String value)
	{
		stored.put(group + "." + key, value);
	}

	/** A proxy of the settings interface: each item gives its stored text, converted, if set, else its default. */
	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			String text = item == null ? null : stored.get(group + "." + item.keyName());
			if (text != null)
			{
				return convert(method, text);
			}
			return MethodHandles.privateLookupIn(type, MethodHandles.lookup())
				.unreflectSpecial(method, type).bindTo(proxy).invokeWithArguments(args == null ? new Object[0] : args);
		}));
	}

	/**
	 * Converts only int, boolean and types with a String constructor, so an enum item throws here;
	 * RuneLite also converts enums, colours and more.
	 */
	private static Object convert(Method method, String text) throws ReflectiveOperationException
	{
		Class<?> type = method.getReturnType();
		if (type == int.class)
		{
			return Integer.parseInt(text);
		}
		if (type == boolean.class)
		{
			return Boolean.parseBoolean(text);
		}
		return type.getConstructor(String.class).newInstance(text);
	}
}
