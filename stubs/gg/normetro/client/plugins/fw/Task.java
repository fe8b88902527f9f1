// Stand-in for the game client's plug-in framework, written for this project; not the client's code.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	/** Runs one step of the task; true when it acted. */
	public abstract boolean run();
}
