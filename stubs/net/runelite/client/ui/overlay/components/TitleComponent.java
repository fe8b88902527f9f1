// Stand-in for the game client's UI API, written for this project; not the client's code.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.Objects;
import net.runelite.client.ui.overlay.RenderableEntity;

/** A centred line of text. */
public class TitleComponent implements RenderableEntity
{
	private final String text;
	private final Color color;

	private TitleComponent(String text, Color color)
	{
		this.text = Objects.toString(text, "");
		this.color = color;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		// This stub centres the text across the clip's width and gives a fixed line height, where
		// RuneLite uses the preferred size and font height.
		int width = graphics.getClipBounds().width;
		graphics.setColor(color);
		graphics.drawString(text, (width - graphics.getFontMetrics().stringWidth(text)) / 2, PanelComponent.LINE_HEIGHT - 4);
		return new Dimension(width, PanelComponent.LINE_HEIGHT);
	}

	public static class Builder
	{
		private String text;
		private Color color = Color.WHITE;

		public Builder text(String text)
		{
			this.text = text;
			return this;
		}

		public Builder color(Color color)
		{
			this.color = color;
			return this;
		}

		public TitleComponent build()
		{
			return new TitleComponent(text, color);
		}
	}
}
