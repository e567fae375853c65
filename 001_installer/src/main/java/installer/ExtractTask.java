/*
 * Extracts the jar holding this installer into the renrilio directory on a background thread and
 * reports progress as the share of entries processed. Entries that belong to the installer itself
 * are skipped, and the optional groups follow the wizard's flags. When a file already exists, the
 * user chooses to overwrite it, skip it or overwrite all the rest. Each written file keeps the
 * entry's timestamp. Any exception during extraction closes the open streams and ends the process
 * with status 2.
 */
package installer;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

// Task que se ejecuta cuando el usuario presiona el boton NEXT del estado 0
class ExtractTask extends SwingWorker<Void, Void> {

    Wizard gui;

    /**
     * Next is disabled as soon as the task is built, so the user can't advance during extraction;
     * done turns it back on.
     */
    ExtractTask(Wizard gui) {
        this.gui = gui;
        this.gui.nextButton.setEnabled(false);
    }

    @Override
    public Void doInBackground() {
        final File renrilioDir = new File(Wizard.renrilioDir);
        // Entries are copied in 1 KB chunks through this one reused buffer.
        byte[] buffer = new byte[1024];
        ZipFile colZipFile = null;
        int res;
        // Once the user picks Yes To All, existing files are overwritten for the rest of the run
        // without asking again.
        boolean owrAll = false;
        // Declared outside the try so the catch block can close whichever stream was open when the
        // failure happened.
        FileOutputStream fos = null;
        InputStream is = null;
        // Used only in the conflict dialog; hh with a gives 12-hour time with an AM/PM marker.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mma", Locale.getDefault());

        try {

            colZipFile = getJarFile();
            // The count includes directory entries and drives both the loop and the percentage.
            int TotalEntry = colZipFile.size();

            this.gui.extractedLabel.setText("Extracting " + TotalEntry + " files from");
            this.gui.jarFileNameLabel.setText(colZipFile.getName());

            Enumeration colEnum = colZipFile.entries();

            ZipEntry entry = null;
            for (int i = 0; i < TotalEntry; i++) {

                // Progress is set before each entry, so with 200 entries the 50th pass reports
                // 50*100/200 = 25, and 100 is reached only after the loop.
                setProgress((int) ((double) i * 100 / (double) TotalEntry));

                try {
                    Thread.sleep(2); // Cambio en el estado cada 2milisegundos
                } catch (InterruptedException ex) {
                    // Restoring the interrupt flag keeps the interruption visible instead of
                    // discarding it.
                    Thread.currentThread().interrupt();
                }
                entry = (ZipEntry) colEnum.nextElement();

                // Directory entries are skipped, and their folders are created from each file's
                // parent path instead.
                if (!entry.isDirectory()) {
                    String zipPath = entry.getName();

                    // The installer's own entries (Wizard, scripts, install, and the manifest in
                    // any letter case) are never extracted. Demos, lib, docs and the manuals (html) are
                    // extracted only when their flags are set.
                    if (!zipPath.startsWith("Wizard")
                            && !Wizard.MANIFEST.equals(zipPath.toUpperCase())
                            && !zipPath.startsWith("scripts")
                            && (!zipPath.startsWith("demos") || gui.demosFlag)
                            && (!zipPath.startsWith("lib") || gui.libFlag)
                            && (!zipPath.startsWith("docs") || gui.docsFlag)
                            && (!zipPath.startsWith("html") || gui.manualFlag)
                            && !zipPath.startsWith("install")) {
                        /* se define el nuevo archivo para la salida y se
                         * crean los directorios necesarios.
                         */
                        is = colZipFile.getInputStream(entry);
                        // Entry names resolve against the install directory, so folders inside the
                        // archive map to subfolders there.
                        File file = new File(renrilioDir, zipPath);
                        Date dateEntry = new Date(entry.getTime());

                        // pregunto si sobreescribo a todos? y si existe el archivo
                        if (!owrAll && file.exists()) {
                            Object[] options = {"Yes", "Yes To All", "No"};
                            Date lastDate = new Date(file.lastModified());
                            Long ZipEntrySize = entry.getSize();
// Each string in the array generates a button, whose label is that string. The object in the array can be a Component. 

                            int n = JOptionPane.showOptionDialog(this.gui,
                                    "File name conflict: There is already a file with that name on the disk!"
                                    + "\n\nFile name: " + file.getName()
                                    + "\nExisting file: " + sdf.format(lastDate) + ",  " + file.length() + "Bytes"
                                    + "\nFile in archive:" + sdf.format(dateEntry) + ",  " + ZipEntrySize + "Bytes"
                                    + "\n\nWould you like to overwrite the file?",
                                    "Warning",
                                    JOptionPane.DEFAULT_OPTION,
                                    JOptionPane.WARNING_MESSAGE,
                                    null,
                                    options,
                                    options[0]);
                            // showOptionDialog returns the index of the chosen button: 0
                            // overwrites just this file, 1 also sets overwrite-all, 2 skips.
                            // Closing the dialog returns -1, which falls through and overwrites.
                            switch (n) {
                                case 2: // "No"
                                    // continue applies to the enclosing for loop and moves to the
                                    // next entry without writing anything.
                                    continue;
                                case 1: // "Yes To All"
                                    owrAll = true; //sobreescribo a todos
                                    break;
                            }
                        } // fin si existe el archivo
                        File tmpDir = new File(file.getParent());
                        if (!tmpDir.exists()) {
                            tmpDir.mkdirs();
                        }

                        // FileOutputStream truncates an existing file, which is how overwriting
                        // happens.
                        fos = new FileOutputStream(file);

                        // read returns -1 at end of stream, and the > 0 test stops on that as
                        // well.
                        while ((res = is.read(buffer, 0, buffer.length)) > 0) {
                            fos.write(buffer, 0, res);
                        }
                        fos.close();

                        // Done after the stream is closed, so the last write cannot replace the
                        // restored time.
                        file.setLastModified(dateEntry.getTime());
                    }
                }
            }

            this.gui.extractedLabel.setText("Extracted " + TotalEntry + " files from");
            setProgress(100);
            colZipFile.close();
        } catch (Exception fne) {
            System.out.println(fne);
            try {
                if (colZipFile != null) {
                    colZipFile.close();
                }
            } catch (IOException ex) {
                System.out.println("ACA NO PUEDE LLEGAR!!!");
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ex) {
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ex) {
            }
            // Status 2 marks a failed extraction, while failing to open the archive in getJarFile
            // exits with 1.
            System.exit(2);
        }
        return null;
    }

    /**
     * Finds the jar containing this class from the URL path of its class file. Inside a jar that
     * path reads like file:/dir/app.jar!/installer/ExtractTask.class, so the text between the
     * five-character file: prefix and the ! is the jar path, which is URL-decoded (%20 becomes a
     * space) before it is opened. Without a ! the whole path is used as it is.
     */
    private ZipFile getJarFile() throws IOException {
        String clsName = this.getClass().getName();
        // installer.ExtractTask becomes installer/ExtractTask.class, the form getResource expects.
        clsName = clsName.replace('.', '/')+".class";//xxx/yyy/zzz.class
        
        String pathToClass = getClass().getClassLoader().getResource(clsName).getPath();
        int i = pathToClass.indexOf("!");
        if (i >= 0) {
            pathToClass = pathToClass.substring(5, i);
        } // si no tiene ! puede ser que este corriendo desde el NETBEANS--> como app
        try {
            String decodedPath = URLDecoder.decode(pathToClass, "UTF-8");
            return new ZipFile(new File(decodedPath));
        } catch (UnsupportedEncodingException e) {
            System.out.println(e.getMessage());
            System.exit(1);
        } catch (IOException e) {
            System.out.println(e.getMessage());
            System.exit(1);
        }

        // Both catch branches end the process, but the compiler still needs a return after them.
        return null;
    }

    @Override
    public void done() {
        Toolkit.getDefaultToolkit().beep(); // beep cuando termina
        gui.nextButton.setEnabled(true);    //Habilito los botones.
        gui.setCursor(null); //turn off the wait cursor
    }
}
