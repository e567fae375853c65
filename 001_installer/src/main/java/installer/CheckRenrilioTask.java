package installer;

import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

// Task que se ejecuta cuando el usuario presiona el boton Scan del Renrilio
public class CheckRenrilioTask extends SwingWorker<Void, Void> {
    Wizard gui;
    String renrilioVersion;

    CheckRenrilioTask(Wizard gui) {
        this.gui= gui;
    }
    /*
     *Obtiene la version del renrilio que encontro en el path 
     */
    @Override
    public Void doInBackground() {
        try {
            String java= new File(gui.getJavaTextField()).getCanonicalPath();

            String[] cmd={java, "-jar", Wizard.renrilioPath, "-version"};
            
            // espera a que termine el comando en curso
            while (Wizard.cmdRunningFlag) {
                // Polls once a second until no other command is running. Interruptions are
                // ignored, so the wait ends only when the flag clears.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                }
            }
            renrilioVersion= Wizard.runCmd(cmd);
        } catch (IOException ex) {
            Logger.getLogger(CheckRenrilioTask.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
     

    @Override
    public void done() {
        Toolkit.getDefaultToolkit().beep();
        
        // Index 13 is just past the "renrilio.jar " prefix, so the rest of the first line goes
        // behind a padded prefix. This needs a line separator in the output. The Scan button is
        // disabled only for recognised output.
        if (renrilioVersion.startsWith("renrilio.jar ")) {
            renrilioVersion= "renrilio.jar     " + renrilioVersion.substring(13, renrilioVersion.indexOf(Wizard.lineSeparator));
            gui.setRenrilioButtonEnabled(false);
        } else {
            renrilioVersion= "renrilio    " + renrilioVersion;
            gui.setRenrilioButtonEnabled(true);
        }
        
        gui.setRenrilioLabel(renrilioVersion);
        gui.setRenrilioText(Wizard.renrilioPath);
        
        gui.setFinishButton();
        gui.setCursor(null); //turn off the wait cursor
    }
}
