package installer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

public class CheckJavaTask extends SwingWorker<Void, Void> {

    Wizard gui;
    String javaVersion;

    CheckJavaTask(Wizard gui) {
        this.gui = gui;
    }
    /*
     *Obtiene la version del java que encontro en el javadir.
     */

    @Override
    public Void doInBackground() {
        ArrayList<File> javaAL = new ArrayList<File>();
        String cmds[] = new String[2];

        // First tries javaName directly inside javaDir. The tree below javaDir is searched only if
        // that file is absent.
        File javaF = new File(Wizard.javaDir + Wizard.fileSeparator + gui.javaName);

        if (javaF.exists()) {
            try {
                cmds[0] = javaF.getCanonicalPath(); // java full path
            } catch (IOException ex) {
                Logger.getLogger(CheckJavaTask.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Armo Array de Cmd para usar en ProcessBuilder
            cmds[1] = "-version";
        } else {
            // lo busco en javaDir
            javaAL.addAll(Wizard.findFile(gui.javaName, new File(Wizard.javaDir)));

            // With no match or several matches, cmds[0] stays null and the Scan button is enabled
            // so the user can pick one. Only a single match is run.
            switch (javaAL.size()) {
                case 0: // found not Java
                    gui.setJavaButtonEnabled(true); // Habilito boton para Scan Java
                    break;
                case 1: // find one java
                    try {
                        cmds[0] = javaAL.get(0).getCanonicalPath(); // java full path
                        // Armo Array de Cmd para usar en ProcessBuilder
                        cmds[1] = "-version";
                    } catch (IOException ex) {
                        Logger.getLogger(CheckJavaTask.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    break;
                default: // multiples java fullPaths
                    gui.setJavaButtonEnabled(true); // Habilito boton para Scan Java
                    break;
            }
        }
        // Esta libre para ejecutar cmd??
        while (Wizard.cmdRunningFlag) {
            // Polls once a second until no other command is running. Interruptions are ignored.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
            }
        }
        try {
            // Any exception from running the command enables the Scan button instead of disabling
            // it.
            javaVersion = Wizard.runCmd(cmds);
            if (javaVersion.contains(Wizard.lineSeparator)) {
                // Keeps only the first line of output.
                javaVersion = javaVersion.substring(0, javaVersion.indexOf(Wizard.lineSeparator));
            }
            gui.setJavaButtonEnabled(false); // Deshabilito boton para Scan Java
        } catch (Exception ex) {
            gui.setJavaButtonEnabled(true); // Habilito boton para Scan Java
        }
        return null;
    }

    @Override
    public void done() {
        // Output starting with "java " keeps its remainder behind a wider-padded prefix. Any other
        // text gets the shorter prefix unchanged. With no java run (none or several found, or it
        // failed to start) the label says so and the Check button stays enabled.
        boolean found = javaVersion != null;
        if (!found) {
            javaVersion = "java    Not found in " + Wizard.javaDir;
        } else if (javaVersion.startsWith("java ")) {
            javaVersion = "java     " + javaVersion.substring(5);
        } else {
            javaVersion = "java    " + javaVersion;
        }

        gui.setJavaLabel(javaVersion);

        gui.setJavaButtonEnabled(!found);
        gui.setFinishButton();
        gui.setCursor(null); //turn off the wait cursor
    }
}
