/*
 * Checks whether each library file in the wizard's libPaths exists, pausing one second per
 * library. It rewrites that library's label to Found or Not found and enables the matching check
 * button only when the file is missing. The constructor caches three labels, one for each index
 * the loop uses.
 */
package installer;

import java.io.File;

import javax.swing.JLabel;
import javax.swing.SwingWorker;

public class CheckJavacupTask extends SwingWorker<Void, Void> {

    Wizard gui;
    JLabel[] libsLabel;

    CheckJavacupTask(Wizard gui) {
        this.gui = gui;
        libsLabel = new JLabel[3];
        for (int i = 0; i < 3; i++) {
            libsLabel[i] = this.gui.getLibLable(i);
        }
    }

/*
     *Comprueba si existe cada libreria y actualiza su etiqueta y boton
     */    
    @Override
    public Void doInBackground() {
        for (int i = 0; i < gui.libPaths.length; i++) {
// primer paso, es simular una tarea...
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignore) {
            }
            File lib = new File(gui.libPaths[i]);
            // The label text up to its first space is kept as the library name, so "x.jar ...
            // Found" becomes "x.jar" and repeated checks do not stack suffixes; the text must
            // contain a space.
            String libText = libsLabel[i].getText().substring(0, libsLabel[i].getText().indexOf(' '));
            if (lib.isFile()) {
                libsLabel[i].setText(libText + " ... Found");
                gui.checkLibButtons[i].setEnabled(false);
            } else {
                libsLabel[i].setText(libText + " ... Not found");
                gui.checkLibButtons[i].setEnabled(true);
            }
        }
        return null;
    }

    @Override
    public void done() {
        gui.setFinishButton();
        gui.setCursor(null); //turn off the wait cursor
    }
}
