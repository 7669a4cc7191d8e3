/*
 * Supplies fixed AWT colours for report pages and charts: a ten-entry cycle of series colours
 * chosen by index, and one fixed colour each for panels, title strip, table header, grid lines and
 * chart background.
 */
package pac1.Bean;

import java.awt.Color;

/** Colours of the report pages and charts. */
public class NSColor
{
  /** Series colours, used in turn. */
  private static final Color[] LINE_COLORS = { new Color(0x1E90FF), new Color(0xFF8C00), new Color(0x2E8B57), new Color(0xDC143C),
      new Color(0x8A2BE2), new Color(0x8B4513), new Color(0xFF1493), new Color(0x708090), new Color(0x9ACD32), new Color(0x00CED1) };

  public static Color lineColor(int index)
  {
    // Math.abs then modulo wraps the index into the ten entries: 12 gives 12 % 10 = 2, the third
    // colour; -3 gives 3, the fourth.
    return LINE_COLORS[Math.abs(index) % LINE_COLORS.length];
  }

  public static Color leftPanelcolor()
  {
    return new Color(0xE8EEF4);
  }

  public static Color rightPanelcolor()
  {
    return new Color(0xF7F9FB);
  }

  public static Color titleStripColor()
  {
    return new Color(0x2F4F6F);
  }

  public static Color tableHeaderColor()
  {
    return new Color(0xC9D6E3);
  }

  public static Color graphHorizontalinecolor()
  {
    return new Color(0xD3D3D3);
  }

  public static Color ChartBgColor()
  {
    return Color.WHITE;
  }
}
