/*
 * A window that collects text output in a read-only, monospaced text area, scrolls to the newest
 * text after each append, and lets the user save, clear or select the text. The file field records
 * the target of the last successful save, so Save reuses it while Save as always asks for a file.
 * Both menu items go through save, which opens a file chooser when it is given no file.
 */
package renrilio.modelUI;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class StdOutFrame extends JFrame {

  private JMenuBar mainMenu;
  private JMenu fileMenu;
  private JMenu editMenu;
  private JMenuItem saveItem;
  private JMenuItem saveAsItem;
  private JMenuItem exitItem;
  private JMenuItem clearAllItem;
  private JMenuItem sellectAllItem;
  private JScrollPane jScrollPane;
  private JTextArea textArea;
  /** File of the last Save, or null before the first one. */
  private File file;


  /** Creates new form StdOutFrame */
 public StdOutFrame(int x, int y) {
    this(x, y, "Output");
  }

  public StdOutFrame(int x, int y, String title) {
    initComponents(x, y, title);
  }



  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents(int x, int y, String title) {
    this.setTitle(title);
    // Closing disposes only this window.
    this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    // The preferred size is 604 by 394 pixels; pack uses it.
    this.setPreferredSize(new Dimension(604, 394));
    mainMenu = new JMenuBar();
    fileMenu = new JMenu();
    saveItem = new JMenuItem();
    saveAsItem = new JMenuItem();
    exitItem = new JMenuItem();
    editMenu = new JMenu();
    clearAllItem = new JMenuItem();
    sellectAllItem = new JMenuItem();
    jScrollPane = new JScrollPane();
    textArea = new JTextArea();

    fileMenu.setText("File");
    saveItem.setText("Save");
    saveItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        // file is null until the first successful save, so the first Save behaves like Save as.
        save(file);
      }
    });
    fileMenu.add(saveItem);
    saveAsItem.setText("Save as");
    saveAsItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        save(null);
      }
    });
    fileMenu.add(saveAsItem);
    exitItem.setText("Exit");
    exitItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        dispose();
      }
    });
    fileMenu.add(exitItem);

    mainMenu.add(fileMenu);

    editMenu.setText("Edit");
    clearAllItem.setText("Clear all");
    clearAllItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        clearAllItemActionPerformed(evt);
      }
    });
    editMenu.add(clearAllItem);

    sellectAllItem.setText("Sellect all");
    sellectAllItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        textArea.requestFocusInWindow();
        textArea.selectAll();
      }
    });
    editMenu.add(sellectAllItem);

    mainMenu.add(editMenu);

    textArea.setEditable(false);
    textArea.setColumns(80);
    textArea.setRows(24);
    Font font = textArea.getFont();
    // Keeps the current style and size but switches to a monospaced face so that columns line up.
    textArea.setFont(new Font("monospaced", font.getStyle(), font.getSize()));
    jScrollPane.setViewportView(textArea);
    this.setJMenuBar(mainMenu);
    this.add(jScrollPane);
    this.setLocation(x, y);
    this.setVisible(true);
    this.pack();
  }

  public void append(String str) {
    textArea.append(str);
    // Keep the view scrolled to the latest output
    JScrollBar bar = jScrollPane.getVerticalScrollBar();

    // Setting the value to the maximum scrolls the view to the bottom.
    bar.setValue(bar.getMaximum());
  }



  /**
   * Writes the text to toFile; with null it first asks for the file (Save as).
   */
  private void save(File toFile) {
    if(toFile == null) {
      JFileChooser chooser = new JFileChooser(".");
      // If the user cancels the dialog, nothing is written.
      if(chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
        return;
      toFile = chooser.getSelectedFile();
    }
    // try-with-resources closes the writer; file is remembered only after the write succeeds, and
    // on an IOException a dialog shows the message and the previous file is kept.
    try (Writer out = new FileWriter(toFile)) {
      textArea.write(out);
      file = toFile;
    } catch (IOException ex) {
      JOptionPane.showMessageDialog(this, ex.getMessage(), "Save", JOptionPane.ERROR_MESSAGE);
    }
  }

  private void clearAllItemActionPerformed(ActionEvent evt) {

    // Selecting everything and replacing it with "" empties the area.
    textArea.selectAll();
    textArea.replaceSelection("");

    System.out.println("CLEAR ALL");
  }
}
