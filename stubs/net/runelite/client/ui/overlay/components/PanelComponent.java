// Stand-in for the game client's UI API, written for this project; not the client's code.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import net.runelite.client.ui.overlay.RenderableEntity;

/** A translucent box that stacks its children, one line each, inside its border. */
public class PanelComponent implements RenderableEntity
{
	static final int LINE_HEIGHT = 16;

	private final List<RenderableEntity> children = new ArrayList<>();
	private Rectangle border = new Rectangle(4, 4, 4, 4);
	private Dimension preferredSize = new Dimension(130, 0);

	public List<RenderableEntity> getChildren()
	{
		return children;
	}

	/** The padding: x left, y top, width right, height bottom. */
	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		// Every child gets one 16-pixel line here, whatever size it returns; RuneLite's panel
		// stacks children by the height each reports.
		int height = Math.max(preferredSize.height, border.y + children.size() * LINE_HEIGHT + border.height);
		graphics.setColor(new Color(0, 0, 0, 160));
		graphics.fillRect(0, 0, preferredSize.width, height);
		for (int i = 0; i < children.size(); i++)
		{
			Graphics2D line = (Graphics2D) graphics.create(border.x, border.y + i * LINE_HEIGHT,
				preferredSize.width - border.x - border.width, LINE_HEIGHT);
			children.get(i).render(line);
			line.dispose();
		}
		return new Dimension(preferredSize.width, height);
	}
}
