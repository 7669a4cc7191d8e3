package pac1.Bean;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/** A small window with a message and a progress bar over total units of work. */
public class ProgressBar extends JDialog
{
  private final JLabel label = new JLabel();

  public ProgressBar(JFrame owner, long total, String msg)
  {
    super(owner, msg);
    label.setText(msg);
    getContentPane().add(label, BorderLayout.NORTH);
    getContentPane().add(new JProgressBar(0, (int) Math.min(total, Integer.MAX_VALUE)), BorderLayout.CENTER);
    pack();
  }

  public void setLabelMsg(String msg)
  {
    label.setText(msg);
  }
}
