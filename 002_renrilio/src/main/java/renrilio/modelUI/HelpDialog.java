/*
 * Shows a given text in a dialog owned by the frame, read-only and scrollable, with a Close button
 * that disposes the dialog. The public static manualText holds the model window's manual and can
 * be passed as that text. The constructor builds the whole window, sizes it and centres it on the
 * owner; it does not make it visible.
 */
package renrilio.modelUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog that shows a help text (the user manual of the model window, or the model's
 * description) in a read-only scrollable area, with a Close button.
 */
public class HelpDialog extends JDialog {

  /** User manual of the model window (Help > User manual). */
  public static String manualText =
      "MODEL WINDOW\n\n"
    + "The status line shows the state of the current replica; the clock shows the simulation time.\n\n"
    + "Single run tab: experiment name, replica, model parameters and the random seeds rs0..rs9.\n"
    + "Experiment tab: selecting it runs every level of the model's parameters (Next goes on).\n\n"
    + "Run         starts the replica with the parameters shown.\n"
    + "Pause       holds the replica after the current event.\n"
    + "Continue    resumes it with the parameters shown (after TSIM is over, edit TSIM to go on).\n"
    + "Stop        ends the replica.\n"
    + "Finish      closes the replica and writes its statistics.\n"
    + "Next        goes to the next experiment.\n"
    + "Replicate   prepares the next replica.\n"
    + "Reset       goes back to replica 0 with the initial seeds.\n"
    + "Exit        ends the program.\n\n"
    + "Interactive: when checked every replica waits for Run; otherwise the replicas (and the\n"
    + "levels) run by themselves one after the other.\n"
    + "Delay: milliseconds of wait between two events (0 - 10000).\n";

  public HelpDialog(Frame owner, String text) {
    super(owner, "Help");
    JTextArea textArea = new JTextArea(text);
    textArea.setEditable(false);
    // A monospaced face keeps the column alignment of texts padded with spaces, such as the
    // manual's list of buttons, while the default font size is kept.
    textArea.setFont(new Font("monospaced", Font.PLAIN, textArea.getFont().getSize()));
    // Putting the caret at the start makes the view open on the first line of the text.
    textArea.setCaretPosition(0);
    JScrollPane scrollPane = new JScrollPane(textArea);
    // The scroll pane's preferred size fixes the window size for pack, so a long text scrolls
    // instead of enlarging the dialog.
    scrollPane.setPreferredSize(new Dimension(720, 400));
    add(scrollPane, BorderLayout.CENTER);

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    JButton closeButton = new JButton("Close");
    closeButton.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent evt) {
        dispose();
      }
    });
    buttonPanel.add(closeButton);
    add(buttonPanel, BorderLayout.PAGE_END);
    // Packing must come first: centring on the owner uses the dialog's final size.
    pack();
    setLocationRelativeTo(owner);
  }
}
