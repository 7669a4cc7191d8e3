/*
 * Marks every non-overlapping occurrence of a literal string in a Swing text component with a
 * one-colour painter and returns the count. Each search first clears highlights drawn by this
 * painter class and leaves all other highlights in place.
 */
package pac1.Bean;

import java.awt.Color;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

public class ScriptHighlighter
{
  /**
   * Field initializers run before the constructor body, so the painter is first built in yellow
   * and then rebuilt in the given colour.
   */
  private Color color = Color.yellow;
  public ScriptHighlighter(Color color)
  {
    this.color = color;
    myHighlightPainter = new MyHighlightPainter(this.color);
  }

  public int highlight(JTextComponent textComponent, String pattern)
  {
    int lastIndex = 0;
    int numOfPattern = 0;
    removeHighlights(textComponent);
    try
    {
      Highlighter hilite = textComponent.getHighlighter();
      Document doc = textComponent.getDocument();
      String text = doc.getText(0, doc.getLength());
      // The empty-pattern check prevents an endless loop, because indexOf with an empty string
      // keeps returning lastIndex.
      int pos = 0;

      // Search for pattern
      while (pattern.length() > 0 && (pos = text.indexOf(pattern, lastIndex)) >= 0)
      {
         // Create highlighter using private painter and apply around pattern
        hilite.addHighlight(pos, pos+pattern.length(), myHighlightPainter);
        // Resuming after each match keeps matches non-overlapping, so "aa" in "aaaa" counts 2.
        lastIndex = pos + pattern.length();
        numOfPattern++;
      }
    } catch (BadLocationException e) { }
    return numOfPattern;

  }

  public void removeHighlights(JTextComponent textComponent)
  {
    Highlighter hilite = textComponent.getHighlighter();
    Highlighter.Highlight[] hilites = hilite.getHighlights();

    for (int i = 0; i < hilites.length; i++)
    {
      // Matching on the painter class also removes marks made by other ScriptHighlighter
      // instances, whatever their colour.
      if (hilites[i].getPainter() instanceof MyHighlightPainter)
        hilite.removeHighlight(hilites[i]);
    }
  }

  /* Painter used for the pattern highlights */
  Highlighter.HighlightPainter myHighlightPainter =
     new MyHighlightPainter(color);

  class MyHighlightPainter extends DefaultHighlighter.DefaultHighlightPainter
  {
    public MyHighlightPainter(Color color) {
      super(color);
    }
  }
}
