// Stand-in for the game client's UI API, written for this project; not the client's code.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.Objects;
import net.runelite.client.ui.overlay.RenderableEntity;

/** A line with a text at its left and one at its right; a missing text shows blank. */
public class LineComponent implements RenderableEntity
{
	private final String left;
	private final String right;

	private LineComponent(String left, String right)
	{
		this.left = Objects.toString(left, "");
		this.right = Objects.toString(right, "");
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		int width = graphics.getClipBounds().width;
		int baseline = PanelComponent.LINE_HEIGHT - 4;
		// Always white here; RuneLite's builder also sets each side's colour and wraps long text.
		graphics.setColor(Color.WHITE);
		graphics.drawString(left, 0, baseline);
		graphics.drawString(right, width - graphics.getFontMetrics().stringWidth(right), baseline);
		return new Dimension(width, PanelComponent.LINE_HEIGHT);
	}

	public static class Builder
	{
		private String left;
		private String right;

		public Builder left(String left)
		{
			this.left = left;
			return this;
		}

		public Builder right(String right)
		{
			this.right = right;
			return this;
		}

		public LineComponent build()
		{
			return new LineComponent(left, right);
		}
	}
}
