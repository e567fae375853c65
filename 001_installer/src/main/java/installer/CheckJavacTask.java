/*
 * Locates a javac executable on a background Swing thread, runs it with -version and shows the
 * first line of the output in the wizard. Candidates are the javac directly in the Java directory
 * plus any found by searching two levels above it. Only the first candidate is used, and its path
 * is written into the wizard. Before running, the task waits on the shared Wizard.cmdRunningFlag
 * so its command does not overlap another task's. done then sets the label, disables the javac
 * button and refreshes the Finish button.
 */
package installer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

public class CheckJavacTask extends SwingWorker<Void, Void> {

    Wizard gui;
    String javacVersion;

    CheckJavacTask(Wizard gui) {
        this.gui = gui;
    }

/*
     *Obtiene la version del javac que encontro en el path 
     */    
    @Override
    public Void doInBackground() {

        ArrayList<File> javacAL = new ArrayList<File>();

        // Busco PrimerJavac.
        File javacF = new File(Wizard.javaDir + Wizard.fileSeparator + gui.javacName);

        if (javacF.exists()) {
            try {
                javacAL.add(javacF.getCanonicalFile());
            } catch (IOException ex) {
                Logger.getLogger(CheckJavacTask.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // The two ".." steps lift the search root two levels above javaDir, and splitting on the
        // path separator turns the string into the separate directories to search.
        String[] strLst = Wizard.javaDir.concat(Wizard.fileSeparator + ".." + Wizard.fileSeparator + "..").split(Wizard.pathSeparator);

        System.out.println("javaCmd:" + gui.getJavaTextField());

        // Entries that are not existing directories are skipped. A javac found both directly and
        // by the search is listed twice, but only index 0 is used.
        for (int i = 0; i < strLst.length; i++) {
            if (new File(strLst[i]).isDirectory()) {
                javacAL.addAll(Wizard.findFile(gui.javacName, new File(strLst[i])));
            }
        }

        if (javacAL.isEmpty()) {
            // With no candidate this message takes the place of the version, and no command is
            // run.
            javacVersion = "Not found javac in Standard Path directories";
        } else {
            try {
                // Tomo solo el primer javac
                String javacPath = javacAL.get(0).getCanonicalPath();
                // The chosen path is shown in the wizard before the version check runs.
                gui.setJavacText(javacPath);
                
                String javacVersionLst[] = new String[2];
                javacVersionLst[0] = javacPath;
                javacVersionLst[1] = "-version";
                
                // espera a que termine el comando en curso
                while (Wizard.cmdRunningFlag) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                    }
                }
                
                javacVersion = Wizard.runCmd(javacVersionLst);
            } catch (IOException ex) {
                Logger.getLogger(CheckJavacTask.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        if (javacVersion.contains(Wizard.lineSeparator)) {
            // Keeps only the first line.
            javacVersion = javacVersion.substring(0, javacVersion.indexOf(Wizard.lineSeparator));
        }
        return null;
    }

    @Override
    public void done() {
        gui.setJavacLabel(javacVersion);
        gui.setJavacButtonEnabled(false);
        gui.setFinishButton();
    }
}
